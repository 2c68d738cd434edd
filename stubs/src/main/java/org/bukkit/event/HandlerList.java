// Stand-in for the Bukkit API: org.bukkit.event.HandlerList.
package org.bukkit.event;

/**
 * The handlers of one event class. The stand-in server keeps the registered handlers itself, so
 * this only marks each event class as one that listeners can handle.
 */
public class HandlerList {
}
