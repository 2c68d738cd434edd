/*
 * Checks the menus loaded from YAML: the profile menu and the language menu it opens, the menu
 * command, and a hand-written test.yml. That file covers view and click requirements, item
 * priority per slot, actions per click kind, an animated name and the checks the debug command
 * reports. One server and one folder serve every test, so each test joins its own player. Some
 * clicks open their next window only on a later tick, so those tests run "tick 2" before looking
 * at the window.
 */
package fr.lanvatix.hawn;

import static fr.lanvatix.hawn.Hawn.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Menus and the language menu, on the stand-in server. */
class MenusTest {

    /**
     * Static, because test.yml is written once into the folder of the single server started before
     * all tests.
     */
    @TempDir
    static Path dir;
    static StandInServer server;

    /**
     * The start writes the default menus, and test.yml is added afterwards. The reload at the end
     * is what makes the running server read it.
     */
    @BeforeAll
    static void start() throws Exception {
        server = Hawn.start(dir);
        // Written after the first start, which writes the default menus
        Files.writeString(dir.resolve("plugins/Hawn/Menus/test.yml"), String.join("\n",
                "Title: '&8Test'",
                "Rows: 1",
                "Animations:",
                "  wave:",
                "    refresh-time-ticks: 20",
                "    text: ['&aA', '&bB', '&cC']",
                "Items:",
                "  plain:",
                "    Slot: 0",
                "    Material: STONE",
                "    Name: Plain",
                "    Priority: 2",
                "  vip:",
                "    Slot: 0",
                "    Material: DIAMOND",
                "    Name: Vip",
                "    Priority: 1",
                "    View-Requirements: ['permission: test.vip']",
                "  locked:",
                "    Slot: 1",
                "    Material: IRON_BARS",
                "    Click-Requirements:",
                "      Conditions: ['permission: test.click']",
                "      Deny: ['denied']",
                "    Actions: ['allowed']",
                "  kinds:",
                "    Slot: 2",
                "    Material: STICK",
                "    Left-Actions: ['left']",
                "    Right-Actions: ['right']",
                "    Actions: ['other']",
                "  wave:",
                "    Slot: 3",
                "    Material: PAPER",
                "    Name: '{anim_wave}'",
                "  bad:",
                "    Slot: 9",
                "    Name: '{anim_nope}'",
                ""));
        server.run("console hawn reload");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Finds the last output line for a slot, so when one run draws a slot more than once the
     * latest drawing wins. It returns "" when the slot never shows, which fails the assertions and
     * prints the empty text.
     */
    private static String slot(List<String> out, String player, int slot) {
        String head = "[" + player + "] slot " + slot + ":";
        return out.stream().filter(l -> l.startsWith(head)).reduce((a, b) -> b).orElse("");
    }

    @Test
    void profileLanguageMenuThenBack() {
        server.run("join Ann");
        List<String> out = server.run("Ann /profile");
        // The title is animated: &8 or &5 by the frame
        has(out, "Profile of Ann (45)");
        has(out, "[Ann] slot 4: PLAYER_HEAD x1 \"&eAnn\"");
        // Slot 31 of the profile shows the player's language code, en_US before any choice.
        assertTrue(slot(out, "Ann", 31).contains("en_US"), slot(out, "Ann", 31));

        server.run("Ann click 31");
        out = server.run("tick 2");
        has(out, "[Ann] window: &8Choose your language (27)");
        // Slot 12 of the language menu is German, which a click then chooses.
        assertEquals("[Ann] slot 12: BLACK_BANNER x1 \"&eDeutsch\" [&7Click to choose it]", slot(out, "Ann", 12));

        // [language]: de_DE then [refresh]: the chosen item of that slot shows, glowing
        out = server.run("Ann click 12");
        // After choosing, the same slot is redrawn at once with its chosen look: marked name and
        // glowing.
        assertTrue(slot(out, "Ann", 12).startsWith("[Ann] slot 12: BLACK_BANNER x1 \"&a» Deutsch «\""), slot(out, "Ann", 12));
        assertTrue(slot(out, "Ann", 12).endsWith(" glow"), slot(out, "Ann", 12));
        server.run("tick 2");

        // [back]: the profile again, in German
        server.run("Ann click 18");
        out = server.run("tick 2");
        // The profile title now uses the German pack, because the choice in slot 12 set Ann's
        // language to de_DE.
        has(out, "Profil von Ann (45)");
        assertTrue(slot(out, "Ann", 31).contains("de_DE"), slot(out, "Ann", 31));
        server.run("op Ann");
        // Once Ann is op, the menu command's usage line also comes in German.
        has(server.run("Ann /hawn menu"), "/hawn menu open <Menü> [Spieler]");
    }

    @Test
    void menuCommandAndOpenCommands() {
        server.run("join Bob");
        // The menu names come from the files in Menus, the three written by default plus test.yml.
        has(server.run("console hawn menu list"), "Menus: &elanguage&7, &eprofile&7, &eservers&7, &etest");
        List<String> out = server.run("console hawn menu open servers Bob");
        has(out, "[Bob] window: ");
        has(out, "[Bob] slot 15: PLAYER_HEAD x1 \"&6Bob\"");
        has(out, "The menu &eservers &7is open for &eBob");
        // An unknown menu gives two messages, one in the target's chat and one as the command's
        // result.
        out = server.run("console hawn menu open nope Bob");
        has(out, "[Bob] chat: &3[&bHawn&3] &cThe menu &enope &cdoes not exist");
        has(out, "The menu &enope &cwas not opened for &eBob");
        has(server.run("Bob /language"), "[Bob] window: &8Choose your language (27)");
        has(server.run("Bob /servers"), "[Bob] slot 11: GRASS_BLOCK");
    }

    @Test
    void requirementsPriorityAndClickKinds() {
        server.run("join Cid");
        // Slot 0 holds both "vip" (priority 1) and "plain" (priority 2). Cid lacks test.vip, so
        // the next candidate, "plain", shows.
        List<String> out = server.run("console hawn menu open test Cid");
        // Vip comes first by its priority, but its view requirement fails
        assertTrue(slot(out, "Cid", 0).startsWith("[Cid] slot 0: STONE x1 \"Plain\""), slot(out, "Cid", 0));
        // Without test.click, the click runs the Deny list instead of Actions.
        out = server.run("Cid click 1");
        has(out, "[Cid] chat: denied");
        assertTrue(out.stream().noneMatch(l -> l.contains("allowed")), out.toString());
        has(server.run("Cid click 2 left"), "[Cid] chat: left");
        has(server.run("Cid click 2 right"), "[Cid] chat: right");
        // A shift right click counts as a right click; the middle click has no kind of its own, so
        // it falls back to Actions.
        has(server.run("Cid click 2 shift_right"), "[Cid] chat: right");
        has(server.run("Cid click 2 middle"), "[Cid] chat: other");

        // Op passes both permission requirements. Reopening the menu redraws slot 0 with the
        // diamond, and the locked item now runs its actions.
        server.run("op Cid");
        server.run("Cid close");
        out = server.run("console hawn menu open test Cid");
        assertTrue(slot(out, "Cid", 0).startsWith("[Cid] slot 0: DIAMOND x1 \"Vip\""), slot(out, "Cid", 0));
        has(server.run("Cid click 1"), "[Cid] chat: allowed");
    }

    @Test
    void animatedNameChangesOnItsFrame() throws Exception {
        server.run("join Dan");
        String before = slot(server.run("console hawn menu open test Dan"), "Dan", 3);
        // One frame is 20 ticks (1 s) of the clock; three frames, so one or two frames later differs
        Thread.sleep(1200);
        String after = slot(server.run("tick 20"), "Dan", 3);
        assertTrue(after.startsWith("[Dan] slot 3: PAPER"), after);
        assertNotEquals(before, after);
    }

    @Test
    void checkNamesSlotOutsideAndUnknownAnimation() {
        List<String> out = server.run("console hawn debug");
        // One row gives slots 0 to 8, so slot 9 is reported instead of being placed.
        has(out, "Menus/test.yml: Items.bad slot 9 is outside the menu (0 to 8)");
        has(out, "Menus/test.yml: Items.bad.Name uses {anim_nope}, but there is no Animations.nope");
    }
}
