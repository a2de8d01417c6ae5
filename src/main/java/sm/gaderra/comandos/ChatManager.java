/*
 * Lets staff mute and unmute public chat, or flood it with blank lines. The command flips the
 * static chat flag, and both chat listeners read that same flag to cancel messages from players
 * without the bypass permission. Muted players listed in Freeze.ss are cancelled silently, while
 * other muted players get the chat-error notice.
 */
package sm.gaderra.comandos;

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
import org.bukkit.event.player.PlayerChatEvent;

import sm.gaderra.Main;

public class ChatManager implements CommandExecutor, Listener {

	public Main plugin;

	public ChatManager(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Shared by every instance and by both listeners; it is true when the class loads and the on
	 * and off subcommands set it.
	 */
	public static boolean chat = true;

	/**
	 * Handles the older synchronous chat event with the same mute rule, but sends no notice.
	 */
	@EventHandler
	public void onChat(PlayerChatEvent e) {
		Player p = e.getPlayer();
		if (chat == false && !p.hasPermission("staffmode.chat.bypass")) {
			e.setCancelled(true);
			return;
		}
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		FileConfiguration message = plugin.getMessages();
		if (chat == false && !p.hasPermission("staffmode.chat.bypass")) {
			// Frozen players are cancelled without a notice; the two checks together cover every
			// muted player, so each muted message is cancelled.
			if (Freeze.ss.contains(p)) {
				e.setCancelled(true);
				return;
			}
			if (!Freeze.ss.contains(p)) {
				e.setCancelled(true);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("ChatManager.chat-error")));
				return;
			}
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

		if (message.getString("ChatManager.enabled").equals("true")) {

			if (!p.hasPermission("staffmode.chatmanager")) {
				p.sendMessage(
						ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
				return true;
			} else {

				// A single argument that is none of on, off or clear drops through to the help
				// reply below.
				if (args.length == 1) {
					if (args[0].equalsIgnoreCase("on")) {
						if (chat) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									message.getString("ChatManager.on-error")));
							return true;
						} else if (chat == false) {
							chat = true;
							Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
									message.getString("ChatManager.chat-on")));
							return true;
						}
					}

					if (args[0].equalsIgnoreCase("off")) {
						if (chat == false) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									message.getString("ChatManager.off-error")));
							return true;
						} else if (chat) {
							chat = false;
							Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
									message.getString("ChatManager.chat-off")));
							return true;
						}
					}

					if (args[0].equalsIgnoreCase("clear")) {
						// 150 blank broadcast lines push earlier messages out of each client's
						// visible chat before the clear notice is sent.
						for (int i = 0; i < 150; i++)
							Bukkit.broadcastMessage(" ");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
								message.getString("ChatManager.chat-clear")));
						return true;

					}
				}
				if (args.length == 0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("ChatManager.help")));
					return true;
				} else if ((args.length == 1) || (args.length >= 2)) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("ChatManager.help")));
					return true;
				}
			}
		}

		return false;
	}

}
