/*
 * Watches hits on entities that are not players and, when a creative-mode player lands one
 * directly or with a projectile, switches that player to survival and cancels the hit. If the
 * config's "change-back" flag is true, a delayed task on the server thread restores creative mode
 * after the configured number of seconds. Settings are read through the static PvPGamemodes.plugin
 * on every hit, so the plugin must have set that field in onEnable before any event arrives.
 */
package com.fenriria.pvpgamemodes;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class MobListener implements Listener{
	@EventHandler
	public void onHit(EntityDamageByEntityEvent evt) {
		Entity damager = evt.getDamager();
		Entity attacked = evt.getEntity();
		
		// Hits on players are left to PlayerListener, so the two listeners never both act on one
		// event.
		if (attacked instanceof Player) return;
		if (damager instanceof Player) {	
			final Player p = (Player) damager;
			// A dead or removed target is skipped, so the attacker keeps creative mode.
			if (!attacked.isValid()) return;
			// if he's creative
			if (p.getGameMode() == GameMode.CREATIVE) { 
				p.setGameMode(GameMode.SURVIVAL);
				// Cancelling stops the creative hit from dealing any damage.
				evt.setCancelled(true);		
				PvPGamemodes pg = PvPGamemodes.plugin;
				// For example, 60 seconds becomes 1200 ticks below, because the scheduler counts
				// delays in ticks at 20 per second.
				int time = pg.getConf().getInt("change-back-after-seconds");
				// convert to ticks
				int i = time * 20;
				// The switch to survival and the cancel have already happened, so with change-back
				// off the player simply stays in survival.
				if (!pg.getConf().getBoolean("change-back")) return;
				p.sendMessage(ChatColor.DARK_AQUA + "[PvP-Gamemodes] " + "You will be changed back to creative mode in " + time + " seconds.");
				// p is final so the anonymous task can capture it, and the task sets creative
				// whatever mode the player is in when it runs.
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(pg, new Runnable() {
					@Override
					public void run() {
						p.setGameMode(GameMode.CREATIVE);
						p.sendMessage(ChatColor.DARK_AQUA + "[PvP-Gamemodes] " + "Your previous gamemode has been restored.");
					}
				}, i);
			}
			// A direct player hit ends here, creative or not.
			return;
		}
		else if (damager instanceof Projectile) {
			Projectile proj = (Projectile) damager;
			if (proj.getShooter() instanceof Player) {
				final Player p = (Player) proj.getShooter();
				// Both console commands run for every player shooter, before the creative check,
				// so survival shooters get them too.
				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "ungod " + p.getName());
				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "god " + p.getName() + " off");
				if (p.getGameMode() == GameMode.CREATIVE) {
					p.setGameMode(GameMode.SURVIVAL);
					evt.setCancelled(true);
					p.sendMessage(ChatColor.RED + " [PvP Gamemodes] Don't attack players while in creative mode!");
					PvPGamemodes pg = PvPGamemodes.plugin;
					int time = pg.getConf().getInt("change-back-after-seconds");
					// convert to ticks
					int i = time * 20;
					if (!pg.getConf().getBoolean("change-back")) return;
					p.sendMessage(ChatColor.DARK_AQUA + "[PvP-Gamemodes] " + "You will be changed back to creative mode in " + time + " seconds.");
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(pg, new Runnable() {
						@Override
						public void run() {
							p.setGameMode(GameMode.CREATIVE);
							p.sendMessage(ChatColor.DARK_AQUA + "[PvP-Gamemodes] " + "Your previous gamemode has been restored.");
						}
					}, i);
				}
			}
		}
	}
}
