package fr.lanvatix.hawn.utility;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.command.commands.VanishCommand;
import fr.lanvatix.hawn.modules.ranks.Ranks;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.SpecialCjiHidePlayers;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Per-viewer visibility: each viewer's stage decides which other players their client is shown.
 */
public class PlayerVisibility {

    /**
     * How much someone sees of others: everyone (the default), only staff and VIPs, or no
     * one at all.
     */
    public enum Mode {
        ALL,
        STAFF,
        NONE
    }

    /** Only the players who left the default stage: absent means everyone. */
    private static final Map<UUID, Mode> modes = new ConcurrentHashMap<>();
    /**
     * A CopyOnWriteArrayList lets callers iterate the list handed out by Cooling() while it is
     * changed. Entries leave only through forget().
     */
    private static final List<Player> Cooling = new CopyOnWriteArrayList<>();


    public static Mode mode(Player player) {
        return modes.getOrDefault(player.getUniqueId(), Mode.ALL);
    }

    public static boolean hides(Player player) {
        return mode(player) != Mode.ALL;
    }

    /** The staff and VIP step is offered only while three-states is on. */
    public static boolean threeStates() {
        return SpecialCjiHidePlayers.getConfig().getBoolean("PV.Option.Three-States.Enable");
    }

    /**
     * Right-click cycle: all -> staff -> none -> all, the staff stage being skipped while
     * three-states is off, so the item becomes a plain show/hide switch.
     */
    public static Mode next(Mode mode) {
        if (mode == Mode.ALL) {
            // With three-states off, the staff stage is skipped, so the item goes straight from
            // all to none.
            return threeStates() ? Mode.STAFF : Mode.NONE;
        }
        return mode == Mode.STAFF ? Mode.NONE : Mode.ALL;
    }

    /**
     * Is the player staff or VIP: the bypass permission always counts, otherwise their Hawn
     * rank name is checked against the configured {@code Staff-And-VIP-Ranks} list.
     */
    public static boolean staffOrVip(Player target) {
        if (target.hasPermission("hawn.playervisibility.shown")) {
            return true;
        }

        // A player with no Hawn rank and no bypass permission is not staff.
        Ranks.Rank rank = Ranks.rankOf(target);
        if (rank == null) {
            return false;
        }

        for (String name : SpecialCjiHidePlayers.getConfig().getStringList("PV.Option.Three-States.Staff-And-VIP-Ranks")) {
            if (name.equalsIgnoreCase(rank.name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Vanish comes first: a vanished target is visible only to viewers allowed to see the
     * vanished ones, whatever the stage says about them.
     */
    private static boolean shown(Player viewer, Player target) {
        // This check runs before the stage, so even an ALL viewer does not see a vanished target
        // without the vanish permission.
        if (VanishCommand.player_list_vanish.contains(target)
                && !VanishCommand.seesVanished(viewer)) {
            return false;
        }

        switch (mode(viewer)) {
            case NONE:
                return false;
            case STAFF:
                return staffOrVip(target);
            default:
                return true;
        }
    }

    private static void apply(Player viewer, Player target) {
        // A player is never hidden from themselves.
        if (viewer == target) {
            return;
        }

        // At 113 and above, the show and hide calls take the plugin. Below it, the older
        // single-argument calls are used.
        boolean modern = Main.getInstance().getVersionUtils().getSpigot_Version() >= 113;
        if (shown(viewer, target)) {
            if (modern) {
                // Run through Tasks.sync for the viewer so the change happens on the thread that
                // owns that player.
                Tasks.sync(viewer, () -> viewer.showPlayer(Main.getInstance(), target));
            } else {
                Tasks.sync(viewer, () -> viewer.showPlayer(target));
            }
            return;
        }

        if (modern) {
            Tasks.sync(viewer, () -> viewer.hidePlayer(Main.getInstance(), target));
        } else {
            Tasks.sync(viewer, () -> viewer.hidePlayer(target));
        }
    }

    /** Sets the viewer's mode and applies it over every online player. */
    public static void setMode(Player viewer, Mode mode) {
        if (mode == Mode.ALL) {
            // ALL is never stored, so the map holds only viewers in a limited stage.
            modes.remove(viewer.getUniqueId());
        } else {
            modes.put(viewer.getUniqueId(), mode);
        }

        // The viewer is among the online players too; apply skips them.
        for (Player target : Bukkit.getOnlinePlayers()) {
            apply(viewer, target);
        }
    }

    public static void showPlayer(Player player) {
        setMode(player, Mode.ALL);
    }

    public static void hidePlayer(Player player) {
        setMode(player, Mode.NONE);
    }

    /** Re-applies every viewer in a limited stage to the target. */
    public static void updateTarget(Player target) {
        for (Player viewer : Bukkit.getOnlinePlayers()) {
            // Viewers in ALL are not touched here; only those in a limited stage are re-applied.
            if (viewer != target && hides(viewer)) {
                apply(viewer, target);
            }
        }
    }

    public static void forget(Player player) {
        modes.remove(player.getUniqueId());
        Cooling.remove(player);
    }

    /** The per-player value of a mode: FALSE, STAFF, or TRUE. */
    public static String value(Mode mode) {
        // The value says whether the player hides others, so ALL gives "FALSE" and NONE gives
        // "TRUE".
        return mode == Mode.ALL ? "FALSE" : mode == Mode.STAFF ? "STAFF" : "TRUE";
    }

    public static Mode fromValue(String value) {
        // Null, "FALSE" and "ALL" all mean everyone. Any other value that is not STAFF, such as
        // "TRUE" or a typo, hides everyone.
        if (value == null || value.equalsIgnoreCase("FALSE") || value.equalsIgnoreCase("ALL")) {
            return Mode.ALL;
        }
        if (value.toUpperCase(Locale.ROOT).equals("STAFF")) {
            // A saved STAFF stage reads as none while three-states is off.
            return threeStates() ? Mode.STAFF : Mode.NONE;
        }
        return Mode.NONE;
    }

    public static List<Player> Cooling() {
        return Cooling;
    }

}
