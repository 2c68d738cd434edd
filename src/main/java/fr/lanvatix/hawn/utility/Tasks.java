package fr.lanvatix.hawn.utility;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * The heart of the Folia compatibility.
 * <p>
 * On Bukkit, everything happens on the one main thread. On Folia, the world is
 * cut into regions and each runs on its own thread: an entity's tick, a region's
 * tick and a block's tick can happen at the same time. When Hawn runs a task it
 * has to run it on the thread which owns what it touches.
 * <p>
 * Pick the method which matches what the task touches:
 * <ul>
 *   <li>{@link #sync(Runnable)} / {@link #sync(Location, Runnable)} / {@link #sync(Entity, Runnable)}
 *       — the thread which owns that point of the world <i>right now</i>. When
 *       already on it, the task runs immediately, otherwise it is scheduled.</li>
 *   <li>{@link #next}, {@link #later} and {@link #timer} — the same, but always run
 *       in the future, on the global thread or on the entity's thread.</li>
 *   <li>{@link #async} — off the server thread entirely.</li>
 * </ul>
 * <p>
 * {@link #later}, {@link #timer} and their entity and location variants return a
 * {@link Task} handle which you may cancel from anywhere, on any thread.
 */
public final class Tasks {

    private Tasks() {}

    // Folia runs a thread per region.
    private static final boolean FOLIA;

    /**
     * Chosen once at class load. The Folia scheduler class is looked up only when FOLIA is true,
     * so a server without Folia never loads the class that references the Folia API.
     */
    private static final Scheduler SCHEDULER;

    // Entity#teleportAsync, null where the server does not have it.
    private static final Method TELEPORT_ASYNC;

    // Every live task registered by Hawn, so cancel(Integer) and cancelAll can reach them.
    private static final Map<Integer, Handle> TASKS = new ConcurrentHashMap<>();
    /**
     * incrementAndGet makes the first id 1.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    /**
     * Detects Folia. one class of it is enough: paper and spigot never have it.
     */
    private static boolean findFolia() {
        try {
            Class.forName("io.papermc.paper.threadedregions.RegionizedServer");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Loads the schedulers of Folia. They live in another class, the only one
     * which references the Folia API, loaded here by reflection.
     */
    private static Scheduler loadFolia() {
        try {
            return (Scheduler) Class.forName("fr.lanvatix.hawn.paper.FoliaScheduler")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new IllegalStateException("The schedulers of Folia could not be loaded", e);
        }
    }

    private static Method findTeleportAsync() {
        try {
            // Looked up once. Null makes callTeleportAsync use the synchronous teleport.
            return Entity.class.getMethod("teleportAsync", Location.class);
        } catch (NoSuchMethodException | SecurityException e) {
            return null;
        }
    }

    static {
        // Order matters: SCHEDULER depends on FOLIA being set first.
        FOLIA = findFolia();
        SCHEDULER = FOLIA ? loadFolia() : new BukkitScheduler();
        TELEPORT_ASYNC = findTeleportAsync();
    }

    /** Whether the plugin is running on Folia rather than on a server built on Spigot (Paper, Purpur…). */
    public static boolean isFolia() {
        return FOLIA;
    }

    /**
     * A scheduled task with its own id. It stays registered until it ends or is
     * cancelled, and may be cancelled from any thread.
     */
    private static final class Handle implements Task {

        private final int id = NEXT_ID.incrementAndGet();
        /**
         * Volatile because it is set only after the planner returns, while cancel() and the body
         * may already run on other threads.
         */
        private volatile Task inner;
        private volatile boolean cancelled;

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public void cancel() {
            // The flag is raised before inner is read. If this races with plan(), either cancel()
            // sees inner and cancels it, or plan() sees the flag and cancels inner itself.
            cancelled = true;
            TASKS.remove(id);
            Task t = inner;
            if (t != null) t.cancel();
        }

        @Override
        public boolean isCancelled() {
            Task t = inner;
            return cancelled || (t != null && t.isCancelled());
        }
    }

    private interface Planner {
        Task plan(Runnable body);
    }

    /**
     * Plans a run on the scheduler passed as a parameter and registers the handle.
     * Every family (global, region, entity or async) goes through here: the code
     * which registers the handles stays in one place.
     */
    private static Task plan(Runnable task, boolean repeat, Planner planner) {
        Handle h = new Handle();
        // Registered before planning, so cancel(Integer) and cancelAll can reach the task even
        // while it is being planned, and a body that runs at once can remove its own entry.
        TASKS.put(h.id, h);

        Runnable body = () -> {
            if (h.cancelled) return; // the task died while on its way there
            // A one-shot task leaves the map before it runs, so one that throws does not stay
            // registered. A repeating task stays until it is cancelled or retired.
            if (!repeat) TASKS.remove(h.id);
            task.run();
        };

        h.inner = planner.plan(body);

        // Cancelled while being planned, or the scheduled task is already cancelled:
        // nothing would ever remove it otherwise
        if (h.cancelled) {
            h.inner.cancel();
        } else if (h.inner.isCancelled()) {
            // A scheduled task that comes back already cancelled never runs its body, so this is
            // the only place its entry is removed.
            TASKS.remove(h.id);
        }

        return h;
    }

    // ---------------------------------------------------------------------------
    // Global thread (blocks, spawns, weather and the rest of the world)
    // ---------------------------------------------------------------------------

    public static void sync(Runnable task) {
        if (SCHEDULER.isGlobalThread()) {
            // Run inline, so no Task handle exists for it.
            task.run();
        } else {
            next(task);
        }
    }

    public static Task next(Runnable task) {
        // A delay of 0 runs it on the next tick. A period of 0 is what every one-shot call passes.
        return plan(task, false, body -> SCHEDULER.global(body, 0, 0));
    }

    public static Task later(Runnable task, long ticks) {
        return plan(task, false, body -> SCHEDULER.global(body, ticks, 0));
    }

    public static Task timer(Runnable task, long delay, long period) {
        return plan(task, true, body -> SCHEDULER.global(body, delay, period));
    }

    // ---------------------------------------------------------------------------
    // Entity thread (a player, a mob)
    // ---------------------------------------------------------------------------

    public static void sync(Entity entity, Runnable task) {
        if (SCHEDULER.owns(entity)) {
            task.run();
        } else {
            next(entity, task);
        }
    }

    public static Task next(Entity entity, Runnable task) {
        // No retired callback: a one-shot task removes its own entry when it runs.
        return plan(task, false, body -> SCHEDULER.entity(entity, body, null, 0, 0));
    }

    public static Task later(Entity entity, Runnable task, long ticks) {
        return plan(task, false, body -> SCHEDULER.entity(entity, body, null, ticks, 0));
    }

    public static Task timer(Entity entity, Runnable task, long delay, long period) {
        // The retired callback is built before plan() returns the handle, so it reaches the handle
        // through this array, which is filled afterwards. The null check covers a retire that
        // happens during planning.
        final Handle[] self = new Handle[1];

        // Called when the scheduler retires the task for good: the handle is
        // dropped from the map.
        Task t = plan(task, true, body ->
                SCHEDULER.entity(entity, body, () -> { if (self[0] != null) TASKS.remove(self[0].id); },
                        delay, period));

        // The cast holds because plan() always returns a Handle.
        self[0] = (Handle) t;
        return t;
    }

    /**
     * Runs a task on every online player, each one on its own thread. Players which
     * the calling thread already owns are handled at once.
     */
    public static void forEachPlayer(Consumer<Player> action) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (SCHEDULER.owns(p)) {
                action.accept(p);
            } else {
                // This may run after the loop has returned, on the player's own thread.
                next(p, () -> action.accept(p));
            }
        }
    }

    // ---------------------------------------------------------------------------
    // Region thread (a chunk, and so every block which belongs to it)
    // ---------------------------------------------------------------------------

    public static void sync(Location location, Runnable task) {
        if (SCHEDULER.owns(location)) {
            task.run();
        } else {
            // A delay of 0 ticks: the task is scheduled on the thread of the location's region.
            later(location, task, 0);
        }
    }

    public static Task later(Location location, Runnable task, long ticks) {
        return plan(task, false, body -> SCHEDULER.region(location, body, ticks, 0));
    }

    // ---------------------------------------------------------------------------
    // Console and anything which does not touch the world
    // ---------------------------------------------------------------------------

    /**
     * Runs a command as the server's console, always from the global thread.
     */
    public static void console(String command) {
        // Runs inline when already on the global thread, otherwise on the next tick.
        sync(() -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command));
    }

    public static Task async(Runnable task) {
        return plan(task, false, body -> SCHEDULER.async(body, 0, 0));
    }

    public static Task asyncTimer(Runnable task, long delay, long period) {
        return plan(task, true, body -> SCHEDULER.async(body, delay, period));
    }

    // ---------------------------------------------------------------------------
    // Moving an entity, which must be safe on every platform
    // ---------------------------------------------------------------------------

    /**
     * Whether the calling thread owns the entity, this is, whether it may touch this
     * entity right now.
     */
    public static boolean owns(Entity entity) {
        return SCHEDULER.owns(entity);
    }

    /**
     * Teleport, safe on every platform. Under Folia, it goes through
     * {@link #teleportAsync} and the result is always true; elsewhere it is the
     * classic {@link Entity#teleport(Location)}.
     */
    public static boolean teleport(Entity entity, Location to) {
        // Here true only means the teleport was requested. The outcome arrives later in the future
        // that teleportAsync returns.
        if (FOLIA) {
            teleportAsync(entity, to);
            return true;
        }
        return entity.teleport(to);
    }

    /**
     * Asynchronous teleport, safe on every platform. Completes with the result of the
     * teleport.
     * <p>
     * Where {@code Entity#teleportAsync(Location)} is missing, it falls back to the
     * synchronous teleport, on the entity's thread.
     */
    public static CompletableFuture<Boolean> teleportAsync(Entity entity, Location to) {
        // Checked on the calling thread, so a location without a world fails here and not inside a
        // task on the entity's thread.
        if (to == null || to.getWorld() == null) {
            throw new IllegalArgumentException("The location has no world");
        }

        // On Folia, or without the asynchronous API, the teleport must start on the entity's own
        // thread: from another thread, it is scheduled there first.
        if ((FOLIA || TELEPORT_ASYNC == null) && !SCHEDULER.owns(entity)) {
            CompletableFuture<Boolean> result = new CompletableFuture<>();
            // The real future exists only once the entity task runs, so its outcome is copied into
            // a future returned now.
            next(entity, () -> callTeleportAsync(entity, to).whenComplete((ok, e) -> {
                if (e != null) result.completeExceptionally(e);
                else result.complete(ok);
            }));
            return result;
        }

        return callTeleportAsync(entity, to);
    }

    private static CompletableFuture<Boolean> callTeleportAsync(Entity entity, Location to) {
        if (TELEPORT_ASYNC != null) {
            try {
                // InvocationTargetException is a ReflectiveOperationException, so an exception
                // thrown by teleportAsync itself also ends in the synchronous teleport below.
                return (CompletableFuture<Boolean>) TELEPORT_ASYNC.invoke(entity, to);
            } catch (ReflectiveOperationException | ClassCastException ignored) {
                // fall back to the synchronous teleport below
            }
        }

        // no asynchronous API: the synchronous teleport
        return CompletableFuture.completedFuture(entity.teleport(to));
    }

    // ---------------------------------------------------------------------------
    // Cancellation
    // ---------------------------------------------------------------------------

    public static void cancel(Task task) {
        if (task != null) task.cancel();
    }

    /**
     * Cancels a task by the id of its handle, as kept in an {@code Integer} field.
     */
    public static void cancel(Integer id) {
        if (id == null) return;

        // The id of a one-shot task that has already run is no longer in the map, so cancelling it
        // does nothing.
        Handle h = TASKS.get(id);
        if (h != null) h.cancel();
    }

    /** Cancels every task registered in this class. */
    public static void cancelAll() {
        // ConcurrentHashMap allows each cancel() to remove its entry during this loop.
        for (Handle h : TASKS.values()) h.cancel();
        TASKS.clear();
    }
}
