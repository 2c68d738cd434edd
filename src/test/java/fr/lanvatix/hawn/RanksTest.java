/*
 * Tests ranks and player visibility on one server shared by all tests. A rank set by hand in
 * Ranks.yml beats a hawn.rank permission, which beats the default. The rank shows in the tab name
 * and in a team packet to each viewer. Some tests reach plugin classes by reflection through the
 * server's plugin class loader, to call PlayerVisibility.setMode or to add a player to the vanish
 * list directly.
 */
package fr.lanvatix.hawn;

import static fr.lanvatix.hawn.Hawn.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Out;
import standin.StandInServer;

/** Ranks and player visibility, on the stand-in server with PacketEvents. */
class RanksTest {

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

    private static String ranksFile() throws Exception {
        return Files.readString(dir.resolve("plugins/Hawn/Ranks.yml"));
    }

    @Test
    void byHandBeatsPermissionBeatsDefault() throws Exception {
        // With no rank, Alex gets the default rank, player, whose prefix is &7.
        has(server.run("join Alex"), "[Alex] tab-name: &7Alex");
        server.run("Alex perm hawn.rank.mod");
        // The mod rank from the new permission is checked after 100 ticks rather than at once.
        has(server.run("tick 100"), "[Alex] tab-name: &9[Mod] Alex");

        List<String> out = server.run("Steve /hawn rank set Alex vip");
        has(out, "[Alex] tab-name: &6[VIP] Alex &e*");
        // Each online player, Steve and Alex, is sent the team packet with the rank's prefix and
        // suffix.
        for (String viewer : new String[]{"Steve", "Alex"}) {
            has(out, "[" + viewer + "] packet: Teams name=hwn9999vip");
            has(out, "mode=CREATE prefix=\"&6[VIP] \" suffix=\" &e*\" colour=gold");
        }
        assertTrue(ranksFile().contains("Alex: vip"));
        has(server.run("Steve /hawn rank info Alex"), "&eAlex&7: rank &evip &7(given by hand) &8| &r&6[VIP] Alex &e*");

        has(server.run("Steve /hawn rank remove Alex"), "&eAlex &7no longer has a rank given by hand");
        has(server.run("Steve /hawn rank info Alex"), "rank &emod");
    }

    @Test
    void unknownRankAndNamesWithADot() throws Exception {
        has(server.run("Steve /hawn rank set Steve nope"), "The rank &enope &cdoes not exist or is off. Ranks: &7admin, mod, vip, player");
        has(server.run("Steve /hawn rank set Bob.x vip"), "&eBob.x &chas a dot in the name");
        server.run("join Bob.x");
        // The rank is refused while Bob.x is offline; once he has joined, it is stored under his
        // UUID rather than his name.
        has(server.run("Steve /hawn rank set Bob.x vip"), "&eBob.x &7now has the rank &evip");
        assertTrue(ranksFile().contains(Bukkit.getPlayerExact("Bob.x").getUniqueId() + ": vip"), ranksFile());
    }

    @Test
    void theListCountsOnlinePlayersAndAFileWithAMistakeIsLeftAsWritten() throws Exception {
        server.run("join Erin");
        server.run("Steve /hawn rank set Erin vip");
        // Erin is the only vip online, which gives online: 1.
        has(server.run("Steve /hawn rank list"), "&evip &7(priority 50) &r&6[VIP] vip &e* &8| &7online: &f1");
        server.run("quit Erin");

        Path file = dir.resolve("plugins/Hawn/Ranks.yml");
        String kept = Files.readString(file);
        // The unclosed bracket makes the file invalid YAML: reload leaves it as written and loads
        // no rank. The old text is then written back and reloaded, because later tests on this
        // server need the ranks.
        Files.writeString(file, "Ranks:\n  Default-Rank: [player\n");
        server.run("console hawn reload");
        assertEquals("Ranks:\n  Default-Rank: [player\n", Files.readString(file));
        has(server.run("Steve /hawn rank list"), "&e0 &7rank(s)");
        Files.writeString(file, kept);
        server.run("console hawn reload");
    }

    /** Lines of host lines run one after the other. */
    private static List<String> run(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) out.addAll(server.run(line));
        return out;
    }

    @Test
    void theProfileButtonsRunTheOptionCommandAndTheStageIsKept() {
        run("join Gus", "op Gus", "join Fay", "Gus /profile");
        // Slot 20 flips flight, and the ticks let the button come back showing the new state.
        has(run("Gus click 20", "tick 3"), "[Gus] slot 20: FEATHER x1 \"&aFly: on\"");
        has(run("Gus click 20", "tick 3"), "[Gus] slot 20: FEATHER x1 \"&cFly: off\"");
        has(run("Gus click 24", "tick"), "[Gus] hide: Fay");
        // A left click on slot 24 hides the other players and a right click shows them.
        has(run("Gus click 24 right", "tick"), "[Gus] show: Fay");
        run("Gus click 24", "tick", "quit Gus");
        // The hiding stage chosen before Gus quit is applied again when he rejoins.
        has(run("join Gus", "tick"), "[Gus] hide: Fay");
        has(server.run("Fay /option fly"), "You don't have the permission &7(hawn.command.optionplayer.fly)");
        has(server.run("Fay /option"), "Wrong arguments. Usage: &e/option <fly|speed|pv [all]>");
        run("quit Gus", "quit Fay");
    }

    /** Sets a viewer's stage through PlayerVisibility.setMode; the lines it printed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> setMode(String viewer, String mode) throws Exception {
        // Plugin classes come from the plugin's class loader, so they are found by name and called
        // by reflection. The method returns a copy of the lines printed after the noted size,
        // because subList is only a view of Out's growing list.
        Class<? extends Enum> modes = (Class<? extends Enum>) server.pluginClass("fr.lanvatix.hawn.utility.PlayerVisibility$Mode");
        int from = Out.lines().size();
        server.pluginClass("fr.lanvatix.hawn.utility.PlayerVisibility").getMethod("setMode", Player.class, modes)
                .invoke(null, Bukkit.getPlayerExact(viewer), Enum.valueOf(modes, mode));
        server.run("tick");
        return new ArrayList<>(Out.lines().subList(from, Out.lines().size()));
    }

    @Test
    @SuppressWarnings("unchecked")
    void visibilityStagesFollowTheRanksAndVanishComesFirst() throws Exception {
        server.run("join Carl");
        server.run("join Dana");
        List<String> out = setMode("Dana", "STAFF");
        has(out, "[Dana] hide: Carl");
        // STAFF hides Carl but not Steve, who is op.
        assertTrue(out.stream().noneMatch(l -> l.equals("[Dana] hide: Steve")), out.toString());
        // a staff rank given to Carl shows him at once
        has(server.run("Steve /hawn rank set Carl admin"), "[Dana] show: Carl");

        ((List<Player>) server.pluginClass("fr.lanvatix.hawn.command.commands.VanishCommand")
                .getField("player_list_vanish").get(null)).add(Bukkit.getPlayerExact("Carl"));
        // Carl, now in the vanish list, stays hidden from Dana even in ALL, while Steve, who is
        // op, gets no hide for him.
        has(setMode("Dana", "ALL"), "[Dana] hide: Carl");
        assertTrue(setMode("Steve", "ALL").stream().noneMatch(l -> l.contains("hide: Carl")));
    }
}
