/*
 * Checks that a joining player gets the compass, grappling hook, pearl mount and head in hotbar
 * slots 0, 2, 6 and 8, that these stay put and are not dropped on death, and how the hook and the
 * mount behave. Everything runs as text commands on one server shared by all three tests. Each
 * test therefore joins its own player, since players and files last for the whole class.
 */
package fr.lanvatix.hawn;

import static fr.lanvatix.hawn.Hawn.has;
import static fr.lanvatix.hawn.Hawn.hasNot;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** The join items: given on join, kept in place, the grappling hook and the pearl mount. */
class JoinItemsTest {

    /**
     * Static, so the single server started before all tests keeps one folder, which the pearl
     * mount test edits in place.
     */
    @TempDir
    static Path dir;
    static StandInServer server;

    @BeforeAll
    static void start() {
        server = Hawn.start(dir);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void givenOnJoinKeptInPlaceAndLostOnDeath() {
        // The join output lists each filled hotbar slot as "item <slot>: <material> x<amount>
        // <name>", with the name's colour codes left raw.
        List<String> out = server.run("join Alex");
        has(out, "[Alex] item 0: COMPASS x1 \"&eServers &7(right click)\"");
        has(out, "[Alex] item 2: FISHING_ROD x1 \"&6Grappling hook\"");
        has(out, "[Alex] item 6: ENDER_PEARL x1 \"&5Pearl mount\"");
        has(out, "[Alex] item 8: PLAYER_HEAD x1 \"&6Alex &7(right click)\"");
        server.run("Alex hold 0");
        // Using the compass opens the server chooser a tick later, so the window only shows in the
        // output of tick 2.
        server.run("Alex use");
        has(server.run("tick 2"), "[Alex] window: &8Choose a server");
        server.run("Alex close");

        // a shift click moves a plain item into a chest, not a join item
        Player alex = Bukkit.getPlayerExact("Alex");
        alex.getInventory().setItem(4, new ItemStack(Material.STONE));
        alex.getInventory().setItem(5, new ItemStack(Material.DIRT));
        alex.openInventory(Bukkit.createInventory(null, 27, "Chest"));
        // With a 27-slot chest open, raw slots 0 to 26 are the chest, 27 to 53 the main inventory
        // and 54 to 62 the hotbar. So 54 is hotbar slot 0, the compass, which must not move, and
        // 58 is hotbar slot 4, the stone, which lands in chest slot 0.
        hasNot(server.run("Alex click 54 shift_left"), "COMPASS");
        has(server.run("Alex click 58 shift_left"), "[Alex] slot 0: STONE");

        // Only the dirt is left to drop, because the stone was moved into the chest.
        out = server.run("Alex die");
        has(out, "[Alex] drop: DIRT");
        for (String item : new String[]{"COMPASS", "FISHING_ROD", "ENDER_PEARL", "PLAYER_HEAD"}) hasNot(out, "drop: " + item);
    }

    @Test
    void grapplingPullsThenCoolsDownAndRefusesAFarHook() {
        server.run("join Steve");
        server.run("Steve hold 2");
        // A cast first; the next IN_GROUND state is the hook landing at those coordinates, which
        // pulls Steve.
        server.run("Steve fish FISHING");
        has(server.run("Steve fish IN_GROUND 5 70 5"), "[Steve] velocity: 0.89 1.2 0.89");
        // A second use straight after the pull falls inside the cooldown.
        has(server.run("Steve fish FISHING"), "Wait a moment before using the grappling hook again");
        has(server.run("Steve fish IN_GROUND 100 70 100"), "The hook is too far away");
    }

    @Test
    void pearlMountRidesSparesOneFallAndKeepsItsHeight() throws Exception {
        server.run("join Bob");
        server.run("Bob hold 6");
        has(server.run("Bob use"), "[Bob] mount: ENDER_PEARL");
        has(server.run("Bob use"), "[Bob] dismount");
        // The first fall after a ride is spared; the second 10-block fall deals 7, the usual fall
        // damage for that height.
        hasNot(server.run("Bob fall 10"), "damage");
        has(server.run("Bob fall 10"), "[Bob] damage: FALL 7");

        Path file = dir.resolve("plugins/Hawn/CustomJoinItem/Special-PearlMount.yml");
        // Enables the height range and raises its floor to 100, then reloads, so Bob's next use is
        // refused with the range message.
        Files.writeString(file, Files.readString(file).replace("Enable: false", "Enable: true").replace("Min-Y: 0", "Min-Y: 100"));
        server.run("console hawn reload");
        has(server.run("Bob use"), "The pearl mount only flies between Y &e100 &cand &e256");
    }
}
