// Stand-in for the Bukkit 1.8.8 API (own code, not the real API): only what StaffMode calls.
package org.bukkit.event;

/** Holds the cancelled flag for every event here, so the stand-in server can read it. */
public abstract class Event {
	/**
	 * Bukkit keeps this only on Cancellable events.
	 */
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
