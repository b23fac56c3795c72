package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API: a plug-in. One created other than by load has no server,
 * description or data folder.
 */
public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;

	/** Creates the main class that plugin.yml names, with its data folder, and enables it. */
	public static JavaPlugin load(Server server, File pluginsFolder) throws ReflectiveOperationException {
		// plugin.yml is read from the class path, not from the plug-in's jar as in Bukkit.
		Map<String, Object> yml = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.description = new PluginDescriptionFile(yml);
		plugin.dataFolder = new File(pluginsFolder, plugin.description.getName());
		pluginsFolder.mkdirs();
		plugin.onEnable();
		return plugin;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
