/*
 * Starts the server in Folia mode and checks that Hawn's tasks go through FoliaScheduler. Global
 * tasks run on the global region, entity and location tasks on the owning region, and asynchronous
 * ones off the main thread, each cancellable through its handle. The scheduler methods are reached
 * by reflection through StartTest.tasks and StartTest.task, using StartTest's parameter type
 * arrays. Console lines printed during start are kept apart so the startup message can be checked
 * later.
 */
package fr.lanvatix.hawn;

import static fr.lanvatix.hawn.Hawn.has;
import static fr.lanvatix.hawn.StartTest.LATER;
import static fr.lanvatix.hawn.StartTest.ONCE;
import static fr.lanvatix.hawn.StartTest.TIMER;
import static fr.lanvatix.hawn.StartTest.task;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Out;
import standin.StandInServer;

/** Folia: every task goes through FoliaScheduler, on the stand-in server in Folia mode. */
class FoliaTest {

    @TempDir
    static Path dir;
    static StandInServer server;
    static List<String> started;

    @BeforeAll
    static void start() {
        // The index of the first line this start prints, so started holds only its own lines.
        int from = Out.lines().size();
        server = Hawn.start(dir, "--folia");
        // Copied because Out.lines keeps growing with later output.
        started = List.copyOf(Out.lines().subList(from, Out.lines().size()));
        server.run("join Steve");
        server.run("op Steve");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    private static Object tasks(String name, Class<?>[] types, Object... args) throws Exception {
        // Delegates with this class's server, so the same reflective calls serve both test
        // classes.
        return StartTest.tasks(server, name, types, args);
    }

    @Test
    void anNpcShowsAsWithoutFolia() {
        has(started, "[console] [Hawn] Hawn is enabled, on the schedulers of Folia");
        server.run("Steve /hawn npc create guide Hi");
        List<String> out = server.run("tick 30");
        has(out, "[Steve] packet: SpawnEntity id=1900000000 type=PLAYER at ");
        has(out, "[Steve] packet: EntityMetadata id=1899999999 15=3 27=1 23=\"Hi\"");
        // Deleted so that later tests on the shared server see no NPC.
        server.run("Steve /hawn npc delete guide");
    }

    @Test
    void globalTasksRunOnTheGlobalRegionAndCancelThroughTheirHandles() throws Exception {
        List<String> ran = new CopyOnWriteArrayList<>();
        Runnable where = () -> ran.add(Bukkit.isGlobalTickThread() ? "global" : "elsewhere");
        tasks("next", ONCE, where);
        tasks("later", LATER, (Runnable) () -> ran.add("later"), 3L);
        // Folia refuses a first delay of 0 for a timer
        Object timer = tasks("timer", TIMER, (Runnable) () -> ran.add("timer"), 0L, 2L);
        Object dropped = tasks("later", LATER, (Runnable) () -> ran.add("dropped"), 2L);
        // Cancelled before its tick 2, so "dropped" never appears.
        task(server, dropped, "cancel");

        server.run("tick 3");
        // Tick 1 runs the next-tick task and the timer's first run. Tick 3 runs the delay-3 task
        // and then the timer again (1 + 2), giving four entries.
        assertEquals(List.of("global", "timer", "later", "timer"), ran);
        task(server, timer, "cancel");
        server.run("tick 4");
        // After the cancel, four more ticks add nothing.
        assertEquals(4, ran.size(), ran.toString());
    }

    @Test
    void regionEntityAndAsyncTasksRunWhereTheyBelong() throws Exception {
        Player steve = Bukkit.getPlayerExact("Steve");
        List<String> ran = new CopyOnWriteArrayList<>();
        tasks("later", new Class<?>[]{Entity.class, Runnable.class, long.class}, steve,
                (Runnable) () -> ran.add("entity " + Bukkit.isOwnedByCurrentRegion(steve)), 1L);
        tasks("later", new Class<?>[]{Location.class, Runnable.class, long.class}, steve.getLocation(),
                (Runnable) () -> ran.add("region " + Bukkit.isOwnedByCurrentRegion(steve.getLocation())), 1L);
        tasks("async", ONCE, (Runnable) () -> ran.add("async " + Bukkit.isPrimaryThread()));
        server.run("tick");
        // Each task ran where it belongs: the entity and location tasks on the region that owns
        // them, and the async task off the primary thread.
        assertEquals(List.of("entity true", "region true", "async false"), ran);

        // 5 ticks are 250 ms on the asynchronous scheduler
        ran.clear();
        // First delay 0 and period 5, so it fires twice over the 6 ticks.
        Object every = tasks("asyncTimer", TIMER, (Runnable) () -> ran.add("async"), 0L, 5L);
        server.run("tick 6");
        task(server, every, "cancel");
        server.run("tick 5");
        // Still 2 after the cancel and five more ticks.
        assertEquals(2, ran.size(), ran.toString());
    }

    @Test
    void anEntityTaskWhoseEntityIsGoneRunsItsRetiredCallback() throws Exception {
        server.run("join Ann");
        Player ann = Bukkit.getPlayerExact("Ann");
        // A fresh FoliaScheduler built by reflection, separate from the one the plug-in uses.
        Object folia = server.pluginClass("fr.lanvatix.hawn.paper.FoliaScheduler").getDeclaredConstructor().newInstance();
        java.lang.reflect.Method entity = folia.getClass().getMethod("entity", Entity.class, Runnable.class, Runnable.class, long.class, long.class);
        List<String> ran = new CopyOnWriteArrayList<>();

        // Delay 2 and period 0. The player quits before it is due, so only the retired callback
        // runs.
        entity.invoke(folia, ann, (Runnable) () -> ran.add("task"), (Runnable) () -> ran.add("retired"), 2L, 0L);
        server.run("quit Ann");
        server.run("tick 2");
        assertEquals(List.of("retired"), ran);

        // already gone: retired at once, and the handle is dead
        Object late = entity.invoke(folia, ann, (Runnable) () -> ran.add("task"), (Runnable) () -> ran.add("retired"), 0L, 0L);
        // The retired callback ran during the call itself, before any tick.
        assertEquals(List.of("retired", "retired"), ran);
        // The handle returned for a gone entity is already cancelled.
        assertEquals(true, task(server, late, "isCancelled"));
    }

    @Test
    void teleportGoesThroughTeleportAsyncOnThePlayersRegion() throws Exception {
        Player steve = Bukkit.getPlayerExact("Steve");
        Class<?>[] types = {Entity.class, Location.class};
        // called from outside Steve's region: planned on his scheduler, done at the next tick
        assertEquals(true, tasks("teleport", types, steve, new Location(steve.getWorld(), 10, 70, 10)));
        assertEquals(List.of("[Steve] teleport: world 10 70 10"), server.run("tick"));

        // A location without a world is refused. Reflection wraps the IllegalArgumentException, so
        // the test reads it through getCause.
        InvocationTargetException e = assertThrows(InvocationTargetException.class,
                () -> tasks("teleport", types, steve, new Location(null, 0, 0, 0)));
        assertInstanceOf(IllegalArgumentException.class, e.getCause());
    }
}
