/*
 * Lets any player send a help request to online staff. The words are joined, and every player
 * holding the notify permission gets the prefixed message plus a configured sound. The sender is
 * confirmed only when at least one staff member was notified.
 */
package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sm.gaderra.Main;

public class Request implements CommandExecutor {

	public Main plugin;

	public Request(Main plugin) {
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

		if (message.getString("Request.enabled").equals("true")) {

			if (args.length >= 1) {
				String Prefix = ChatColor.translateAlternateColorCodes('&', message.getString("Request.prefix"));
				String msg = "";
				// Joins the words with a trailing space: need and help give "need help ".
				for (int i = 0; i < args.length; i++) {
					msg = msg + args[i] + " ";
				}
				boolean notified = false;
				for (Player staff : Bukkit.getOnlinePlayers()) {
					if (staff.hasPermission("staffmode.request.notify")) {
						staff.sendMessage(Prefix + " " + ChatColor.translateAlternateColorCodes('&',
								message.getString("Request.request-staff").replaceAll("%player%", p.getDisplayName()))
								+ msg);
						staff.playSound(staff.getLocation(),
								Sound.valueOf(message.getString("Request.request-staff-sound")), 1, 1);
						notified = true;
					}

				}
				// With no staff online there is no confirmation, and since args is not empty the
				// method ends with false, so Bukkit shows the usage.
				if (notified) {
					p.sendMessage(ChatColor
							.translateAlternateColorCodes('&', message.getString("Request.request-send")));
					return true;
				}
			}

			if (args.length == 0) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Request.help")));
				return true;
			}
		}

		return false;
	}

}
