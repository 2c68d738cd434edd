// Stand-in for the Bukkit API: org.bukkit.event.EventPriority.
package org.bukkit.event;

/** The order handlers run in: LOWEST first, MONITOR last (to watch the outcome only). */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
