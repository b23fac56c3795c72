package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API: passes each event to the handlers that take it, in the order of
 * registration.
 */
public class PluginManager {
	private final List<Consumer<Object>> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (!method.isAnnotationPresent(EventHandler.class)) continue;
			method.setAccessible(true);
			Class<?> type = method.getParameterTypes()[0];
			handlers.add(event -> {
				if (!type.isInstance(event)) return;
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Could not pass event to " + method, e.getCause());
				}
			});
		}
	}

	/**
	 * Runs handlers in registration order and lets their exceptions propagate; Bukkit orders
	 * handlers by priority and logs such exceptions.
	 */
	public void callEvent(Object event) {
		handlers.forEach(handler -> handler.accept(event));
	}
}
