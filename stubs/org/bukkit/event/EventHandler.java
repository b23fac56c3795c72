package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the Bukkit API: marks a listener's handler. */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
	/**
	 * No ignoreCancelled, unlike Bukkit.
	 */
	EventPriority priority() default EventPriority.NORMAL;
}
