package org.bukkit.event;

/** Stand-in for the Bukkit API; handlers are called in the order they were registered. */
public enum EventPriority {
	/**
	 * Bukkit has five more.
	 */
	NORMAL
}
