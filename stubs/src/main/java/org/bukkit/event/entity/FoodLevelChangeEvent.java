// Stand-in for the Bukkit 1.8.8 API (own code, not the real API): only what StaffMode calls.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
	private final HumanEntity entity;

	public FoodLevelChangeEvent(HumanEntity what) {
		entity = what;
	}

	public HumanEntity getEntity() {
		return entity;
	}
}
