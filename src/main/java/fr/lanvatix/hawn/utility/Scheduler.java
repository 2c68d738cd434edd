package fr.lanvatix.hawn.utility;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/** Schedules the plugin's tasks on the right threads. */
public interface Scheduler {

    /** Runs on the global tick thread. */
    Task global(Runnable task, long delay, long period);

    /** Runs on the thread that owns the entity. */
    Task entity(Entity entity, Runnable task, Runnable retired, long delay, long period);

    /** Runs on the thread that owns the location and its region. */
    Task region(Location location, Runnable task, long delay, long period);

    /** Runs off the tick thread. */
    Task async(Runnable task, long delay, long period);

    /** Whether the current thread may touch the entity. */
    boolean owns(Entity entity);

    /** Whether the current thread may touch the location. */
    boolean owns(Location location);

    /** Whether the current thread is the global tick thread. */
    boolean isGlobalThread();
}
