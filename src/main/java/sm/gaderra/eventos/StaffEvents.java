/*
 * Members of StaffMode.sm cannot click inventories, break or place blocks, change food level, pick
 * up or drop items, or deal or take entity damage. When a member quits, their inventory is
 * cleared, they are shown to everyone and they are removed from Vanish.vanish and StaffMode.sm.
 * Each tool is recognised only by the held material from its config key: one opens Inspect on a
 * clicked player, one teleports to a random other online player, one toggles hiding, and one
 * toggles the clicked player in Freeze.ss. Both entity-click handlers receive the same
 * right-click, so two tools sharing a material would both act.
 */
package sm.gaderra.eventos;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import sm.gaderra.Main;
import sm.gaderra.comandos.Freeze;
import sm.gaderra.comandos.StaffMode;
import sm.gaderra.comandos.Vanish;

/**
 * Locks down players in StaffMode.sm and handles the staff hotbar tools.
 */
public class StaffEvents implements Listener {

	public Main plugin;

	public StaffEvents(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void alClickear(InventoryClickEvent e) {
		if (StaffMode.sm.contains(e.getWhoClicked())) {
			e.setCancelled(true);
		} else {
			return;
		}
	}

	@EventHandler
	public void QuitMode(PlayerQuitEvent e) {
		if (StaffMode.sm.contains(e.getPlayer())) {
			// The staff tools are wiped before the player leaves, together with everything else in
			// the inventory.
			e.getPlayer().getInventory().clear();
			// Showing the player to everyone undoes any vanish hiding before the vanish entry is
			// dropped.
			for (Player online : Bukkit.getOnlinePlayers()) {
				online.showPlayer(e.getPlayer());
			}
			Vanish.vanish.remove(e.getPlayer());
			StaffMode.sm.remove(e.getPlayer());
		} else {
			return;
		}
	}

	@EventHandler
	public void alRomper(BlockBreakEvent e) {
		if (StaffMode.sm.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void alColocar(BlockPlaceEvent e) {
		if (StaffMode.sm.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void bajarComida(FoodLevelChangeEvent e) {
		if (StaffMode.sm.contains(e.getEntity()) && e.getEntity() instanceof Player) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void alRecojerItems(PlayerPickupItemEvent e) {
		if (StaffMode.sm.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void alTirar(PlayerDropItemEvent e) {
		if (StaffMode.sm.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void alAtacar(EntityDamageByEntityEvent e) {
		if (e.getEntity() == null && e.getEntity() instanceof Player) {
			return;
		}
		// These are two separate ifs, not an else-if, so a member on either side cancels the
		// damage.
		if (StaffMode.sm.contains(e.getEntity())) {
			e.setCancelled(true);
		} if (StaffMode.sm.contains(e.getDamager())) {
			e.setCancelled(true);
		}

	}

	@EventHandler
	public void alInteractuar(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		Entity clicked = e.getRightClicked();

		if (clicked instanceof Player) {
			if (!StaffMode.sm.contains(p)) {
				return;
			}
			// Material.getMaterial returns null for an unknown name. A misconfigured material then
			// makes every comparison false, and the tool does nothing.
			if (!(p.getItemInHand().getType() == Material.getMaterial(plugin.getConfig().getString(
					"Config.staff-examine.material")))) {
				return;
			}
		} else {
			return;
		}
		// clicked is a Player here, which the casts in Inspect.InspectPlayer rely on.
		Inspect.InspectPlayer(p, clicked);
	}

	@EventHandler
	public void tpAccion(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Random r = new Random();

		ArrayList<Player> players = new ArrayList<Player>();

		// Any left or right click passes; only the physical action, such as stepping on a pressure
		// plate, returns.
		if (!(e.getAction() == Action.RIGHT_CLICK_AIR)
				&& !(e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& !(e.getAction() == Action.LEFT_CLICK_AIR)
				&& !(e.getAction() == Action.LEFT_CLICK_BLOCK)) {
			return;
		}
		if (!(p.getItemInHand().getType() == Material.getMaterial(plugin
				.getConfig().getString("Config.staff-randomtp.material")))) {
			return;
		}
		if (!StaffMode.sm.contains(p)) {
			return;
		}
		// Each online player is added, and p is removed as soon as it appears. After the loop the
		// list holds every online player except p; with A, B and p online it ends as [A, B].
		for (Player online : Bukkit.getOnlinePlayers()) {
			players.add(online);
			if (players.contains(p)) {
				players.remove(p);
			}
		}

		// This guards nextInt, which throws for a bound of zero, as when p is the only player
		// online.
		if (players.size() == 0) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.getMessages().getString(
							"Messages.no-enough-players")));
			return;
		}

		// nextInt(size) picks an index from 0 to size - 1, each equally likely; with two
		// candidates it returns 0 or 1.
		Player target = players.get(r.nextInt(players.size()));

		p.teleport(target);

		p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin
				.getMessages().getString("Messages.random-teleported")
				.replaceAll("%player%", target.getDisplayName())));

	}

	@EventHandler
	public void vanishAccion(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		// Unlike the teleport tool, vanish reacts to right clicks only.
		if (!(e.getAction() == Action.RIGHT_CLICK_AIR)
				&& !(e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			return;
		}
		if (!(p.getItemInHand().getType() == Material.getMaterial(plugin
				.getConfig().getString("Config.staff-vanish.material")))) {
			return;
		}
		if (!StaffMode.sm.contains(p)) {
			return;
		}
		// Already vanished: every stack of the vanish material is removed and the toggled item
		// takes the configured slot. The player is then shown to everyone again and leaves
		// Vanish.vanish.
		if (Vanish.vanish.contains(p)) {
			p.getInventory().remove(
					Material.getMaterial(plugin.getConfig().getString(
							"Config.staff-vanish.material")));
			// Material.valueOf throws IllegalArgumentException for an unknown name, unlike
			// getMaterial above. Only the vanish material triggers this handler, so the toggled
			// item starts a new toggle only when both configured materials match.
			ItemStack toggled = new ItemStack(Material.valueOf(plugin
					.getConfig()
					.getString("Config.staff-vanish.toggled.material")), 1,
					(short) plugin.getConfig().getInt(
							"Config.staff-vanish.toggled.value"));
			ItemMeta toMeta = toggled.getItemMeta();
			toMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString(
							"Config.staff-vanish.toggled.name")));
			toggled.setItemMeta(toMeta);
			p.getInventory().setItem(
					plugin.getConfig().getInt("Config.staff-vanish.slot"),
					toggled);
			for (Player online : Bukkit.getOnlinePlayers()) {
				online.showPlayer(p);
			}
			Vanish.vanish.remove(p);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin
					.getMessages().getString("Vanish.vanish-disable-me")));
		} else if (!Vanish.vanish.contains(p)) {
			// Not vanished: the vanish item is written to the same slot, the player is hidden from
			// every online player, and the player joins Vanish.vanish.
			ItemStack vanish = new ItemStack(
					Material.valueOf(plugin.getConfig().getString(
							"Config.staff-vanish.material")), 1,
					(short) plugin.getConfig().getInt(
							"Config.staff-vanish.value"));
			ItemMeta vMeta = vanish.getItemMeta();
			vMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("Config.staff-vanish.name")));
			vanish.setItemMeta(vMeta);
			p.getInventory().setItem(
					plugin.getConfig().getInt("Config.staff-vanish.slot"),
					vanish);
			for (Player online : Bukkit.getOnlinePlayers()) {
				online.hidePlayer(p);
			}
			Vanish.vanish.add(p);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin
					.getMessages().getString("Vanish.vanish-enable-me")));
		}

	}

	@EventHandler
	public void freezeAccion(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		Entity clicked = e.getRightClicked();

		if (clicked instanceof Player) {
			if (!StaffMode.sm.contains(p)) {
				return;
			}
			if (!(p.getItemInHand().getType() == Material.getMaterial(plugin
					.getConfig().getString("Config.staff-freeze.material")))) {
				return;
			}
		} else {
			return;
		}
		Player t = (Player) clicked;

		// Toggles t: a member is removed and gets the unfreeze text, and anyone else is added and
		// gets the freeze text. p receives the matching confirmation, with %player% set to t's
		// display name.
		if (Freeze.ss.contains(t)) {
			Freeze.ss.remove(t);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin
					.getMessages()
					.getString("Unfreeze.unfreeze-send-message").replaceAll(
							"%player%", t.getDisplayName())));
			t.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin
					.getMessages().getString("Unfreeze.unfreeze-player")));
		} else if (!Freeze.ss.contains(t)) {
			Freeze.ss.add(t);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin
					.getMessages().getString("Freeze.freeze-send-message")
					.replaceAll("%player%", t.getDisplayName())));
			t.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin
					.getMessages().getString("Freeze.freeze-player")));

		}

	}

}
