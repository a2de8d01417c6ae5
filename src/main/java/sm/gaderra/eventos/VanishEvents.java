/*
 * Stops a player in Vanish.vanish from breaking or placing blocks, picking up or dropping items,
 * and dealing or taking entity damage, by cancelling each event. These checks don't depend on
 * StaffMode.sm, so a member outside staff mode is held to them too.
 */
package sm.gaderra.eventos;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

import sm.gaderra.Main;
import sm.gaderra.comandos.Vanish;

public class VanishEvents implements Listener {

	public Main plugin;

	public VanishEvents(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void alRomper(BlockBreakEvent e) {
		if (Vanish.vanish.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void alColocar(BlockPlaceEvent e) {
		if (Vanish.vanish.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void alRecojerItems(PlayerPickupItemEvent e) {
		if (Vanish.vanish.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void alTirar(PlayerDropItemEvent e) {
		if (Vanish.vanish.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void alAtacar(EntityDamageByEntityEvent e) {
		if (e.getEntity() == null && e.getEntity() instanceof Player) {
			return;
		}
		// These are separate ifs: membership on either side cancels, and when both sides match the
		// second cancel changes nothing.
		if (Vanish.vanish.contains(e.getEntity())) {
			e.setCancelled(true);
		} if (Vanish.vanish.contains(e.getDamager())) {
			e.setCancelled(true);	
		}

	}

}
