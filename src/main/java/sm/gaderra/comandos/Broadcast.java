/*
 * Sends a server-wide announcement built from the command's words, with the configured prefix in
 * front. It runs only when the messages file enables it and the player holds the broadcast
 * permission. A console sender, or the feature being off, gets false, so Bukkit shows the
 * command's usage text.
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

public class Broadcast implements CommandExecutor {

	public Main plugin;

	public Broadcast(Main plugin) {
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

		String Prefix = ChatColor.translateAlternateColorCodes('&', message.getString("Broadcast.prefix"));

		// The flag is compared as text, so only the exact string "true" turns the command on.
		if (message.getString("Broadcast.enabled").equals("true")) {

			if (!p.hasPermission("staffmode.broadcast")) {
				p.sendMessage(
						ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
				return true;
			} else {
				if (args.length >= 1) {
					String msg = "";
					for (int i = 0; i < args.length; i++) {
						// Each pass puts a red code in front of everything built so far: for the
						// words Hi and all, msg becomes RED + "Hi " and then RED + RED + "Hi all
						// ".
						msg = ChatColor.RED + msg + args[i] + " ";
					}
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix + " " + msg));
					return true;
				}
				if (args.length == 0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Broadcast.help")));
					return true;
				}
			}
		}

		return false;
	}

}
