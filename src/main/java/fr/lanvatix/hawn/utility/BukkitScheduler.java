package fr.lanvatix.hawn.utility;

import fr.lanvatix.hawn.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

/**
 * {@link Scheduler} for Bukkit, Spigot and Paper: one main thread owns the whole world, so the
 * global, entity and region tasks all run on it.
 */
public class BukkitScheduler implements Scheduler {

    /** Wraps a Bukkit task in the neutral {@link Task} handle. */
    private static final class Wrapped implements Task {
        private final BukkitTask task;

        Wrapped(BukkitTask task) {
            this.task = task;
        }

        @Override
        public int getTaskId() {
            return task.getTaskId();
        }

        @Override
        public void cancel() {
            task.cancel();
        }

        @Override
        public boolean isCancelled() {
            return task.isCancelled();
        }
    }

    @Override
    public Task global(Runnable task, long delay, long period) {
        org.bukkit.scheduler.BukkitScheduler s = Bukkit.getScheduler();
        if (period > 0) {
            return new Wrapped(s.runTaskTimer(Main.getInstance(), task, delay, period));
        }
        return new Wrapped(s.runTaskLater(Main.getInstance(), task, delay));
    }

    @Override
    public Task entity(Entity entity, Runnable task, Runnable retired, long delay, long period) {
        // The entity lives on the main thread too. Once it is removed, the task ends and retired
        // runs instead, as on Folia; the task is planned before it first runs, so self is set.
        // A player stays the same entity through death and respawn: only quitting removes it.
        final Task[] self = new Task[1];
        self[0] = global(() -> {
            if (entity instanceof Player ? ((Player) entity).isOnline() : entity.isValid()) {
                task.run();
                return;
            }
            self[0].cancel();
            if (retired != null) {
                retired.run();
            }
        }, delay, period);
        return self[0];
    }

    @Override
    public Task region(Location location, Runnable task, long delay, long period) {
        return global(task, delay, period);
    }

    @Override
    public Task async(Runnable task, long delay, long period) {
        org.bukkit.scheduler.BukkitScheduler s = Bukkit.getScheduler();
        if (period > 0) {
            return new Wrapped(s.runTaskTimerAsynchronously(Main.getInstance(), task, delay, period));
        }
        return new Wrapped(s.runTaskLaterAsynchronously(Main.getInstance(), task, delay));
    }

    @Override
    public boolean owns(Entity entity) {
        return Bukkit.isPrimaryThread();
    }

    @Override
    public boolean owns(Location location) {
        return Bukkit.isPrimaryThread();
    }

    @Override
    public boolean isGlobalThread() {
        return Bukkit.isPrimaryThread();
    }
}
