// Stand-in for the Bukkit 1.8.8 API (own code, not the real API): only what StaffMode calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {
	ConsoleCommandSender getConsoleSender();

	int broadcastMessage(String message);

	Collection<? extends Player> getOnlinePlayers();

	Player getPlayer(String name);

	Inventory createInventory(InventoryHolder owner, int size, String title);

	PluginManager getPluginManager();

	PluginCommand getPluginCommand(String name);
}
