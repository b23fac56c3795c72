/*
 * Applies the same creative-mode rule to player-versus-player hits, whether the blow is direct or
 * comes from a projectile a player fired. Each such attacker first has the console commands
 * "ungod" and "god ... off" run on their name. A creative attacker is then put into survival, the
 * hit is cancelled and a warning is sent. If change-back is enabled, a delayed task restores
 * creative mode. Unlike MobListener, this listener is always registered.
 */
package com.fenriria.pvpgamemodes;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

class PlayerListener implements Listener{
	
	/**
	 * This is captured when the listener is built inside onEnable, when the server already exists.
	 */
	private Server server = Bukkit.getServer();
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void OnPlayerDamage(EntityDamageByEntityEvent event) {
		Entity e = event.getEntity();
		Entity d = event.getDamager();
		
		// A hit that another handler cancelled earlier in the dispatch costs the attacker neither
		// god mode nor creative.
		if (event.isCancelled()) return;
		
		if (d instanceof Player) {
			if (e instanceof Player) {
				final Player p = (Player) event.getDamager();
				
				// These commands are sent as the console no matter what the attacker's game mode
				// is.
				server.dispatchCommand(Bukkit.getConsoleSender(), "ungod " + p.getName());
				server.dispatchCommand(Bukkit.getConsoleSender(), "god " + p.getName() + " off");
		
				if (p.getGameMode() == GameMode.CREATIVE) {
					p.setGameMode(GameMode.SURVIVAL);
					event.setCancelled(true);		
					p.sendMessage(ChatColor.RED + " [PvP Gamemodes] Don't attack players while in creative mode!");
					PvPGamemodes pg = PvPGamemodes.plugin;
					// With a value of 5, i below is 100 ticks; a missing key reads as 0, so the
					// restore runs on the next tick.
					int time = pg.getConf().getInt("change-back-after-seconds");
					// convert to ticks
					int i = time * 20;
					// Returning here leaves the attacker in survival for good.
					if (!pg.getConf().getBoolean("change-back")) return;
					p.sendMessage(ChatColor.DARK_AQUA + "[PvP-Gamemodes] " + "You will be changed back to creative mode in " + time + " seconds.");
					// The task runs on the main thread after i ticks, and it restores creative
					// unconditionally.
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
		else if (d instanceof Projectile) {
			if (e instanceof Player) {
				Projectile proj = (Projectile) d;
				// Projectiles with a shooter that is not a player are ignored.
				if (proj.getShooter() instanceof Player) {
					final Player p = (Player) proj.getShooter();
					server.dispatchCommand(Bukkit.getConsoleSender(), "ungod " + p.getName());
					server.dispatchCommand(Bukkit.getConsoleSender(), "god " + p.getName() + " off");
			
					if (p.getGameMode() == GameMode.CREATIVE) {
						p.setGameMode(GameMode.SURVIVAL);
						event.setCancelled(true);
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
}
