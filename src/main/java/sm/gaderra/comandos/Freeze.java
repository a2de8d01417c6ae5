/*
 * Puts a named online player into the shared Freeze.ss list and tells both the staff member and
 * the target. ChatManager reads this list to mute frozen players silently, and SS toggles entries
 * in it. This command only adds, and a player already listed gets freeze-error. Permission, the
 * feature flag and the argument count decide between the freeze, help and no-permission replies.
 */
package sm.gaderra.comandos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sm.gaderra.Main;

public class Freeze implements CommandExecutor {

	public Main plugin;

	public Freeze(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Shared with SS and ChatManager. Entries are Player objects, and only SS or an existing entry
	 * check keeps duplicates out. Synchronized, as the chat listeners read it off the main thread.
	 */
	public static List<Player> ss = Collections.synchronizedList(new ArrayList<Player>());

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender()
					.sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
			return false;
		}

		Player p = (Player) sender;
		FileConfiguration message = plugin.getMessages();

		if (message.getString("Freeze.enabled").equals("true")) {

			if (p.hasPermission("staffmode.freeze")) {

				if (args.length == 1) {
					String playerName = args[0];
					// Every branch of this chain returns, so a single argument never falls through
					// to the help checks below.
					if (Bukkit.getPlayer(playerName) == null || !Bukkit.getPlayer(playerName).isOnline()) {
						p.sendMessage(ChatColor
								.translateAlternateColorCodes('&', message.getString("Messages.player-offline")));
						return true;
					} else if (!(ss.contains(Bukkit.getPlayer(playerName)))) {
						ss.add(Bukkit.getPlayer(playerName));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',
								message.getString("Freeze.freeze-send-message").replaceAll("%player%", playerName)));
						Bukkit.getPlayer(playerName).sendMessage(
								ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.freeze-player")));
						return true;
					} else if (ss.contains(Bukkit.getPlayer(playerName))) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',
								message.getString("Freeze.freeze-error").replaceAll("%player%", playerName)));
						return true;
					}
				}
				if (args.length == 0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.help")));
					return true;

				}
				// Two or more arguments are treated as misuse and get the same help as no
				// arguments.
				if (args.length >= 2) {

					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.help")));
					return true;

				}

			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
				return true;

			}
		}

		// Reached only when the feature flag is not "true", since every enabled path returns true
		// first.
		return false;
	}

}
