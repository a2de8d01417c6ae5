// Stand-in for the Bukkit 1.8.8 API (own code, not the real API): only what StaffMode calls.
package org.bukkit;

public enum Sound {
	NOTE_PLING
}
