/*
 * Tests the plugin's start, the /hawn root command, the SafeCommands wrapper and the Tasks
 * scheduler helpers, on one server shared by the class. Tasks and Task live in the plugin's class
 * loader, so the helpers reach their methods by reflection and pick overloads with the parameter
 * arrays. Scheduled work ran only when a test ticked the server, which lets the tests count the
 * runs exactly.
 */
package fr.lanvatix.hawn;

import static fr.lanvatix.hawn.Hawn.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Out;
import standin.StandInServer;

/** The start, the root command and the tasks on Bukkit's scheduler, on the stand-in server. */
class StartTest {

    @TempDir
    static Path dir;
    static StandInServer server;
    /**
     * Holds the lines printed while the plugin started, kept for the first test.
     */
    static List<String> started;

    @BeforeAll
    static void start() {
        // Out's line list is shared and keeps growing, so its size is noted before the start and
        // only the lines after it are copied.
        int from = Out.lines().size();
        server = Hawn.start(dir);
        started = List.copyOf(Out.lines().subList(from, Out.lines().size()));
        server.run("join Steve");
        server.run("op Steve");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /** Calls a static method of Tasks, in the plugin's class loader. */
    static Object tasks(StandInServer server, String name, Class<?>[] types, Object... args) throws Exception {
        return server.pluginClass("fr.lanvatix.hawn.utility.Tasks").getMethod(name, types).invoke(null, args);
    }

    /** Calls a method of a Task handle. */
    static Object task(StandInServer server, Object handle, String name) throws Exception {
        return server.pluginClass("fr.lanvatix.hawn.utility.Task").getMethod(name).invoke(handle);
    }

    /**
     * These parameter lists pick the Tasks overload: run once, run after a delay, or repeat.
     */
    static final Class<?>[] ONCE = {Runnable.class};
    static final Class<?>[] LATER = {Runnable.class, long.class};
    static final Class<?>[] TIMER = {Runnable.class, long.class, long.class};

    @Test
    void enablesAndHelpTakesItsTextsFromThePack() throws Exception {
        has(started, "[console] [Hawn] Hawn is enabled");
        List<String> help = server.run("Steve /hawn help");
        assertEquals(9, help.size(), help.toString());
        assertEquals("[Steve] chat: &8- &e/hawn reload &8: &7Reload the configuration files", help.get(0));
        assertEquals("[Steve] chat: &8- &e/hawn rank &8: &7Give, remove or see the rank of a player (Ranks.yml)", help.get(8));

        Path admin = dir.resolve("plugins/Hawn/Messages/en_US/Admin.yml");
        // The help texts come from the en_US message pack, so after this edit and /hawn reload the
        // reload line shows the new text.
        Files.writeString(admin, Files.readString(admin).replace("Reload the configuration files", "Read the files again"));
        has(server.run("Steve /hawn reload"), "[Steve] chat: &aConfiguration reloaded");
        // no sub-command is help
        assertEquals("[Steve] chat: &8- &e/hawn reload &8: &7Read the files again", server.run("Steve /hawn").get(0));
    }

    @Test
    void unknownSubCommandAndNoPermission() {
        assertEquals(List.of("[Steve] chat: &cError, try /hawn"), server.run("Steve /hawn nope"));
        server.run("join Bob");
        // Bob is not op but still gets all nine help lines; running reload is refused, and the
        // message names the permission.
        assertEquals(9, server.run("Bob /hawn help").size());
        assertEquals(List.of("[Bob] chat: &3[&bHawn&3] &cYou don't have the permission &7(hawn.command.hawn.reload)"),
                server.run("Bob /hawn reload"));
        server.run("quit Bob");
    }

    @Test
    void aCommandThatThrowsEndsInSafeCommandsMessages() throws Exception {
        // guard returns a CommandMap whose commands are wrapped by SafeCommands, and boom is
        // registered through it. With no argument, args[0] throws ArrayIndexOutOfBoundsException,
        // which comes out as the usage with <command> replaced by boom. Any other exception is
        // logged to the console, and the player is told to tell an admin.
        CommandMap map = (CommandMap) server.pluginClass("fr.lanvatix.hawn.command.SafeCommands")
                .getMethod("guard", CommandMap.class).invoke(null, Bukkit.getCommandMap());
        map.register("test", new Command("boom", "", "/<command> <what>", List.of()) {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                if (args[0].equals("fail")) {
                    throw new IllegalStateException("broken");
                }
                return true;
            }
        });
        // an index out of bounds: wrong arguments, with the usage and no error in the console
        assertEquals(List.of("[Steve] chat: &3[&bHawn&3] &cWrong arguments. Usage: &e/boom <what>"), server.run("Steve /boom"));

        List<String> out = server.run("Steve /boom fail");
        has(out, "[console] [Hawn] ERROR The command /boom fail of Steve failed. Please report it on GitHub with this error:: java.lang.IllegalStateException: broken");
        has(out, "[Steve] chat: &3[&bHawn&3] &cThis command failed: the error is written in the console, tell an admin");
    }

