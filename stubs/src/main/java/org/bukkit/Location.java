// Stand-in for the Bukkit 1.8.8 API (own code, not the real API): only what StaffMode calls.
package org.bukkit;

public class Location {
	private final double x, y, z;

	/**
	 * No world, unlike Bukkit's Location.
	 */
	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
