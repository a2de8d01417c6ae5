// Stand-in for the Bukkit 1.8.8 API (own code, not the real API): only what StaffMode calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public interface Inventory {
	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	void setContents(ItemStack[] items);

	ItemStack[] getContents();

	void clear();

	void remove(Material material);
}
