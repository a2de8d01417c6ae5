/*
 * Toggles whether a player is hidden: the sender with no arguments, or a named online player with
 * one. Hiding and showing loop over every online player, and the static vanish list records who is
 * hidden; StaffMode adds and removes its players here too. The command is gated by the messages
 * file value Vanish.enabled being "true" and by "staffmode.vanish", and two or more arguments
 * print help.
 */
package sm.gaderra.comandos;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sm.gaderra.Main;

public class Vanish implements CommandExecutor {
	public Vanish(Main plugin) {
		this.plugin = plugin;
	}

	public Main plugin;
	/**
	 * Static and shared with StaffMode; membership alone decides whether the next toggle shows or
	 * hides a player.
	 */
	public static ArrayList<Player> vanish = new ArrayList<Player>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre+ChatColor.RED+" You cannot run commands from the console!");
			return false;
		}
		Player p = (Player) sender;
		FileConfiguration message = plugin.getMessages();

		// Compared as text, so only exactly "true" enables the command; otherwise execution
		// reaches return false and Bukkit prints usage.
		if (message.getString("Vanish.enabled").equals("true")) {
			if (p.hasPermission("staffmode.vanish")) {
				
				/*
				 * /vanish toggles your own vanish; /vanish <player> toggles the given player's vanish */
				if (args.length  == 0 ) {	
					// Membership picks the direction: listed players are shown and removed,
					// unlisted players are hidden and added.
					if(vanish.contains(p)) {
						for(Player ps : Bukkit.getOnlinePlayers()) {
						ps.showPlayer(p);
						}
						vanish.remove(p);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-disable-me")));
						return true;
					} else {
						if(!vanish.contains(p)) {
						// Only players online right now are hidden by this loop.
						for(Player ps : Bukkit.getOnlinePlayers()) {
						ps.hidePlayer(p);
						}
						vanish.add(p);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-enable-me")));
						return true;
						}
					}
				}
				

				if (args.length == 1) {

					String t = args[0];
					// Bukkit.getPlayer can match a partial name, so the messages show the typed
					// text rather than the resolved player name.
					if (Bukkit.getPlayer(t) != null && Bukkit.getPlayer(t).isOnline()) {
						// A player put here by StaffMode is made visible and removed, but stays in
						// StaffMode.sm.
						if(vanish.contains(Bukkit.getPlayer(t))) {
							for(Player ps : Bukkit.getOnlinePlayers()) {
							ps.showPlayer(Bukkit.getPlayer(t));
							}
							vanish.remove(Bukkit.getPlayer(t));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-disable-other").replaceAll("%player%", t)));
							return true;
						} else {
							if(!vanish.contains(Bukkit.getPlayer(t))) {
								for(Player ps : Bukkit.getOnlinePlayers()) {
								ps.hidePlayer(Bukkit.getPlayer(t));
								}
								vanish.add(Bukkit.getPlayer(t));
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-enable-other").replaceAll("%player%", t)));
								return true;
							}
						}
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-offline")));
						return true;
					}
				}
				// With two or more arguments, help is shown; with exactly one, both branches above
				// have already returned.
				if (args.length >= 2) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.help")));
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
