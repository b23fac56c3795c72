package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Bukkit server, not a server: it passes events, keeps console commands and runs
 * delayed tasks as its ticks are advanced.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	public final List<String> commands = new ArrayList<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long ticks;

	public Server() {
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Server getScheduler() {
		return this;
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// The same Runnable scheduled twice runs only once, at its last delay; Bukkit runs both.
		tasks.put(task, ticks + delay);
	}

	/** Runs each task in the tick it is due. */
	public void tick(long count) {
		for (long end = ticks + count; ticks < end;) {
			ticks++;
			List<Runnable> due = new ArrayList<>();
			tasks.entrySet().removeIf(task -> task.getValue() <= ticks && due.add(task.getKey()));
			due.forEach(Runnable::run);
		}
	}

	/** No plug-in that owns a command is loaded. */
	public boolean dispatchCommand(String sender, String commandLine) {
		System.out.println(sender + " issued server command: /" + commandLine);
		commands.add(commandLine);
		return false;
	}
}
