/*
 * Drives the parkour feature through text commands on one server shared by all tests, and checks
 * the lines each command prints. start() lays out jump along x at height 64, with the start at 0,
 * checkpoints at 5 and 10 and the end at 15, and adds a record action to its file. Records and
 * runs stay on the server between tests, so each test uses its own player, and half is built at
 * height 80, away from jump.
 */
package fr.lanvatix.hawn;

import static fr.lanvatix.hawn.Hawn.has;
import static fr.lanvatix.hawn.Hawn.hasNot;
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

/** Parkours: the runs, the records and the parkour command, on the stand-in server. */
class ParkoursTest {

    @TempDir
    static Path dir;
    static StandInServer server;

    @BeforeAll
    static void start() throws Exception {
        server = Hawn.start(dir);
        server.run("join Steve");
        server.run("op Steve");
        // start 0, checkpoints 5 and 10, end 15
        server.run("Steve move 0 64 0");
        server.run("Steve /hawn parkour create jump");
        // Checkpoints are numbered in the order they are added, so x 5 is checkpoint 1 and x 10 is
        // checkpoint 2.
        for (String x : new String[]{"5", "10"}) {
            server.run("Steve move " + x + " 64 0");
            server.run("Steve /hawn parkour addcheckpoint jump");
        }
        server.run("Steve move 15 64 0");
        server.run("Steve /hawn parkour setend jump");
        Path file = dir.resolve("plugins/Hawn/Parkours/jump.yml");
        // Swaps the empty record action list for one that prints record and the time, so a best
        // time shows in chat; the reload makes the plugin read the edited file.
        Files.writeString(file, Files.readString(file).replace("Record-Actions: []", "Record-Actions: ['record %time%']"));
        server.run("console hawn reload");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /** A whole run on jump; the ms waited before the end. */
    private static List<String> run(String player, long wait) throws Exception {
        // x 20 is off the course, so the step onto x 0 is a fresh start; only the lines of the
        // last move are returned.
        server.run(player + " move 20 64 0");
        server.run(player + " move 0 64 0");
        server.run(player + " move 5 64 0");
        server.run(player + " move 10 64 0");
        Thread.sleep(wait);
        return server.run(player + " move 15 64 0");
    }

    @Test
    void runCheckpointsFallFinishAndRecords() throws Exception {
        server.run("join Ann");
        server.run("Ann move 20 64 0");
        List<String> out = server.run("Ann move 0 64 0");
        has(out, "[Ann] item 3: SLIME_BALL x1 \"&aBack to the checkpoint &7(right click)\"");
        has(out, "[Ann] item 5: BARRIER x1");
        // checkpoint 2 before 1 does not count, and the end wants every checkpoint
        hasNot(server.run("Ann move 10 64 0"), "Checkpoint");
        has(server.run("Ann move 15 64 0"), "[Ann] chat: &3[&bHawn&3] &cReach the checkpoint &e1 &cfirst");
        has(server.run("Ann move 5 64 0"), "[Ann] actionbar: &aCheckpoint &e1&7/&e2");
        has(server.run("Ann move 10 64 0"), "[Ann] actionbar: &aCheckpoint &e2&7/&e2");
        // 8 blocks under the last checkpoint: back on it
        hasNot(server.run("Ann move 10 57 0"), "teleport");
        // y 57 is 7 blocks under 64 and nothing happens; y 56 is 8 under and puts Ann on the
        // middle of checkpoint 2, at 10.5, 64, 0.5.
        has(server.run("Ann move 10 56 0"), "[Ann] teleport: world 10.5 64 0.5");
        Thread.sleep(300);
        out = server.run("Ann move 15 64 0");
        // Times print as minutes:seconds.millis, so 65000 ms shows as 1:05.000; only the 0:00.
        // prefix is checked.
        has(out, "[Ann] title: &a0:00.");
        has(out, "[Ann] chat: record 0:00.");
        has(out, "[Ann] item 3: empty");
        has(server.run("Steve /hawn parkour top jump"), "[Steve] chat: &8 1. &eAnn &7- &a0:00.");

        // slower: no record; faster: the record actions
        out = run("Ann", 600);
        // The first time includes the 300 ms sleep, so the run with a 600 ms wait is slower and
        // fires no record action, while the run with no wait beats it.
        has(out, "[Ann] title: &a0:00.");
        hasNot(out, "record");
        has(run("Ann", 0), "[Ann] chat: record 0:00.");
    }

    @Test
    void fallBackToTheStartKeepsTheRun() {
        server.run("join Cat");
        server.run("Cat move 20 64 0");
        server.run("Cat move 0 64 0");
        // y 56 is 8 blocks under the start at 64, so Cat goes back to its middle and the run is
        // kept.
        has(server.run("Cat move 1 56 0"), "[Cat] teleport: world 0.5 64 0.5");
        // the teleport wins over the fall: a step on the start block is no new start
        hasNot(server.run("Cat move 0.8 64 0.8"), "started");
    }

    @Test
    void checkpointAndQuitItems() {
        server.run("join Bob");
        server.run("Bob move 20 64 0");
        server.run("Bob move 0 64 0");
        server.run("Bob move 5 64 0");
        server.run("Bob hold 3");
        // Using the slot 3 item takes Bob back to checkpoint 1, at x 5.
        has(server.run("Bob use"), "[Bob] teleport: world 5.5 64 0.5");
        server.run("Bob hold 5");
        List<String> out = server.run("Bob use");
        has(out, "[Bob] chat: &3[&bHawn&3] &7You left the parkour &ejump");
        has(out, "[Bob] item 5: empty");
        server.run("Bob move 10 64 0");
        hasNot(server.run("Bob move 15 64 0"), "title");
    }

    @Test
    void topResetRemoveCheckpointAndNotReady() throws Exception {
        server.run("Steve move 0 80 0");
        server.run("Steve /hawn parkour create half");
        List<String> out = server.run("Steve /hawn parkour info half");
        has(out, "has no end yet");
        server.run("Steve move 3 80 0");
        // A parkour without an end starts no run when its start is stepped on.
        hasNot(server.run("Steve move 0 80 0"), "started");

        for (String x : new String[]{"1", "2", "3"}) {
            server.run("Steve move " + x + " 81 0");
            server.run("Steve /hawn parkour addcheckpoint half");
        }
        // Removing checkpoint 2 of three renumbers the rest, so 3 is gone and the file keeps the
        // positions of 1 and 3.
        has(server.run("Steve /hawn parkour removecheckpoint half 2"), "Checkpoint &e2 &7of &ehalf &7removed, &e2 &7left");
        assertTrue(Files.readString(dir.resolve("plugins/Hawn/Parkours/half.yml")).contains("Checkpoints:\n- 1 81 0\n- 3 81 0\n"));
        has(server.run("Steve /hawn parkour removecheckpoint half 3"), "has no checkpoint &e3");

        // Records are keyed by parkour, then by player UUID, with Time in ms; the reload reads
        // them.
        Files.writeString(dir.resolve("plugins/Hawn/StockageInfo/Parkour-Records.yml"), String.join("\n",
                "half:", "  00000000-0000-0000-0000-00000000000a: {Name: Zed, Time: 65000}",
                "  00000000-0000-0000-0000-00000000000b: {Name: Amy, Time: 3000}", ""));
        server.run("console hawn reload");
        out = server.run("Steve /hawn parkour top half");
        assertEquals(List.of("[Steve] chat: &3[&bHawn&3] &7The best times on &ehalf&7:",
                "[Steve] chat: &8 1. &eAmy &7- &a0:03.000", "[Steve] chat: &8 2. &eZed &7- &a1:05.000"), out);
        // The lower-case zed still removes Zed's record; after that, reset with no name clears the
        // whole parkour.
        server.run("Steve /hawn parkour reset half zed");
        out = server.run("Steve /hawn parkour top half");
        has(out, "1. &eAmy");
        hasNot(out, "Zed");
        server.run("Steve /hawn parkour reset half");
        has(server.run("Steve /hawn parkour top half"), "Nobody has finished &ehalf");
    }
}
