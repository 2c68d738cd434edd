// Stand-in for the Bukkit API: org.bukkit.event.Cancellable.
package org.bukkit.event;

/** An event whose action doesn't happen once a listener cancels it. */
public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
