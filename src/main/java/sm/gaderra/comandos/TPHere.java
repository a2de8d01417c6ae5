/*
 * Teleports a named online player to the sender's location when exactly one argument is given, and
 * prints the help message for zero or two or more arguments. Console senders are refused.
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

public class TPHere implements CommandExecutor {
	public TPHere(Main plugin) {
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
		if (args.length == 1) {
			String t = args[0];
			// Bukkit.getPlayer matches by name and can match a partial name, so typing "ste" may
			// find "Steve" while the message below still shows "ste".
			if (Bukkit.getPlayer(t) != null && Bukkit.getPlayer(t).isOnline()) {
				// The target moves to the sender's current location; the sender stays where they
				// are.
				Bukkit.getPlayer(t).teleport(p.getLocation());
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("TPHere.tphere").replaceAll("%player%", t)));
				return true;
			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-offline")));
				return true;
			}
		}
		if (args.length == 0) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("TPHere.help")));
			return true;
		}

		if (args.length >= 2) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("TPHere.help")));
			return true;
		}
		return false;
	}
}