    @Test
    void tasksRunOnceLaterAndRepeatUntilCancelled() throws Exception {
        List<String> ran = new CopyOnWriteArrayList<>();
        // Counting ticks from 1: next runs on tick 1, and timer, with delay 1 and period 2, runs
        // on ticks 1, 3 and so on. later, with delay 3, runs on tick 3, and dropped is cancelled
        // before any tick. So tick 1 gives next and timer, and ticks 2 and 3 give later and then
        // timer. Once timer is cancelled, four more ticks add nothing and the count stays at 4.
        tasks(server, "next", ONCE, (Runnable) () -> ran.add("next"));
        tasks(server, "later", LATER, (Runnable) () -> ran.add("later"), 3L);
        Object timer = tasks(server, "timer", TIMER, (Runnable) () -> ran.add("timer"), 1L, 2L);
        Object dropped = tasks(server, "later", LATER, (Runnable) () -> ran.add("dropped"), 2L);
        tasks(server, "cancel", new Class<?>[]{Integer.class}, task(server, dropped, "getTaskId"));
        assertTrue(ran.isEmpty(), ran.toString());

        server.run("tick");
        assertEquals(List.of("next", "timer"), ran);
        server.run("tick 2");
        assertEquals(List.of("next", "timer", "later", "timer"), ran);

        tasks(server, "cancel", new Class<?>[]{Integer.class}, task(server, timer, "getTaskId"));
        server.run("tick 4");
        assertEquals(4, ran.size(), ran.toString());
    }

    @Test
    void cancelAllStopsEveryTask() throws Exception {
        List<String> ran = new CopyOnWriteArrayList<>();
        tasks(server, "later", LATER, (Runnable) () -> ran.add("later"), 2L);
        tasks(server, "timer", TIMER, (Runnable) () -> ran.add("timer"), 1L, 1L);
        tasks(server, "async", ONCE, (Runnable) () -> ran.add("async"));
        // cancelAll drops the async task too, so nothing runs in the next three ticks.
        tasks(server, "cancelAll", new Class<?>[0]);
        server.run("tick 3");
        assertTrue(ran.isEmpty(), ran.toString());
    }

    @Test
    void aPlayersTaskEndsWhenThePlayerQuits() throws Exception {
        server.run("join Ann");
        List<String> ran = new CopyOnWriteArrayList<>();
        // The timer is tied to Ann, with delay 1 and period 1, so two ticks give two runs. After
        // her death it still runs once more, and after she quits it stops and reports itself
        // cancelled.
        Object timer = tasks(server, "timer", new Class<?>[]{Entity.class, Runnable.class, long.class, long.class},
                Bukkit.getPlayerExact("Ann"), (Runnable) () -> ran.add("Ann"), 1L, 1L);
        server.run("tick 2");
        assertEquals(2, ran.size());
        // a dead player is still there, as on Folia
        server.run("Ann die");
        server.run("tick");
        assertEquals(3, ran.size());

        server.run("quit Ann");
        server.run("tick 2");
        assertEquals(3, ran.size());
        assertEquals(true, task(server, timer, "isCancelled"));
    }
}
