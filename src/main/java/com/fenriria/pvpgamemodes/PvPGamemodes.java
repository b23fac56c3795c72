/*
 * Plugin entry point: on enable it stores itself in the static plugin field and registers
 * PlayerListener. It registers MobListener only when "all-hit-change" is true, then asks
 * UpdateChecker whether a newer version exists and logs it. getConf loads config.yml on first use
 * and caches it in c. Listeners read that cached object on every hit, so later edits to the file
 * are not seen while it stays cached.
 */
package com.fenriria.pvpgamemodes;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PvPGamemodes extends JavaPlugin{
	
	static final Logger log = Logger.getLogger("Minecraft");
    protected UpdateChecker updateChecker;
	YamlConfiguration c = null;
	// The enabled plug-in, for its listeners.
	static PvPGamemodes plugin;
	
   	
   	public void onDisable() {
   		log.info(String.format("[%s] Disabled Version %s", getDescription().getName(), getDescription().getVersion()));
    }
   	
	public void onEnable() {       
        PluginManager pm = getServer().getPluginManager();
        // This is set before any listener is registered, because the listeners reach the config
        // through this field.
        plugin = this;
		
		pm.registerEvents(new PlayerListener(), this);
		// This first getConf call creates or loads config.yml.
		if (this.getConf().getBoolean("all-hit-change")) {
			pm.registerEvents(new MobListener(), this);
		}
		
		updateChecker = new UpdateChecker(this, "http://dev.bukkit.org/server-mods/pvp-gamemodes/files.rss");
        if (updateChecker.updateNeeded()) {
            log.info("A new version is available: " + updateChecker.getVersion());
            log.info("Get it from: " + updateChecker.getLink());
        }

		log.info("[PvP-Gamemodes] enabled");
    }
   	
   public YamlConfiguration getConf() {
	   // Later calls return the cached object without touching the disk.
	   if (c != null) return c;
	   String path = this.getDataFolder().getPath();
	   File folder = new File(path);
	   File f = new File(path + "/config.yml");
	   
	   // The mkdir result is ignored; if it fails, createNewFile throws and the warning below is
	   // logged.
	   if (!folder.exists()) folder.mkdir();
	   
	   if (!f.exists()) {
		   // A failure while creating or saving is logged, and c keeps the defaults in memory.
		   try {
			   c = new YamlConfiguration();
			   // These defaults leave both features off and give a 60-second restore delay.
			   c.set("all-hit-change", false);
			   c.set("change-back", false);
			   c.set("change-back-after-seconds", 60);
			   f.createNewFile();
			   c.save(f);
		   } catch (Exception e) {
			   log.warning("[PvP-Gamemodes] Could not save " + f + ": " + e);
		   }  
	   }
	   else {
		   // Keys missing from an existing file read as false or 0.
		   c = YamlConfiguration.loadConfiguration(f);
	   }
	   return c;
   }
}
