/*
 * Keeps a private staff channel. The command either toggles the sender in the shared sc list or,
 * with arguments, sends one message to the channel. While a player is listed, onChat cancels their
 * public chat messages and relays them to every online player holding staffchat.see. Both paths
 * format lines the same way and translate & color codes in the text.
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
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import sm.gaderra.Main;

public class StaffChat implements CommandExecutor, Listener {

	public Main plugin;

	public StaffChat(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Shared toggle list for staff chat mode; the command adds or removes entries, so each player
	 * is listed at most once. Synchronized, as onChat reads it off the main thread.
	 */
	public static List<Player> sc = Collections.synchronizedList(new ArrayList<Player>());

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {

		Player p = e.getPlayer();
		FileConfiguration message = plugin.getMessages();
		// The prefix is read and translated for every chat message, even from players who are not
		// in staff chat.
		String Prefix = ChatColor.translateAlternateColorCodes('&', message.getString("StaffChat.prefix"));
		String msg = e.getMessage();

		// A listed player's message is removed from public chat; a sender without staffchat.see
		// does not see their own relayed line.
		if (sc.contains(p)) {
			e.setCancelled(true);
			for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
				if (staff.hasPermission("staffchat.see")) {
					staff.sendMessage(Prefix + " " + ChatColor.RED + p.getDisplayName() + ChatColor.DARK_GRAY + ">>"
							+ ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', msg));
				}
			}
			return;
		}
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

		String Prefix = ChatColor.translateAlternateColorCodes('&', message.getString("StaffChat.prefix"));
		String Enabled = ChatColor.translateAlternateColorCodes('&', message.getString("StaffChat.staffchat-enabled"));
		String Disabled = ChatColor.translateAlternateColorCodes('&', message.getString("StaffChat.staffchat-disabled"));

		if (message.getString("StaffChat.enabled").equals("true")) {

			if (p.hasPermission("staffchat.use")) {

				// No arguments means toggle, and staffchat.use alone is enough for that; sending a
				// one-off message below also needs staffchat.write.
				if (args.length == 0) {

					if (sc.contains(p)) {
						sc.remove(p);
						p.sendMessage(Disabled);
						return true;
					} else {
						sc.add(p);
						p.sendMessage(Enabled);
						return true;
					}

				}

				if (!p.hasPermission("staffchat.write")) {
					p.sendMessage(
							ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
					return true;
				}

				String msg = "";
				for (int i = 0; i < args.length; i++) {
					// The words are joined with a trailing space and the & codes in them are then
					// translated, so a player can colour the text.
					msg = msg + args[i] + " ";
				}
				for (Player staff : Bukkit.getOnlinePlayers()) {
					if (staff.hasPermission("staffchat.see")) {
						staff.sendMessage(Prefix + " " + ChatColor.RED + p.getDisplayName() + ChatColor.DARK_GRAY
								+ ">>" + ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', msg));
					}
				}
				return true;
			} else {
				// Without staffchat.use, the player can neither toggle staff chat nor send to it.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
				return true;
			}
		}

		return false;
	}

}
