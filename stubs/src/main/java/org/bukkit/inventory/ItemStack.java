// Stand-in for the Bukkit 1.8.8 API (own code, not the real API): only what StaffMode calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.Meta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short damage;
	private String name;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	/** A copy: changes reach the item only through setItemMeta. */
	public ItemMeta getItemMeta() {
		// Never null, even for AIR, where Bukkit gives null.
		ItemMeta meta = new Meta();
		meta.setDisplayName(name);
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		name = meta.getDisplayName();
		return true;
	}

	@Override
	public String toString() {
		return amount + " " + type + ":" + damage + (name == null ? "" : " \"" + name + "\"");
	}
}
