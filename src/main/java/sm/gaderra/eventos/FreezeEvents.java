/*
 * Keeps a player in Freeze.ss from breaking or placing blocks, picking up or dropping items,
 * clicking inventories, moving, and dealing or taking entity damage, by cancelling each of those
 * events. Each handler checks membership on its own. The plugin field is read only for the
 * movement lines.
 */
package sm.gaderra.eventos;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

import sm.gaderra.Main;
import sm.gaderra.comandos.Freeze;

public class FreezeEvents implements Listener {

	public Main plugin;

	public FreezeEvents(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void alRomper(BlockBreakEvent e) {
		if (Freeze.ss.contains(e.getPlayer())) {
			e.setCancelled(true);
		} else {
			return;
		}
	}

	@EventHandler
	public void alColocar(BlockPlaceEvent e) {
		if (Freeze.ss.contains(e.getPlayer())) {
			e.setCancelled(true);
		} else {
			return;
		}
	}

	@EventHandler
	public void alAtacar(EntityDamageByEntityEvent e) {
		if (e.getEntity() == null && e.getEntity() instanceof Player) {
			return;
		}
		// Either side being in Freeze.ss cancels the damage, so a member can neither hurt another
		// entity nor be hurt by one.
		if (Freeze.ss.contains(e.getEntity())) {
			e.setCancelled(true);
		} else if (Freeze.ss.contains(e.getDamager())) {
			e.setCancelled(true);
		} else {
			return;
		}
	}

	@EventHandler
	public void alRecojerItems(PlayerPickupItemEvent e) {
		if (Freeze.ss.contains(e.getPlayer())) {
			e.setCancelled(true);
		} else {
			return;
		}
	}

	@EventHandler
	public void alTirar(PlayerDropItemEvent e) {
		if (Freeze.ss.contains(e.getPlayer())) {
			e.setCancelled(true);
		} else {
			return;
		}
	}

	@EventHandler
	public void alMoverse(PlayerMoveEvent e) {
		// The position before the attempted step, including facing; the teleport below returns the
		// player to it.
		Location de = e.getFrom();
		if (Freeze.ss.contains(e.getPlayer())) {
			// The lines are read from the messages file again on every move event, so each blocked
			// step sends the whole list again.
			List<String> text = plugin.getMessages()
					.getStringList("Freeze.freeze-move");
			// The teleport runs once per message line; the move is cancelled even with an empty
			// freeze-move list.
			for (int i = 0; i < text.size(); i++) {
				e.getPlayer().sendMessage(
						ChatColor.translateAlternateColorCodes('&', text.get(i)));
				e.getPlayer().teleport(de);
			}
			e.setCancelled(true);
		} else {
			return;
		}
	}

	@EventHandler
	public void alMoverItem(InventoryClickEvent e) {
		// This covers clicks in any open inventory, including the player's own.
		if (Freeze.ss.contains(e.getWhoClicked())) {
			e.setCancelled(true);
		} else {
			return;
		}
	}
}
