package org.bukkit.entity;

/** Stand-in for the Bukkit API: an entity, such as a mob. */
public class Entity {
	private final String name;
	private boolean valid = true;

	public Entity(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isValid() {
		return valid;
	}

	public void remove() {
		valid = false;
	}

	@Override
	public String toString() {
		return name;
	}
}
