/*
 * Drives the npc command and checks the packets each player receives and what clicking an NPC
 * runs. Every test gets its own folder and a new server with Steve joined and op, so NPC ids and
 * files start fresh. That is why the first NPC always has id 1900000000 here. Two tests replace
 * that server with one started with other options.
 */
package fr.lanvatix.hawn;

import static fr.lanvatix.hawn.Hawn.has;
import static fr.lanvatix.hawn.Hawn.hasNot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** NPCs: the npc command, their packets per player and their clicks, on the stand-in server. */
class NpcsTest {

    @TempDir
    Path dir;
    StandInServer server;

    @BeforeEach
    void start() {
        // A new server per test, so a created NPC or its file never leaks into the next test.
        server = Hawn.start(dir);
        server.run("join Steve");
        server.run("op Steve");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    @Test
    void createSpawnsForNearPlayersOnlyAndWalkingAwayDestroys() {
        server.run("join Far");
        server.run("Far move 200 64 200");
        // The NPC is placed where Steve stands, at 0 64 0; "//n" in the command becomes a line
        // break in the name.
        has(server.run("Steve /hawn npc create guide &eHello//n&7there"), "The NPC &eguide &7is created");
        assertTrue(Files.exists(dir.resolve("plugins/Hawn/NPCs/guide.yml")));

        List<String> out = server.run("tick 30");
        // The packets come on ticks, and only to players near the NPC: Far, at 200 64 200, gets
        // none.
        has(out, "[Steve] packet: SpawnEntity id=1900000000 type=PLAYER at 0.0 64.0 0.0");
        has(out, "[Steve] packet: EntityMetadata id=1899999999 15=3 27=1 23=\"&eHello\\n&7there\"");
        has(out, "[Steve] packet: EntityHeadLook id=1900000000");
        hasNot(out, "[Far] packet");

        server.run("Steve move 100 64 100");
        // After Steve walks away, both the NPC and the second id carrying its name are destroyed
        // for him.
        has(server.run("tick 5"), "[Steve] packet: DestroyEntities ids=1900000000,1899999999");
    }

    @Test
    void nameAsArmorStandsBefore1194PerLanguage(@TempDir Path other) {
        // The server from start() is stopped first; the new one, on another folder, is stopped by
        // stop().
        server.stop();
        server = Hawn.start(other, "--version", "1.19.2");
        server.run("join Steve");
        server.run("op Steve");
        server.run("join Ann");
        server.run("Ann locale fr_fr");
        server.run("Steve /hawn npc create guide &eHello//n{lang_menu.servers}");
        List<String> out = server.run("tick 30");
        // On this version the NPC is spawned with a SpawnPlayer packet, and its name goes on
        // separate armor stands.
        has(out, "[Ann] packet: SpawnPlayer id=1900000000 at 0.0 64.0 0.0");
        has(out, "[Steve] packet: SpawnEntity id=1899999999 type=ARMOR_STAND at 0.0 66.13 0.0");
        has(out, "[Steve] packet: EntityMetadata id=1899999998 0=32 5=true 15=16 2=\"Servers\" 3=true");
        // The {lang_menu.servers} key is filled per viewer, so Steve gets English and Ann, with
        // locale fr_fr, gets French.
        has(out, "[Ann] packet: EntityMetadata id=1899999998 0=32 5=true 15=16 2=\"Serveurs\" 3=true");
    }

    @Test
    void rightClickRunsItsActionsOnceWithinTheGuard() throws Exception {
        server.run("Steve /hawn npc create guide");
        server.run("Steve /hawn npc addaction guide right [send-actionbar]: hi");
        server.run("tick 30");
        List<String> out = new ArrayList<>(server.run("Steve interact-entity 1900000000"));
        out.addAll(server.run("Steve interact-entity 1900000000"));
        out.addAll(server.run("tick 1"));
        // Two clicks in quick succession count once, so the action bar message appears a single
        // time.
        assertEquals(1, out.stream().filter(l -> l.equals("[Steve] actionbar: &fhi")).count(), out.toString());
        // no left-click actions: an attack after the guard runs nothing
        Thread.sleep(450);
        out = server.run("Steve attack-entity 1900000000");
        out.addAll(server.run("tick 1"));
        hasNot(out, "actionbar");
    }

    @Test
    void removeActionByNumberAndBadSide() throws Exception {
        server.run("Steve /hawn npc create guide");
        server.run("Steve /hawn npc addaction guide right second");
        // Create already gives the NPC one right click action, so "second" is number 2. Removing
        // number 1, counted from 1, leaves just "second".
        has(server.run("console hawn npc removeaction guide right 1"), "now has &e1 right&7 click action(s)");
        assertTrue(Files.readString(dir.resolve("plugins/Hawn/NPCs/guide.yml")).contains("Right-Click:\n  - second\n"));
        // One action is left, so number 2 no longer exists.
        has(server.run("console hawn npc removeaction guide right 2"), "has no right click action &e2");
        has(server.run("console hawn npc removeaction guide up 1"), "Write left (left click) or right (right click)");
    }

    @Test
    void badNameAndConsoleCreate() {
        // A dot is refused, and no file is written for the name.
        has(server.run("Steve /hawn npc create bad.name"), "The name of an NPC: letters, numbers, _ and -");
        assertFalse(Files.exists(dir.resolve("plugins/Hawn/NPCs/bad.name.yml")));
        // From the console, create answers with its usage line instead of creating the NPC.
        has(server.run("console hawn npc create guide"), "/hawn npc create <name> [name above]");
    }

    @Test
    void withoutPacketEventsEverySubCommandSaysSo(@TempDir Path other) {
        server.stop();
        // Started without PacketEvents, every npc sub-command, even one for an NPC that does not
        // exist, answers with the same message.
        server = Hawn.start(other, "--no-packetevents");
        for (String sub : new String[]{"create guide", "delete guide", "list", "info guide", "movehere guide", "rename guide x",
                "skin guide Notch", "addaction guide right x", "removeaction guide right 1", "enable guide", "disable guide"}) {
            has(server.run("console hawn npc " + sub), "The NPCs need the plugin &ePacketEvents");
        }
    }
}
