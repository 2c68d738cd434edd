/*
 * Checks how holograms are shown to each player by reading the packets the server prints. Each
 * test gets a fresh server and folder, because both are instance fields set up before each test.
 * Helpers write an animated hologram file and wait in real time for its next frame. Tests cover
 * range and permission, updates in place, armor stands on an older version with per-player
 * language, line limits and disabling, and the example file.
 */
package fr.lanvatix.hawn;

import static fr.lanvatix.hawn.Hawn.has;
import static fr.lanvatix.hawn.Hawn.hasNot;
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

/** Holograms: the hologram command and their display per player, on the stand-in server. */
class HologramsTest {

    /**
     * An instance field, so every test starts with an empty folder and a fresh set of files.
     */
    @TempDir
    Path dir;
    StandInServer server;

    @BeforeEach
    void start() {
        server = Hawn.start(dir);
        server.run("join Steve");
        // The op player runs the hologram commands in each test.
        server.run("op Steve");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    @Test
    void shownInRangeAndWithItsPermissionOnly() throws Exception {
        server.run("join Ann");
        server.run("join Far");
        // Moved far from the hologram, so this player should get no packets at all.
        server.run("Far move 200 64 200");
        has(server.run("Steve /hawn hologram create welcome &6Hi %player%"), "The hologram &ewelcome &7was created");
        List<String> out = server.run("tick 30");
        has(out, "[Steve] packet: SpawnEntity id=2000000000 type=TEXT_DISPLAY");
        // %player% is filled in separately for each viewer.
        has(out, "[Ann] packet: EntityMetadata id=2000000000 15=3 27=1 23=\"&6Hi Ann\"");
        hasNot(out, "[Far] packet");

        Path file = dir.resolve("plugins/Hawn/Holograms/welcome.yml");
        // Sets the empty permission on disk; the reload below is what makes it count.
        Files.writeString(file, Files.readString(file).replace("Permission: ''", "Permission: see.welcome"));
        server.run("console hawn reload");
        out = server.run("tick 30");
        // The op player is still sent the text with his own name, and the other player gets no
        // spawn.
        has(out, "[Steve] packet: EntityMetadata id=2000000000 15=3 27=1 23=\"&6Hi Steve\"");
        hasNot(out, "[Ann] packet: SpawnEntity");
    }

    /** Holograms/anim.yml in folder with the lines, its animation dots showing one then two, read by a reload. */
    private void animated(Path folder, String lines) throws Exception {
        // Takes the folder as a parameter because one test runs a second server in another folder.
        Files.writeString(folder.resolve("plugins/Hawn/Holograms/anim.yml"), String.join("\n",
                "Location: {World: world, X: 0, Y: 65, Z: 0}",
                "Lines: [" + lines + "]",
                "Animations:",
                "  dots:",
                "    refresh-time-ticks: 1",
                "    text: [one, two]",
                ""));
        server.run("console hawn reload");
    }

    /** The frames follow the clock (50 ms a frame): the passes until one a few frames later shows the other one. */
    private List<String> nextFrame() throws Exception {
        List<String> out = new ArrayList<>();
        // Runs at most 20 passes of 70 ms each, longer than one 50 ms frame per pass. It stops at
        // the first pass that yields any EntityMetadata line and returns whatever it collected, so
        // a missing frame shows up in the caller's check.
        for (int i = 0; i < 20 && out.stream().noneMatch(l -> l.contains("EntityMetadata")); i++) {
            Thread.sleep(70);
            out.addAll(server.run("tick 5"));
        }
        return out;
    }

    @Test
    void animatedLineIsUpdatedNotRespawned() throws Exception {
        animated(dir, "'{anim_dots}'");
        has(server.run("tick 30"), "[Steve] packet: SpawnEntity id=2000000000 type=TEXT_DISPLAY");
        List<String> out = nextFrame();
        // The update carries only the text entry, holding either frame, under the same id as the
        // spawned display.
        assertTrue(out.stream().anyMatch(l -> l.matches("\\[Steve] packet: EntityMetadata id=2000000000 23=\"(one|two)\"")), out.toString());
        hasNot(out, "SpawnEntity");
        hasNot(out, "DestroyEntities");
    }

    @Test
    void armorStandsBefore1194WithAnimationAndLanguagePerPlayer(@TempDir Path other) throws Exception {
        // Replaces the server. Because the field is reassigned, the after-each step stops this
        // second server.
        server.stop();
        // On 1.19.2 the holograms are sent as armor stands, as the spawn lines below check.
        server = Hawn.start(other, "--version", "1.19.2");
        server.run("join Steve");
        server.run("join Ann");
        // This player's client locale selects the French text of the lang_menu line.
        server.run("Ann locale fr_fr");
        animated(other, "'{lang_menu.servers}', '{anim_dots}'");
        List<String> out = server.run("tick 30");
        // Each line is its own stand, and the first line is placed above the second.
        has(out, "[Steve] packet: SpawnEntity id=2000000000 type=ARMOR_STAND at 0.0 65.28 0.0");
        has(out, "[Steve] packet: EntityMetadata id=2000000000 0=32 5=true 15=16 2=\"Servers\" 3=true");
        has(out, "[Ann] packet: EntityMetadata id=2000000000 0=32 5=true 15=16 2=\"Serveurs\" 3=true");
        has(out, "[Ann] packet: SpawnEntity id=1999999999 type=ARMOR_STAND at 0.0 65.0 0.0");
        // the frame's stand gets its new text in place
        out = nextFrame();
        // The animated line's stand gets its new text through metadata, without a respawn.
        assertTrue(out.stream().anyMatch(l -> l.matches("\\[Steve] packet: EntityMetadata id=1999999999 2=\"(one|two)\" 3=true")), out.toString());
        hasNot(out, "SpawnEntity");
    }

    @Test
    void setlineOutOfRangeAndDisable() throws Exception {
        server.run("Steve /hawn hologram create welcome");
        has(server.run("Steve /hawn hologram setline welcome 2 &7x"), "The hologram &ewelcome &chas no line &e2");
        server.run("tick 30");
        // Disabling sends the destroy packet at once.
        has(server.run("Steve /hawn hologram disable welcome"), "[Steve] packet: DestroyEntities ids=2000000000");
        // The off state is written to the file, so it survives a reload.
        assertTrue(Files.readString(dir.resolve("plugins/Hawn/Holograms/welcome.yml")).contains("Enable: false"));
        has(server.run("Steve /hawn hologram list"), "&ewelcome &8(off)");
        // Nothing is spawned again while it stays off.
        hasNot(server.run("tick 30"), "packet: SpawnEntity");
    }

    @Test
    void exampleIsWrittenOnce() throws Exception {
        Path example = dir.resolve("plugins/Hawn/Holograms/example.yml");
        // The example is written disabled on the first start.
        assertTrue(Files.readString(example).contains("Enable: false"));
        Files.delete(example);
        server.run("console hawn reload");
        // It is not written again once removed, even after a reload.
        assertFalse(Files.exists(example));
    }
}
