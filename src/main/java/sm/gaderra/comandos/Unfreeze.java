/*
 * Removes a named online player from the shared Freeze.ss list, which is the only state this
 * command changes. The feature must be turned on through the messages file and the sender needs
 * "staffmode.unfreeze". Both the sender and the unfrozen player get a message, and a player not in
 * the list produces an error message instead.
 */
package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sm.gaderra.Main;

public class Unfreeze implements CommandExecutor {
	public Unfreeze(Main plugin) {
		this.plugin = plugin;
	}

	public Main plugin;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre+ChatColor.RED+" You cannot run commands from the console!");
			return false;
		}
		Player p = (Player) sender;
		FileConfiguration message = plugin.getMessages();

		// The value is compared as text, so only exactly "true" enables the command; anything else
		// skips to return false and Bukkit prints the usage text.
		if (message.getString("Unfreeze.enabled").equals("true")) {
			if (p.hasPermission("staffmode.unfreeze")) {
				if (args.length == 1) {
					String playerName = args[0];
					// getPlayer is called again on each use, so every later line resolves the name
					// anew.
					if (Bukkit.getPlayer(playerName) != null && Bukkit.getPlayer(playerName).isOnline()) {
						if (Freeze.ss.contains(Bukkit.getPlayer(playerName))) {
							Freeze.ss.remove(Bukkit.getPlayer(playerName));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.unfreeze-send-message").replaceAll("%player%", playerName)));
							Bukkit.getPlayer(playerName).sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.unfreeze-player")));
							return true;
						} else {
							// Always true in this branch; a player who is online but not frozen
							// gets the error message with their name filled in.
							if (!Freeze.ss.contains(Bukkit.getPlayer(playerName))) {
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.unfreeze-error").replaceAll("%player%", playerName)));
								return true;
							}
						}
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-offline")));
						return true;
					}

				}
				// Zero arguments and two or more arguments both fall through the block above and
				// show the same help.
				if (args.length == 0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.help")));
					return true;
				}
				if (args.length >= 2) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.help")));
					return true;
				}
			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
				return true;
			}
		}

		return false;
	}

}
