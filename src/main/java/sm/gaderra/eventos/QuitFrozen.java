/*
 * Alerts staff when a player in Freeze.ss quits. If the "Unfreeze.enabled" message setting is
 * exactly "true", each online holder of "staffmode.quitfrozen" gets the "Freeze.freeze-quit" text
 * with %player% filled in, plus a note sound at the quitter's location.
 */
package sm.gaderra.eventos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import sm.gaderra.Main;
import sm.gaderra.comandos.Freeze;

public class QuitFrozen implements Listener {

	public Main plugin;

	public QuitFrozen(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void quitFrozen(PlayerQuitEvent e) {
		if (plugin.getMessages().getString("Unfreeze.enabled").equals("true")) {
			for (Player staff : Bukkit.getOnlinePlayers()) {
				if (staff.hasPermission("staffmode.quitfrozen")) {
					// Membership is tested inside the loop, once for each permitted staff member.
					if (Freeze.ss.contains(e.getPlayer())) {
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Freeze.freeze-quit").replaceAll("%player%", e.getPlayer().getDisplayName())));
						staff.playSound(e.getPlayer().getLocation(), Sound.NOTE_PLING, 1, 1);
					}
				}
			}
		}
	}

}
