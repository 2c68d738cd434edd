/*
 * Checks on the test server that one click on a menu item runs each of its action lines in order.
 * The menu file is written before the server starts so that it is loaded at startup. The main test
 * traces both the immediate output of the click and the delayed lines over the following ticks.
 */
package fr.lanvatix.hawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** The actions of the files (ConfigEventUtils.ExecuteEvent), run by a menu item, on the stand-in server. */
class ActionsTest {

    @TempDir
    static Path dir;
    static StandInServer server;

    @BeforeAll
    static void start() throws Exception {
        // Written before Hawn.start so the menu is read on startup without a reload.
        Path menus = Files.createDirectories(dir.resolve("plugins/Hawn/Menus"));
        // Slot 0 of a one-row menu holds every action. The failing command, the unknown [nope] tag
        // and the two delay-4 lines are there on purpose, to check the failure paths and the order
        // of execution.
        Files.writeString(menus.resolve("acts.yml"), String.join("\n",
                "Title: Acts",
                "Rows: 1",
                "Items:",
                "  all:",
                "    Slot: 0",
                "    Material: STONE",
                "    Actions:",
                "    - '%prefix% &aHi %player%'",
                "    - '[send-title]: &6Big//n &7small'",
                "    - '[send-actionbar]: &eBar %player%'",
                "    - '[sounds]: ENTITY_PLAYER_LEVELUP'",
                "    - '[command-player]: /hawn nope'",
                "    - '[bungee]: lobby'",
                "    - '[nope]: x'",
                "    - '[language]: es_ES'",
                "    - '[delay[3]]: {lang_menu.back}'",
                "    - '[delay[4]]: [language]: client'",
                "    - '[delay[4]]: {lang_menu.back}'",
                ""));
        server = Hawn.start(dir);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void eachActionDoesWhatItNames() {
        server.run("join Eve");
        server.run("console hawn menu open acts Eve");
        // Console lines appear in the same list as the player's lines, in the order the actions
        // ran.
        List<String> out = server.run("Eve click 0");
        assertEquals(List.of(
                "[Eve] chat: &3[&bHawn&3] &aHi Eve",
                "[Eve] title: &6Big // &7small",
                "[Eve] actionbar: &eBar Eve",
                "[Eve] sound: ENTITY_PLAYER_LEVELUP 1 1",
                "[Eve] chat: &cError, try /hawn",
                "[Eve] plugin-message: BungeeCord Connect lobby",
                "[console] WARN Hawn | (Configuration error): The action [nope]: x is not recognized, nothing is done",
                "[console] WARN Hawn | (Configuration error): Notes: Menus none"), out);

        // The delayed lines run on their tick: in the chosen language, then in the client's again
        assertEquals(List.of(), server.run("tick 2"));
        // On the third tick, the delay-3 line is shown in the language chosen just before it.
        assertEquals(List.of("[Eve] chat: Volver"), server.run("tick"));
        // Both delay-4 lines run on the fourth tick in file order. The language therefore goes
        // back to the client's before the message is resolved.
        assertEquals(List.of("[Eve] chat: Back"), server.run("tick"));
    }

    @Test
    void aTypedTextHoldsNoPlaceholder() {
        server.run("join Fay");
        // The typed menu name keeps its %player% as plain text and is not replaced by the player's
        // name.
        assertTrue(server.run("console hawn menu open %player% Fay")
                .contains("[Fay] chat: &3[&bHawn&3] &cThe menu &e%player% &cdoes not exist"));
    }
}
