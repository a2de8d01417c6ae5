/*
 * Shows one player's state to another in a 54-slot chest view. The target's main inventory, armor
 * and five stat icons are written into one shared static inventory, which is then opened for the
 * inspector. The click listener cancels clicks in any inventory with the same title. Because every
 * call reuses that inventory, two open views both show whichever target was written last.
 */
package sm.gaderra.eventos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class Inspect implements Listener {

	/**
	 * Created once when the class loads; onClick recognises the view by this title, not by
	 * identity.
	 */
	public static Inventory inspect = Bukkit.createInventory(null, 54,
			ChatColor.translateAlternateColorCodes('&', "&7Inspect"));

	public static void InspectPlayer(Player p, Entity t) {
		
		// The casts assume the entity is a Player, which StaffEvents.alInteractuar checks before
		// calling. getExpToLevel is the experience needed to reach the next level, not the total.
		int exp = ((HumanEntity) t).getExpToLevel();
		int foodLevel = ((Player) t).getFoodLevel();
		// Shown as a raw double, so a health of 20.0 reads "Health: 20.0".
		double healthLevel = ((Damageable) t).getHealth();
		boolean fly = ((Player) t).getAllowFlight();
		GameMode gamemode = ((HumanEntity) t).getGameMode();
		PlayerInventory ti = ((HumanEntity) t).getInventory();

		ItemStack health = new ItemStack(Material.BREAD, 1);
		ItemMeta healthMeta = health.getItemMeta();
		healthMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
				"&7Health: &a" + healthLevel));
		health.setItemMeta(healthMeta);

		ItemStack food = new ItemStack(Material.APPLE, 1);
		ItemMeta foodMeta = food.getItemMeta();
		foodMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
				"&7Food: &a" + foodLevel));
		food.setItemMeta(foodMeta);

		ItemStack Exp = new ItemStack(Material.EXP_BOTTLE, 1);
		ItemMeta ExpMeta = Exp.getItemMeta();
		ExpMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
				"&7Exp: &a" + exp));
		Exp.setItemMeta(ExpMeta);

		ItemStack Fly = new ItemStack(Material.FEATHER, 1);
		ItemMeta Flymeta = Fly.getItemMeta();
		Flymeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
				"&7Fly: &a" + fly));
		Fly.setItemMeta(Flymeta);

		ItemStack gm = new ItemStack(Material.GLASS, 1);
		ItemMeta gmMeta = gm.getItemMeta();
		gmMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
				"&7Gamemode: &a" + gamemode));
		gm.setItemMeta(gmMeta);

		ItemStack helmet = ti.getHelmet();
		ItemStack chestplate = ti.getChestplate();
		ItemStack leggins = ti.getLeggings();
		ItemStack boots = ti.getBoots();
		// Contents are copied first so the stat icons and armor below overwrite the matching
		// slots.
		// Normal
		inspect.setContents(ti.getContents());
		// Edited
		inspect.setItem(53, health);
		// Bottom row layout: 45 gamemode, 47 fly, 51 food, 52 exp, 53 health. Slots 46, 48 and 49
		// are not set by these lines.
		inspect.setItem(47, Fly);
		inspect.setItem(45, gm);
		inspect.setItem(52, Exp);
		inspect.setItem(51, food);
		// Armor
		inspect.setItem(36, helmet);
		// Slots 36 to 39 show helmet, chestplate, leggings and boots in that order, written over
		// the copied contents.
		inspect.setItem(37, chestplate);
		inspect.setItem(38, leggins);
		inspect.setItem(39, boots);
		// Panel
		ItemStack panel = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 8);
		ItemMeta pMeta = panel.getItemMeta();
		// A single-space name hides the item's default name on hover, so the panes read as blank
		// filler.
		pMeta.setDisplayName(" ");
		panel.setItemMeta(pMeta);
		inspect.setItem(40, panel);
		inspect.setItem(41, panel);
		inspect.setItem(42, panel);
		inspect.setItem(43, panel);
		inspect.setItem(44, panel);
		inspect.setItem(50, panel);
		p.openInventory(inspect);

	}

	/**
	 * Cancels every click in the view, so the inspector cannot take the icons, armor, filler or
	 * the copied contents.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		if (e.getInventory() == null) {
			return;
		}
		// Clicks where the current item is null return before anything is cancelled.
		if (e.getCurrentItem() == null) {
			return;
		}
		// Because the match is on title alone, it covers any inventory titled like the inspect
		// view, not only this one.
		if (!e.getInventory().getTitle().equals(inspect.getTitle())) {
			return;
		}
		{
			// Every case and the default cancel alike, so the slot number never changes the
			// outcome.
			switch (e.getSlot()) {
			case 45:
				e.setCancelled(true);
				break;
			case 47:
				e.setCancelled(true);
				break;
			case 49:
				e.setCancelled(true);
				break;
			case 51:
				e.setCancelled(true);
				break;
			case 52:
				e.setCancelled(true);
				break;
			case 53:
				e.setCancelled(true);
				break;
			case 36:
				e.setCancelled(true);
				break;
			case 37:
				e.setCancelled(true);
				break;
			case 38:
				e.setCancelled(true);
				break;
			case 39:
				e.setCancelled(true);
				break;
			case 40:
				e.setCancelled(true);
				break;
			case 41:
				e.setCancelled(true);
				break;
			case 42:
				e.setCancelled(true);
				break;
			case 43:
				e.setCancelled(true);
				break;
			case 44:
				e.setCancelled(true);
				break;
			case 50:
				e.setCancelled(true);
				break;
			default:
				e.setCancelled(true);
				break;
			}
		}
	}

}
