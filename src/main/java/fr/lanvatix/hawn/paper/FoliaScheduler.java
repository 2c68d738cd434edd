/*
 * Implements the plugin's Scheduler on Folia by sending each task to the global region scheduler,
 * an entity's own scheduler, the region scheduler of a location, or the async scheduler. Every
 * Folia result is wrapped into the neutral Task handle, and a null result becomes the shared DEAD
 * handle. Delays and periods are given in ticks, a period above zero makes the task repeat and
 * wins over the delay, and the async path turns ticks into milliseconds. The owns and
 * isGlobalThread checks ask Bukkit whether the calling thread ticks the given entity, location or
 * the global region.
 */
package fr.lanvatix.hawn.paper;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.utility.Scheduler;
import fr.lanvatix.hawn.utility.Task;

import io.papermc.paper.threadedregions.scheduler.ScheduledTask;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * {@link Scheduler} for Folia: every task is routed to the thread that owns what it
 * touches, using the regionised schedulers.
 */
public class FoliaScheduler implements Scheduler {

    /**
     * Shared handle for a task that was never scheduled: its id is -1, cancel does nothing and it
     * always reports itself cancelled.
     */
    private static final Task DEAD = new Task() {
        @Override
        public int getTaskId() {
            return -1;
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCancelled() {
            return true;
        }
    };

    /** Wraps a Folia scheduled task in the neutral {@link Task} handle. */
    private static final class Wrapped implements Task {
        private final ScheduledTask task;

        Wrapped(ScheduledTask task) {
            this.task = task;
        }

        @Override
        public int getTaskId() {
            return -1; // Folia has no integer task ids
        }

        @Override
        public void cancel() {
            task.cancel();
        }

        @Override
        public boolean isCancelled() {
            // A one-shot task that has already run also counts as cancelled, so callers polling
            // isCancelled treat a finished task as gone.
            return task.isCancelled() || task.getExecutionState() == ScheduledTask.ExecutionState.FINISHED;
        }
    }

    private static Task wrap(ScheduledTask task) {
        // A null from Folia means nothing was scheduled, so callers get DEAD instead of a handle
        // around null.
        return task == null ? DEAD : new Wrapped(task);
    }

    @Override
    public Task global(Runnable task, long delay, long period) {
        Consumer<ScheduledTask> c = t -> task.run();
        if (period > 0) {
            // The fixed-rate call gets an initial delay of at least one tick, so a delay of 0
            // becomes 1 while the period is passed unchanged.
            return wrap(Bukkit.getGlobalRegionScheduler().runAtFixedRate(Main.getInstance(), c, Math.max(1, delay), period));
        }
        if (delay > 0) {
            return wrap(Bukkit.getGlobalRegionScheduler().runDelayed(Main.getInstance(), c, delay));
        }
        return wrap(Bukkit.getGlobalRegionScheduler().run(Main.getInstance(), c));
    }

    @Override
    public Task entity(Entity entity, Runnable task, Runnable retired, long delay, long period) {
        Consumer<ScheduledTask> c = t -> task.run();
        ScheduledTask t;
        if (period > 0) {
            // Folia calls the retired callback instead of the task when the entity is removed
            // before the task gets to run.
            t = entity.getScheduler().runAtFixedRate(Main.getInstance(), c, retired, Math.max(1, delay), period);
        } else if (delay > 0) {
            t = entity.getScheduler().runDelayed(Main.getInstance(), c, retired, delay);
        } else {
            t = entity.getScheduler().run(Main.getInstance(), c, retired);
        }
        // No task is scheduled when the entity is already removed; run the retired
        // callback then.
        if (t == null && retired != null) {
            retired.run();
        }
        return wrap(t);
    }

    @Override
    public Task region(Location location, Runnable task, long delay, long period) {
        Consumer<ScheduledTask> c = t -> task.run();
        if (period > 0) {
            return wrap(Bukkit.getRegionScheduler().runAtFixedRate(Main.getInstance(), location, c, Math.max(1, delay), period));
        }
        if (delay > 0) {
            return wrap(Bukkit.getRegionScheduler().runDelayed(Main.getInstance(), location, c, delay));
        }
        return wrap(Bukkit.getRegionScheduler().run(Main.getInstance(), location, c));
    }

    @Override
    public Task async(Runnable task, long delay, long period) {
        // Ticks are converted to milliseconds, 50 per tick.
        Consumer<ScheduledTask> c = t -> task.run();
        if (period > 0) {
            // Worked example: delay 0 and period 20 ticks give a first run after max(1, 0) = 1 ms,
            // then one run every 20 * 50 = 1000 ms.
            return wrap(Bukkit.getAsyncScheduler().runAtFixedRate(
                    Main.getInstance(), c, Math.max(1, delay * 50), period * 50, TimeUnit.MILLISECONDS));
        }
        if (delay > 0) {
            return wrap(Bukkit.getAsyncScheduler().runDelayed(
                    Main.getInstance(), c, delay * 50, TimeUnit.MILLISECONDS));
        }
        return wrap(Bukkit.getAsyncScheduler().runNow(Main.getInstance(), c));
    }

    @Override
    public boolean owns(Entity entity) {
        // True only when the calling thread is the one ticking the region that holds this entity.
        return Bukkit.isOwnedByCurrentRegion(entity);
    }

    @Override
    public boolean owns(Location location) {
        return Bukkit.isOwnedByCurrentRegion(location);
    }

    @Override
    public boolean isGlobalThread() {
        return Bukkit.isGlobalTickThread();
    }
}
