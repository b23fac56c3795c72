package org.bukkit;

/** Stand-in for the Bukkit API: chat colour codes. */
public enum ChatColor {
	/**
	 * Only two of Bukkit's colours.
	 */
	DARK_AQUA('3'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
