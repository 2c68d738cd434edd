/*
 * Gathers three lists for /hawn debug and prints each through list: the errors found in the menu
 * files and in Ranks.yml, the options that Hawn leaves to other plugins, and the errors that Debug
 * recorded. Header, counts and tips are messages of the admin pack, sent through HawnCommand.say.
 * Each listed line goes through ConfigEventUtils.noAction before it is told.
 */
package fr.lanvatix.hawn.command.commands;

import fr.lanvatix.hawn.command.CommandConflicts;
import fr.lanvatix.hawn.modules.menus.Menus;
import fr.lanvatix.hawn.modules.ranks.Ranks;
import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.Debug;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

/** /hawn debug: the errors of the config files, the options left to other plugins, the hidden errors. */
public final class DebugCommand {

    private DebugCommand() {}

    public static void run(CommandSender sender) {
        HawnCommand.say(sender, "Debug.Header");

        List<String> errors = new ArrayList<>();
        // Only files ending in .yml, in any letter case; listFiles returns null when the folder is
        // missing or unreadable, so then no menu is checked.
        File[] menus = Menus.folder().listFiles((dir, name) -> name.toLowerCase().endsWith(".yml"));
        if (menus != null) {
            // Sorted by path, so the menu errors come out in the same order on each run.
            Arrays.sort(menus);
            for (File f : menus) {
                errors.addAll(Menus.check("Menus/" + f.getName(), YamlConfiguration.loadConfiguration(f)));
            }
        }
        for (String e : Ranks.unknownByHand()) errors.add("Ranks.yml, Ranks.Players: unknown rank, " + e);
        for (String e : Ranks.wrongColours()) errors.add("Ranks.yml, Name-Colour: not a colour, " + e);
        list(sender, errors, "Debug.Config-Errors", "Debug.No-Config-Error");

        List<String> auto = new ArrayList<>(CommandConflicts.lines());
        if (Ranks.enabled() && !Ranks.tablist() && Ranks.tabPlugin() != null) {
            auto.add("Ranks.yml, Ranks.Enable: the tab list and the heads are left to " + Ranks.tabPlugin());
        }
        // This list has no message for none, so it is left out entirely when empty.
        if (!auto.isEmpty()) {
            list(sender, auto, "Debug.Auto", "");
        }

        List<String> hidden = Debug.errors();
        list(sender, hidden, "Debug.Hidden-Errors", "Debug.No-Hidden-Error");
        // The tip follows only when at least one hidden error was listed.
        if (!hidden.isEmpty()) {
            HawnCommand.say(sender, "Debug.Tip");
        }
    }

    /** The count message then one line each, or the message for none. */
    private static void list(CommandSender sender, List<String> lines, String some, String none) {
        // With three lines the "some" message is sent with %arg 1% set to "3", then the three
        // lines follow; an empty list sends only the "none" message.
        if (lines.isEmpty()) {
            HawnCommand.say(sender, none);
            return;
        }
        HawnCommand.say(sender, some, String.valueOf(lines.size()));
        for (String line : lines) {
            HawnCommand.tell(sender, "&8- &7" + ConfigEventUtils.noAction(line));
        }
    }
}
