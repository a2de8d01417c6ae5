// Stand-in for the Bukkit 1.8.8 API (own code, not the real API): only what StaffMode calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent extends PlayerEvent {
	private final Entity clicked;

	public PlayerInteractEntityEvent(Player who, Entity clickedEntity) {
		super(who);
		clicked = clickedEntity;
	}

	public Entity getRightClicked() {
		return clicked;
	}
}
