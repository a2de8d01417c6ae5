/*
 * Toggles a named online player in and out of the shared Freeze.ss list, sending the freeze or
 * unfreeze messages to both the staff member and the target. It is switched on by the Freeze
 * feature flag and checks the staffmode.ss permission. Unlike Freeze, it also removes players from
 * the list.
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

public class SS implements CommandExecutor {

	public Main plugin;

	public SS(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender()
					.sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
			return false;
		}

		Player p = (Player) sender;
		FileConfiguration message = plugin.getMessages();

		// Reads the Freeze feature flag, so disabling Freeze disables this command as well.
		if (message.getString("Freeze.enabled").equals("true")) {

			if (p.hasPermission("staffmode.ss")) {

				if ((args.length == 1)) {
					String t = args[0];
					if (Bukkit.getPlayer(t) == null || !Bukkit.getPlayer(t).isOnline()) {
						p.sendMessage(ChatColor
								.translateAlternateColorCodes('&', message.getString("Messages.player-offline")));
						return true;
					} else {

						// The messages go out before the list changes; the two branches are exact
						// opposites, so every online target is toggled.
						if (Freeze.ss.contains(Bukkit.getPlayer(t))) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									message.getString("Unfreeze.unfreeze-send-message").replaceAll("%player%", t)));
							Bukkit.getPlayer(t).sendMessage(ChatColor.translateAlternateColorCodes('&',
									message.getString("Unfreeze.unfreeze-player")));
							Freeze.ss.remove(Bukkit.getPlayer(t));
							return true;
						} else if (!(Freeze.ss.contains(Bukkit.getPlayer(t)))) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									message.getString("Freeze.freeze-send-message").replaceAll("%player%", t)));
							Bukkit.getPlayer(t).sendMessage(
									ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.freeze-player")));
							Freeze.ss.add(Bukkit.getPlayer(t));
							return true;

						}
					}
				}
				// These help branches do not return, so control goes on to return false and Bukkit
				// also prints the usage after the help text.
				if (args.length == 0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.ss-help")));
				}
				if (args.length >= 2) {

					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.ss-help")));
				}

			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
				return true;

			}
		}
		return false;
	}
}
