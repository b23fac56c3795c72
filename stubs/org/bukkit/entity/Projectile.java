package org.bukkit.entity;

/** Stand-in for the Bukkit API: a projectile and who shot it. */
public class Projectile extends Entity {
	private final Entity shooter;

	public Projectile(String name, Entity shooter) {
		super(name);
		this.shooter = shooter;
	}

	/**
	 * Bukkit returns a ProjectileSource.
	 */
	public Entity getShooter() {
		return shooter;
	}
}
