/*
 * Runs the debug command and the short commands against a server that also loads two extra
 * plug-ins. One claims /npc, and the other declares /menu but does not start. Setup ticks once
 * before any player joins, because the command left to the non-started plug-in only returns to
 * Hawn on the first tick. All tests share the server and its op player.
 */
package fr.lanvatix.hawn;

import static fr.lanvatix.hawn.Hawn.has;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * The debug command and the short commands of the root command, with a plug-in "npc" that
 * declares /npc and a plug-in "menu" that declares /menu but does not start.
 */
class DebugAndShortcutsTest {

    @TempDir
    static Path dir;
    static StandInServer server;

    @BeforeAll
    static void start() {
        // "npc" starts and keeps /npc, while "menu:off" declares /menu but does not start.
        server = Hawn.start(dir, "--plugin", "npc", "--plugin", "menu:off");
        // Needed by the last test, because /menu comes back to Hawn on this first tick.
        server.run("tick");
        server.run("join Steve");
        server.run("op Steve");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void debugListsTheConfigErrorsAndTheHiddenErrors() throws Exception {
        List<String> out = server.run("Steve /hawn debug");
        has(out, "[Steve] chat: &aNo error in the configuration files.");
        has(out, "[Steve] chat: &aNo hidden error since the start.");

        // One row gives 9 slots, numbered 0 to 8, so slot 20 is reported as outside the menu.
        Files.writeString(dir.resolve("plugins/Hawn/Menus/bad.yml"), "Title: Bad\nRows: 1\nItems:\n  far:\n    Slot: 20\n    Material: STONE\n");
        // The unclosed bracket makes this hologram file unreadable. It is passed over and listed
        // among the hidden errors.
        Files.writeString(dir.resolve("plugins/Hawn/Holograms/broken.yml"), "Location: [unclosed\n");
        server.run("console hawn reload");
        out = server.run("Steve /hawn debug");
        has(out, "[Steve] chat: &e1 &7error(s) in the configuration files:");
        has(out, "[Steve] chat: &8- &7Menus/bad.yml: Items.far slot 20 is outside the menu (0 to 8)");
        has(out, "[Steve] chat: &e1 &7option(s) on AUTO, left to another plugin:");
        has(out, "[Steve] chat: &8- &7/npc is left to npc: the command of Hawn is /hawn:npc");
        has(out, "[Steve] chat: &e1 &7error(s) that Hawn passed over since the start:");
        has(out, "[Steve] chat: &8- &7Holograms/broken.yml: org.bukkit.configuration.InvalidConfigurationException");
        has(out, "[Steve] chat: &7Plugin.Debug: true in general.yml");
        // Removed and reloaded so the other tests do not see this configuration error; the broken
        // hologram stays.
        Files.delete(dir.resolve("plugins/Hawn/Menus/bad.yml"));
        server.run("console hawn reload");
    }

    @Test
    void aShortCommandRunsTheSubCommandAndCompletesLikeIt() {
        // The short command gives exactly the same output as the full sub-command.
        assertEquals(server.run("Steve /hawn parkour list"), server.run("Steve /parkour list"));
        assertEquals(List.of("[Steve] tab: create, setstart, setend, addcheckpoint, removecheckpoint, delete, list, info, top, reset, enable, disable"),
                server.run("Steve tab parkour "));
        assertEquals(server.run("Steve tab hawn parkour t"), server.run("Steve tab parkour t"));
        server.run("join Bob");
        // A player who is not op is refused with the full sub-command's permission node and gets
        // an empty tab completion.
        assertEquals(List.of("[Bob] chat: &3[&bHawn&3] &cYou don't have the permission &7(hawn.command.hawn.parkour)"),
                server.run("Bob /parkour list"));
        assertEquals(List.of("[Bob] tab: "), server.run("Bob tab parkour "));
        // Quits so that the shared server again holds only the op player.
        server.run("quit Bob");
    }

    @Test
    void aShortCommandOfAnotherPluginIsLeftToItUnlessItDidNotStart() {
        // /npc is answered by the other plug-in, while /hawn:npc still reaches Hawn's own command.
        assertEquals(List.of("[Steve] chat: npc: /npc list"), server.run("Steve /npc list"));
        assertEquals(List.of("[Steve] chat: &3[&bHawn&3] &7No NPC in the NPCs folder"), server.run("Steve /hawn:npc list"));
        has(server.run("Steve tab hawn:npc "), "create, delete, list");
        // /menu came back to Hawn on the first tick, since the plug-in "menu" did not start
        assertEquals(server.run("Steve /hawn menu list"), server.run("Steve /menu list"));
    }
}
