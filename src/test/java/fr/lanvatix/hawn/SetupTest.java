/*
 * Opens the /hawn setup menu for Steve and clicks its buttons. A module button flips its setting
 * in the event file, slot 49 finishes the setup, and slot 53 closes the menu when nothing was
 * changed. Both tests share one server.
 */
package fr.lanvatix.hawn;

import static fr.lanvatix.hawn.Hawn.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** The setup's modules page. */
class SetupTest {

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

    private static List<String> slots(List<String> out) {
        // Keeps only Steve's slot and item lines, so the exact comparisons below ignore his other
        // output.
        return out.stream().filter(l -> l.startsWith("[Steve] slot") || l.startsWith("[Steve] item")).collect(Collectors.toList());
    }

    @Test
    void aButtonFlipsItsModuleThenCloseFinishes() {
        List<String> page = server.run("Steve /hawn setup");
        // Each of the eight modules has a toggle button.
        assertEquals(8, page.stream().filter(l -> l.contains("[&7Click to turn it")).count(), page.toString());

        assertEquals(List.of("[Steve] slot 31: PAPER x1 \"&aAnti-advertising&7: &aon\" [&7Click to turn it off]"),
                slots(server.run("Steve click 31")));
        File onChat = dir.resolve("plugins/Hawn/Events/OnChat.yml").toFile();
        // The flip is saved, and OnChat.yml now has Anti-Advertising.Enable set to true.
        assertTrue(YamlConfiguration.loadConfiguration(onChat).getBoolean("Anti-Advertising.Enable"));

        // a click in the player's own inventory picks nothing up
        Bukkit.getPlayerExact("Steve").getInventory().setItem(4, new ItemStack(Material.STONE));
        assertEquals(List.of(), slots(server.run("Steve click 85")));

        has(server.run("Steve click 49"), "[Steve] chat: &3[&bHawn&3] &aSetup finished");
        // The window closes on the next tick, not during the click.
        has(server.run("tick"), "[Steve] window closed");
    }

    @Test
    void nextWithoutAChangeSaysClosed() {
        server.run("Steve /hawn setup");
        has(server.run("Steve click 53"), "[Steve] chat: &3[&bHawn&3] &7Setup closed, nothing was changed");
        // The tick lets the menu close, so it is not left open on the shared server.
        server.run("tick");
    }
}
