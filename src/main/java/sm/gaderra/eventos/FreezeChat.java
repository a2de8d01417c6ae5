/*
 * Keeps chat from a player in Freeze.ss away from everyone else and relays it only to staff. When
 * the "Freeze.enabled-freezechat" message setting is "true", the public message is cancelled. Each
 * online holder of "staffmode.freeze.chat" then gets the formatted line and hears the configured
 * sound.
 */
package sm.gaderra.eventos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import sm.gaderra.Main;
import sm.gaderra.comandos.Freeze;

public class FreezeChat implements Listener {

	public Main plugin;

	public FreezeChat(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void freezeChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		FileConfiguration message = plugin.getMessages();
		String Prefix = ChatColor.translateAlternateColorCodes('&',
				message.getString("Freeze.freeze-chat-prefix"));
		String msg = e.getMessage();

		// Only the exact string "true" turns relaying on; values such as "TRUE" or "yes" leave
		// chat untouched.
		if (message.getString("Freeze.enabled-freezechat").equals("true")) {
			if (Freeze.ss.contains(p)) {
				e.setCancelled(true);
				for (Player staff : Bukkit.getOnlinePlayers()) {
					if (staff.hasPermission("staffmode.freeze.chat")) {
						// The raw message is appended after color translation, so any & codes the
						// player typed stay literal.
						staff.sendMessage(ChatColor.translateAlternateColorCodes(
								'&',
								message.getString("Freeze.format")
										.replaceAll("%prefix%", Prefix)
										.replaceAll("%player%", p.getDisplayName())
						) + msg);
						// Sound.valueOf needs the exact enum constant name and throws
						// IllegalArgumentException for any other. The sound plays at the sender's
						// location, not at the staff member's.
						staff.playSound(p.getLocation(), Sound.valueOf(message.getString("Freeze.freeze-chat-sound")), 1, 1);

					}
				}
			}
		}
	}

}
