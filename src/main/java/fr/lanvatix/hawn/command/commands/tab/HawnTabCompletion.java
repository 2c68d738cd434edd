/*
 * Completes /hawn. For the first argument it offers "help" plus each key of SUBS the sender holds
 * hawn.command.hawn.<key> for, kept only when it starts with what was typed. For later arguments
 * it hands the whole args array to the module command of a permitted sub-command. reload, setup,
 * debug, help and unknown words get an empty list.
 */
package fr.lanvatix.hawn.command.commands.tab;

import fr.lanvatix.hawn.command.commands.HawnCommand;
import fr.lanvatix.hawn.modules.holograms.HologramCommand;
import fr.lanvatix.hawn.modules.menus.MenuCommand;
import fr.lanvatix.hawn.modules.npcs.NpcCommand;
import fr.lanvatix.hawn.modules.parkour.ParkourCommand;
import fr.lanvatix.hawn.modules.portals.PortalCommand;
import fr.lanvatix.hawn.modules.ranks.RankCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/** Completes /hawn: its sub-commands, then the arguments of each module's command. */
public class HawnTabCompletion implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (args.length <= 1) {
            List<String> out = new ArrayList<>();
            // No argument yet counts as an empty prefix, which matches every entry.
            String typed = args.length == 0 ? "" : args[0].toLowerCase(Locale.ROOT);
            out.add("help");
            for (String sub : HawnCommand.SUBS.keySet()) {
                if (sender.hasPermission("hawn.command.hawn." + sub)) out.add(sub);
            }
            // Typing "p" keeps parkour and portal when permitted, and drops help.
            out.removeIf(s -> !s.startsWith(typed));
            return out;
        }
        String sub = args[0].toLowerCase(Locale.ROOT);
        // Checked against the typed word, so help or an unknown word is also tested here before
        // the switch answers with an empty list.
        if (!sender.hasPermission("hawn.command.hawn." + sub)) {
            return new ArrayList<>();
        }
        switch (sub) {
            case "npc":
                return NpcCommand.tab(args);
            case "hologram":
                return HologramCommand.tab(args);
            case "parkour":
                return ParkourCommand.tab(args);
            case "portal":
                return PortalCommand.tab(args);
            case "menu":
                return MenuCommand.tab(args);
            case "rank":
                return RankCommand.tab(args);
            default:
                return new ArrayList<>();
        }
    }
}
