// Stand-in for the Bukkit API: org.bukkit.event.Listener.
package org.bukkit.event;

/** A class whose @EventHandler methods handle events. */
public interface Listener {
}
