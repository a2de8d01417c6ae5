// Stand-in for the Bukkit 1.8.8 API (own code, not the real API): only what StaffMode calls.
package org.bukkit;

public enum Material {
	/**
	 * A subset of Bukkit's materials.
	 */
	AIR, APPLE, BOOK, BREAD, COMPASS, DIAMOND_HELMET, DIRT, EXP_BOTTLE, FEATHER, GLASS, INK_SACK, PACKED_ICE,
	STAINED_GLASS_PANE, WATCH, WOOD_AXE;

	/** The material of exactly this name, or null. */
	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) {
				return m;
			}
		}
		return null;
	}
}
