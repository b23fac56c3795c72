package com.fenriria.pvpgamemodes;

import static org.bukkit.GameMode.CREATIVE;
import static org.bukkit.GameMode.SURVIVAL;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PvPGamemodesTest {
	static final String WARNING = ChatColor.RED + " [PvP Gamemodes] Don't attack players while in creative mode!";

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	final Server server = new Server();
	final Player alex = new Player("Alex", CREATIVE);
	final Player steve = new Player("Steve", SURVIVAL);

	PvPGamemodes enable(String config) throws Exception {
		// The config must be written before load, because load enables the plug-in at once; with
		// null the plug-in is left to write its own defaults.
		if (config != null) Files.write(new File(plugins.newFolder("PvP-Gamemodes"), "config.yml").toPath(), config.getBytes());
		return (PvPGamemodes) JavaPlugin.load(server, plugins.getRoot());
	}

	/**
	 * Returns whether the event is cancelled after every handler has run; passing true shows how
	 * the handlers treat a hit that is already cancelled.
	 */
	boolean hit(Entity damager, Entity victim, boolean cancelled) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, victim);
		event.setCancelled(cancelled);
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	@Test
	public void withDefaultsOnlyCreativeHitsOnPlayersAreCancelled() throws Exception {
		List<String> logged = new ArrayList<>();
		// The filter records each message and lets every record through, since add returns true,
		// so the enable and disable lines can be checked later.
		Logger.getLogger("Minecraft").setFilter(record -> logged.add(record.getMessage()));
		PvPGamemodes plugin = enable(null);
		assertEquals("all-hit-change: false\nchange-back: false\nchange-back-after-seconds: 60\n",
				new String(Files.readAllBytes(new File(plugin.getDataFolder(), "config.yml").toPath())));
		// With all-hit-change false, a creative player's hit on a mob is not cancelled and his
		// game mode stays.
		assertFalse(hit(alex, new Entity("Zombie"), false));
		assertEquals(CREATIVE, alex.getGameMode());
		assertTrue(hit(alex, steve, false));
		assertEquals(Arrays.asList(WARNING), alex.messages);
		// 1200 ticks are the default 60 seconds at 20 ticks a second; with change-back false, Alex
		// stays in survival.
		server.tick(1200);
		assertEquals(SURVIVAL, alex.getGameMode());
		assertFalse(hit(steve, alex, false));
		hit(steve, alex, true);
		assertEquals(Arrays.asList("ungod Alex", "god Alex off", "ungod Steve", "god Steve off"), server.commands);

		alex.setGameMode(CREATIVE);
		// An arrow counts as its creative shooter's hit even with all-hit-change false.
		assertTrue(hit(new Projectile("Arrow", alex), steve, false));
		assertEquals(SURVIVAL, alex.getGameMode());
		assertEquals(6, server.commands.size());
		plugin.onDisable();
		assertTrue(logged.containsAll(Arrays.asList("[PvP-Gamemodes] enabled", "[PvP-Gamemodes] Disabled Version 1.0")));
	}

	@Test
	public void changeBackRestoresCreativeAfterTheSetSeconds() throws Exception {
		enable("change-back: true\nchange-back-after-seconds: 2\n");
		hit(alex, steve, false);
		assertEquals(ChatColor.DARK_AQUA + "[PvP-Gamemodes] You will be changed back to creative mode in 2 seconds.", alex.messages.get(1));
		// Two seconds are 40 ticks, so the mode comes back in tick 40 and not before.
		server.tick(39);
		assertEquals(SURVIVAL, alex.getGameMode());
		server.tick(1);
		assertEquals(CREATIVE, alex.getGameMode());
	}

	@Test
	public void allHitChangeCoversMobsAndArrows() throws Exception {
		enable("all-hit-change: true\nchange-back: true\nchange-back-after-seconds: 1\n");
		Entity zombie = new Entity("Zombie");
		Player kim = new Player("Kim", CREATIVE);
		assertTrue(hit(new Projectile("Arrow", kim), zombie, false));
		assertEquals(Arrays.asList("ungod Kim", "god Kim off"), server.commands);
		assertEquals(WARNING, kim.messages.get(0));
		assertTrue(hit(alex, zombie, false));
		assertEquals(SURVIVAL, alex.getGameMode());
		server.tick(20);
		assertEquals(CREATIVE, alex.getGameMode());
		assertEquals(CREATIVE, kim.getGameMode());

		// A removed victim is no longer valid, and a hit on it is neither cancelled nor changes
		// the game mode.
		zombie.remove();
		assertFalse(hit(alex, zombie, false));
		assertEquals(CREATIVE, alex.getGameMode());
	}

	@Test
	public void updateCheckReadsTheNewestItemOfTheFeed() throws Exception {
		File feed = plugins.newFile("files.rss");
		// The checker keeps only the URL and reads it on each call, so the feed can be rewritten
		// or deleted between checks.
		UpdateChecker checker = new UpdateChecker(enable(null), feed.toURI().toString());
		Files.write(feed.toPath(), "<rss><item><title>release v1.3</title><link>https://example.org/1.3</link></item><item><title>v1.0</title></item></rss>".getBytes());
		// Only the first item counts: its title's last word, v1.3, loses the v, and 1.3 differs
		// from the plug-in's version.
		assertTrue(checker.updateNeeded());
		assertEquals("1.3", checker.getVersion());
		assertEquals("https://example.org/1.3", checker.getLink());
		Files.write(feed.toPath(), "<rss><item><title>v1.0</title><link>l</link></item></rss>".getBytes());
		assertFalse(checker.updateNeeded());
		feed.delete();
		// Reading the deleted feed throws inside updateNeeded, which logs it and answers false.
		assertFalse(checker.updateNeeded());
	}
}
