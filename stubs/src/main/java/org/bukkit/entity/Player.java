// Stand-in for the Bukkit 1.8.8 API (own code, not the real API): only what StaffMode calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	String getDisplayName();

	boolean isOnline();

	void showPlayer(Player player);

	void hidePlayer(Player player);

	void playSound(Location location, Sound sound, float volume, float pitch);

	int getFoodLevel();

	boolean getAllowFlight();
}
