package org.bukkit;

/** Stand-in for the Bukkit API. */
public enum GameMode {
	/**
	 * Bukkit also has ADVENTURE and SPECTATOR.
	 */
	CREATIVE, SURVIVAL
}
