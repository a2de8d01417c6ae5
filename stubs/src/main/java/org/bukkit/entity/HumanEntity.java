// Stand-in for the Bukkit 1.8.8 API (own code, not the real API): only what StaffMode calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends Damageable {
	String getName();

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	GameMode getGameMode();

	int getExpToLevel();

	InventoryView openInventory(Inventory inventory);
}
