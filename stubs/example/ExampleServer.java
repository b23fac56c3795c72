package example;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server's part, on the Bukkit stand-in: loads and enables the plug-in from ./plugins, delivers
 * three hits by creative players, advances the ticks of change-back-after-seconds and disables it.
 */
public class ExampleServer {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = JavaPlugin.load(server, new File("plugins"));
		hit(server, new Player("Alex", GameMode.CREATIVE), new Player("Steve", GameMode.SURVIVAL));
		hit(server, new Player("Sam", GameMode.CREATIVE), new Entity("Zombie"));
		hit(server, new Projectile("Kim's arrow", new Player("Kim", GameMode.CREATIVE)), new Entity("Skeleton"));
		File config = new File(plugin.getDataFolder(), "config.yml");
		int ticks = YamlConfiguration.loadConfiguration(config).getInt("change-back-after-seconds") * 20;
		System.out.println("Advancing " + ticks + " ticks");
		server.tick(ticks);
		plugin.onDisable();
	}

	static void hit(Server server, Entity damager, Entity victim) {
		System.out.println(damager + " hits " + victim);
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, victim);
		server.getPluginManager().callEvent(event);
		System.out.println(event.isCancelled() ? "The hit is cancelled" : "The hit lands");
	}
}
