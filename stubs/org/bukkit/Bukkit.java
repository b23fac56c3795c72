package org.bukkit;

/** Stand-in for the Bukkit API: the server started last. */
public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * This stub returns a string, while Bukkit returns a ConsoleCommandSender.
	 */
	public static String getConsoleSender() {
		return "CONSOLE";
	}
}
