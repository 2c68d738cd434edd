// Stand-in server: the tick clock, with the Bukkit scheduler and the Paper/Folia schedulers on it. Tasks run only
// when the host ticks; the sync ones on the main thread, the async ones on a worker that the tick waits for, one at
// a time, so the output keeps its order.
package standin;

import io.papermc.paper.threadedregions.scheduler.AsyncScheduler;
import io.papermc.paper.threadedregions.scheduler.EntityScheduler;
import io.papermc.paper.threadedregions.scheduler.GlobalRegionScheduler;
import io.papermc.paper.threadedregions.scheduler.RegionScheduler;
import io.papermc.paper.threadedregions.scheduler.ScheduledTask;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;
import java.util.logging.Level;
import org.bukkit.Location;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class Clock implements BukkitScheduler, GlobalRegionScheduler, RegionScheduler, AsyncScheduler {

    /** Where a task runs: the region (Folia) or thread it belongs to. */
    enum Kind { GLOBAL, ASYNC, REGION, ENTITY }

    private final StandInServer server;
    private final List<Job> jobs = new ArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "Stand-in async worker");
        t.setDaemon(true);
        return t;
    });
    private long tick;
    private int nextId = 1;

    Clock(StandInServer server) {
        this.server = server;
    }

    /** A task on the clock; the Bukkit and the Folia handle are two kinds of it. */
    abstract class Job {
        final int id;
        final Plugin plugin;
        final Kind kind;
        final Object where;
        final Runnable retired;
        final long period;
        long due;
        volatile ScheduledTask.ExecutionState state = ScheduledTask.ExecutionState.IDLE;

        Job(Plugin plugin, Kind kind, Object where, Runnable retired, long delay, long period) {
            this.plugin = plugin;
            this.kind = kind;
            this.where = where;
            this.retired = retired;
            this.period = period;
            synchronized (Clock.this) {
                this.id = nextId++;
                this.due = tick + Math.max(1, delay);
            }
        }

        /** Puts the task on the clock, once it is whole. */
        <J extends Job> J plan() {
            synchronized (Clock.this) {
                jobs.add(this);
            }
            @SuppressWarnings("unchecked")
            J self = (J) this;
            return self;
        }

        abstract void body();

        boolean cancelled() {
            return state == ScheduledTask.ExecutionState.CANCELLED || state == ScheduledTask.ExecutionState.CANCELLED_RUNNING;
        }

        /** Stops the next runs; true when it was still pending. */
        boolean stop() {
            synchronized (Clock.this) {
                if (cancelled() || state == ScheduledTask.ExecutionState.FINISHED) {
                    return false;
                }
                jobs.remove(this);
                state = state == ScheduledTask.ExecutionState.RUNNING ? ScheduledTask.ExecutionState.CANCELLED_RUNNING
                        : ScheduledTask.ExecutionState.CANCELLED;
                return true;
            }
        }

        void fire() {
            // A dead entity is noticed only when its task falls due, and the retired callback runs
            // then; Folia runs the retired callbacks of all scheduled tasks as soon as the entity
            // is removed.
            if (kind == Kind.ENTITY && !((StandInEntity) where).alive()) {
                synchronized (Clock.this) {
                    jobs.remove(this);
                    state = ScheduledTask.ExecutionState.CANCELLED;
                }
                if (retired != null) {
                    server.inRegion(((StandInEntity) where).getWorld(), retired);
                }
                return;
            }
            state = ScheduledTask.ExecutionState.RUNNING;
            Runnable run = () -> {
                try {
                    body();
                } catch (Throwable t) {
                    server.getLogger().log(Level.WARNING, "Task #" + id + " for " + plugin.getDescription().getFullName() + " generated an exception", t);
                }
            };
            if (kind == Kind.ASYNC) {
                Future<?> f = async.submit(run);
                try {
                    // After ten seconds the tick stops waiting and the task keeps running beside
                    // later ones; Bukkit and Paper never hold the main thread for an async task.
                    f.get(10, TimeUnit.SECONDS);
                } catch (TimeoutException e) {
                    // a task that waits for the main thread is left running, the tick goes on
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            } else if (kind == Kind.REGION) {
                server.inRegion(((Location) where).getWorld(), run);
            } else if (kind == Kind.ENTITY) {
                server.inRegion(((StandInEntity) where).getWorld(), run);
            } else {
                server.inRegion(StandInServer.GLOBAL, run);
            }
            synchronized (Clock.this) {
                if (state == ScheduledTask.ExecutionState.CANCELLED_RUNNING) {
                    state = ScheduledTask.ExecutionState.CANCELLED;
                } else if (!cancelled()) {
                    if (period > 0) {
                        due += period;
                        state = ScheduledTask.ExecutionState.IDLE;
                    } else {
                        jobs.remove(this);
                        state = ScheduledTask.ExecutionState.FINISHED;
                    }
                }
            }
        }
    }

    /** A task of the Bukkit scheduler. */
    final class Task extends Job implements BukkitTask {
        private final Runnable task;

        Task(Plugin plugin, Runnable task, boolean sync, long delay, long period) {
            super(plugin, sync ? Kind.GLOBAL : Kind.ASYNC, null, null, delay, period);
            this.task = task;
        }

        @Override
        void body() {
            task.run();
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public boolean isCancelled() {
            return cancelled();
        }

        @Override
        public void cancel() {
            stop();
        }
    }

    /** A task of the Paper/Folia schedulers. */
    final class Scheduled extends Job implements ScheduledTask {
        private final Consumer<ScheduledTask> task;

        Scheduled(Plugin plugin, Consumer<ScheduledTask> task, Kind kind, Object where, Runnable retired, long delay, long period) {
            super(plugin, kind, where, retired, delay, period);
            this.task = task;
        }

        @Override
        void body() {
            task.accept(this);
        }

        @Override
        public CancelledState cancel() {
            ExecutionState before = state;
            if (stop()) {
                if (before == ExecutionState.RUNNING) {
                    return period > 0 ? CancelledState.NEXT_RUNS_CANCELLED : CancelledState.RUNNING;
                }
                return CancelledState.CANCELLED_BY_CALLER;
            }
            if (before == ExecutionState.FINISHED) {
                return CancelledState.ALREADY_EXECUTED;
            }
            return before == ExecutionState.CANCELLED_RUNNING ? CancelledState.NEXT_RUNS_CANCELLED_ALREADY : CancelledState.CANCELLED_ALREADY;
        }

        @Override
        public ExecutionState getExecutionState() {
            return state;
        }
    }

    /** Runs n ticks: each one the tasks that are due, in the order they were planned, then the moving entities. */
    void tick(int n) {
        for (int i = 0; i < n; i++) {
            List<Job> due = new ArrayList<>();
            synchronized (this) {
                tick++;
                for (Job j : jobs) {
                    if (j.due <= tick) {
                        due.add(j);
                    }
                }
            }
            due.sort(Comparator.comparingLong((Job j) -> j.due).thenComparingInt(j -> j.id));
            for (Job j : due) {
                if (!j.cancelled()) {
                    j.fire();
                }
            }
            server.moveEntities();
        }
    }

    /** Cancels every task of a plugin. */
    void cancelAll(Plugin plugin) {
        List<Job> copy;
        synchronized (this) {
            copy = new ArrayList<>(jobs);
        }
        for (Job j : copy) {
            if (plugin == null || j.plugin == plugin) {
                j.stop();
            }
        }
    }

    void shutdown() {
        cancelAll(null);
        async.shutdownNow();
    }

    // --- Bukkit's scheduler (refused on Folia, as Folia does) ---

    private Task bukkit(Plugin plugin, Runnable task, boolean sync, long delay, long period) {
        if (server.folia) {
            throw new UnsupportedOperationException("The Bukkit scheduler is not supported on Folia: use the region schedulers");
        }
        if (plugin == null || !plugin.isEnabled()) {
            // A disabled plugin gives IllegalArgumentException here, where Bukkit's scheduler
            // throws IllegalPluginAccessException.
            throw new IllegalArgumentException("Plugin attempted to register task while disabled");
        }
        return new Task(plugin, task, sync, delay, period).plan();
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return bukkit(plugin, task, true, 0, 0);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return bukkit(plugin, task, true, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return bukkit(plugin, task, true, delay, Math.max(1, period));
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return bukkit(plugin, task, false, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return bukkit(plugin, task, false, delay, Math.max(1, period));
    }

    // --- Paper/Folia's schedulers ---

    /** Folia refuses a delay or a period under one tick. */
    private static void check(long ticks) {
        if (ticks < 1) {
            throw new IllegalArgumentException("Delay ticks may not be <= 0");
        }
    }

    private Scheduled folia(Plugin plugin, Consumer<ScheduledTask> task, Kind kind, Object where, Runnable retired, long delay, long period) {
        if (plugin == null || !plugin.isEnabled()) {
            throw new IllegalArgumentException("Plugin may not be disabled");
        }
        return new Scheduled(plugin, task, kind, where, retired, delay, period).plan();
    }

    @Override
    public ScheduledTask run(Plugin plugin, Consumer<ScheduledTask> task) {
        return folia(plugin, task, Kind.GLOBAL, null, null, 1, 0);
    }

    @Override
    public ScheduledTask runDelayed(Plugin plugin, Consumer<ScheduledTask> task, long delayTicks) {
        check(delayTicks);
        return folia(plugin, task, Kind.GLOBAL, null, null, delayTicks, 0);
    }

    @Override
    public ScheduledTask runAtFixedRate(Plugin plugin, Consumer<ScheduledTask> task, long initialDelayTicks, long periodTicks) {
        check(initialDelayTicks);
        check(periodTicks);
        return folia(plugin, task, Kind.GLOBAL, null, null, initialDelayTicks, periodTicks);
    }

    @Override
    public ScheduledTask run(Plugin plugin, Location location, Consumer<ScheduledTask> task) {
        return folia(plugin, task, Kind.REGION, location.clone(), null, 1, 0);
    }

    @Override
    public ScheduledTask runDelayed(Plugin plugin, Location location, Consumer<ScheduledTask> task, long delayTicks) {
        check(delayTicks);
        return folia(plugin, task, Kind.REGION, location.clone(), null, delayTicks, 0);
    }

    @Override
    public ScheduledTask runAtFixedRate(Plugin plugin, Location location, Consumer<ScheduledTask> task, long initialDelayTicks, long periodTicks) {
        check(initialDelayTicks);
        check(periodTicks);
        return folia(plugin, task, Kind.REGION, location.clone(), null, initialDelayTicks, periodTicks);
    }

    /** Time on the clock: 50 ms a tick, a part of a tick counting as one. */
    private static long ticks(long time, TimeUnit unit) {
        // Paper's async scheduler counts real time; here the time becomes whole ticks of the
        // host's clock, rounded up, so 1 ms waits one tick and 120 ms waits (120 + 49) / 50 = 3.
        return (unit.toMillis(time) + 49) / 50;
    }

    @Override
    public ScheduledTask runNow(Plugin plugin, Consumer<ScheduledTask> task) {
        // The task runs on the next tick of the host's clock, while Paper's runNow starts it at
        // once on an async thread.
        return folia(plugin, task, Kind.ASYNC, null, null, 0, 0);
    }

    @Override
    public ScheduledTask runDelayed(Plugin plugin, Consumer<ScheduledTask> task, long delay, TimeUnit unit) {
        if (delay < 0) {
            throw new IllegalArgumentException("Delay may not be < 0");
        }
        return folia(plugin, task, Kind.ASYNC, null, null, ticks(delay, unit), 0);
    }

    @Override
    public ScheduledTask runAtFixedRate(Plugin plugin, Consumer<ScheduledTask> task, long initialDelay, long period, TimeUnit unit) {
        if (initialDelay < 0 || period <= 0) {
            throw new IllegalArgumentException("Delay may not be < 0 and the period may not be <= 0");
        }
        return folia(plugin, task, Kind.ASYNC, null, null, ticks(initialDelay, unit), Math.max(1, ticks(period, unit)));
    }

    /** The scheduler of the tasks that follow one entity. */
    EntityScheduler of(StandInEntity entity) {
        return new EntityScheduler() {
            @Override
            public ScheduledTask run(Plugin plugin, Consumer<ScheduledTask> task, Runnable retired) {
                return entity.alive() ? folia(plugin, task, Kind.ENTITY, entity, retired, 1, 0) : null;
            }

            @Override
            public ScheduledTask runDelayed(Plugin plugin, Consumer<ScheduledTask> task, Runnable retired, long delayTicks) {
                check(delayTicks);
                return entity.alive() ? folia(plugin, task, Kind.ENTITY, entity, retired, delayTicks, 0) : null;
            }

            @Override
            public ScheduledTask runAtFixedRate(Plugin plugin, Consumer<ScheduledTask> task, Runnable retired, long initialDelayTicks, long periodTicks) {
                check(initialDelayTicks);
                check(periodTicks);
                return entity.alive() ? folia(plugin, task, Kind.ENTITY, entity, retired, initialDelayTicks, periodTicks) : null;
            }
        };
    }
}
