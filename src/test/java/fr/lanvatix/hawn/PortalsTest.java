/*
 * Tests portals by moving players through a box made from two corners. The create helper sets the
 * corners by moving Steve, and it leaves him at the second one. enter moves a player from outside
 * the box to a point inside it, so the step counts as walking in. A portal's action text comes out
 * as a chat line, which the checks look for, and each test uses its own names and coordinates on
 * the shared server.
 */
package fr.lanvatix.hawn;

import static fr.lanvatix.hawn.Hawn.has;
import static fr.lanvatix.hawn.Hawn.hasNot;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Portals: the walk-in, the portal blocks and the portal command, on the stand-in server. */
class PortalsTest {

    @TempDir
    static Path dir;
    static StandInServer server;

    @BeforeAll
    static void start() {
        server = Hawn.start(dir);
        server.run("join Steve");
        server.run("op Steve");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /** A portal from x1 y1 z1 to x2 y2 z2 of the world, made by Steve's pos1 and pos2. */
    private static List<String> create(String name, String from, String to, String action) {
        server.run("Steve move " + from);
        server.run("Steve /hawn portal pos1");
        server.run("Steve move " + to);
        server.run("Steve /hawn portal pos2");
        return server.run("Steve /hawn portal create " + name + " " + action);
    }

    private static List<String> enter(String player) {
        server.run(player + " move 0 64 20");
        return server.run(player + " move 1 64 0");
    }

    @Test
    void walkInCooldownPermissionAndDisabled() throws Exception {
        // The box spans x 0 to 2, y 64 to 66 and z 0, which gives 3 × 3 × 1 = 9 blocks.
        has(create("gate", "0 64 0", "2 66 0", "welcome"), "The portal &egate &7is created (&e9 &7blocks)");
        Path file = dir.resolve("plugins/Hawn/Portals/gate.yml");
        // The cooldown is cut to 1 s and a permission is added; the reload makes the plugin read
        // the edit.
        Files.writeString(file, Files.readString(file).replace("Cooldown-Seconds: 3", "Cooldown-Seconds: 1")
                .replace("Permission: ''", "Permission: test.gate"));
        server.run("console hawn reload");

        has(enter("Steve"), "[Steve] chat: welcome");
        // A second entry within the 1 s cooldown does nothing, and the 1100 ms sleep outlasts the
        // cooldown.
        hasNot(enter("Steve"), "welcome");
        Thread.sleep(1100);
        has(enter("Steve"), "[Steve] chat: welcome");

        server.run("join Bob");
        hasNot(enter("Bob"), "welcome");
        server.run("Bob perm test.gate");
        has(enter("Bob"), "[Bob] chat: welcome");

        server.run("Steve /hawn portal disable gate");
        Thread.sleep(1100);
        // Once the portal is disabled, it does nothing even for Bob, who has the permission, after
        // the cooldown has passed.
        hasNot(enter("Bob"), "welcome");
    }

    @Test
    void fillClearAndTooBig() {
        // The box 100 × 64..66 × 100..102 holds 9 blocks, and this stone stays, so 8 become portal
        // blocks.
        server.run("block 100 65 101 STONE");
        create("wall", "100 64 100", "100 66 102", "wall");
        List<String> out = server.run("Steve /hawn portal fill wall");
        // The output of two ticks is added, so the message may come from the command or from a
        // later tick.
        out.addAll(server.run("tick 2"));
        has(out, "The portal &ewall &7is filled with &e8 &7portal blocks");
        Block b = Bukkit.getWorld("world").getBlockAt(100, 66, 102);
        assertEquals(Material.NETHER_PORTAL, b.getType());
        assertEquals(Material.STONE, Bukkit.getWorld("world").getBlockAt(100, 65, 101).getType());

        out = server.run("Steve /hawn portal clear wall");
        out.addAll(server.run("tick 2"));
        has(out, "&e8 &7portal blocks removed from &ewall");
        assertEquals(Material.AIR, b.getType());

        create("big", "200 64 200", "216 80 216", "big");
        // x, y and z each span 17 blocks, so 17³ = 4913, which is above the limit of 4096.
        has(server.run("Steve /hawn portal fill big"), "The portal &ebig &chas &e4913 &cblocks: at most &e4096");
    }

    @Test
    void portalTravelCancelledInZoneAndCornersInTwoWorlds() {
        create("door", "50 64 50", "50 64 50", "door");
        // Steve stands at 50 64 50, inside door, where create left him, so portal travel is
        // cancelled.
        has(server.run("Steve portal"), "[Steve] portal cancelled");
        // the travel ends in a zone of the nether: a teleport is no step into it
        create("below", "7 64 7 world_nether", "7 64 7 world_nether", "below");
        server.run("Steve move 60 64 60 world");
        List<String> out = server.run("Steve portal");
        hasNot(out, "portal cancelled");
        hasNot(out, "chat: below");

        server.run("Steve move 60 64 60 world");
        server.run("Steve /hawn portal pos1");
        server.run("Steve move 60 64 60 world_nether");
        server.run("Steve /hawn portal pos2");
        has(server.run("Steve /hawn portal create far"), "The two corners are in two worlds");
    }
}
