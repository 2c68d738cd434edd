/*
 * The rank checks run in a fixed order. Disabled ranks refuse every subcommand, and `list` needs
 * no player. The usage check follows, then `info`, which works for online players and for offline
 * names with a rank set by hand. `set` and `remove` are refused while LuckPerms is the source.
 * `tab` completes each argument position, and `say` sends every line of a message list with `%arg
 * N%` filled in.
 */
package fr.lanvatix.hawn.modules.ranks;

import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.config.configs.messages.ConfigMAdmin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles the rank subcommand: args[1] is the action, args[2] the player and args[3] the rank.
 */
public final class RankCommand {

    private RankCommand() {}

    private static final List<String> SUBS = Arrays.asList("set", "remove", "info", "list");

    public static void run(CommandSender sender, String[] args) {
        // No action gives "", which fails the usage check, unless ranks are off.
        String sub = args.length > 1 ? args[1].toLowerCase(Locale.ROOT) : "";
        if (!Ranks.enabled()) {
            say(sender, "Ranks.Off");
            return;
        }

        if (sub.equals("list")) {
            say(sender, "Ranks.List-Header", String.valueOf(Ranks.count()));
            for (Ranks.Rank r : Ranks.all().values()) {
                int online = 0;
                // By name: a LuckPerms group is a new Rank of the same name (RanksLuckPerms.rankOf).
                for (Player p : Bukkit.getOnlinePlayers()) {
                    // For each rank, every online player is checked, and names match ignoring
                    // case.
                    Ranks.Rank mine = Ranks.rankOf(p);
                    if (mine != null && r.name.equalsIgnoreCase(mine.name)) online++;
                }
                // Arguments: the rank name, its priority, a preview of the rank name with its
                // prefix and suffix, and the online count.
                say(sender, "Ranks.List-Line", r.name, String.valueOf(r.priority), r.prefix + r.name + r.suffix, String.valueOf(online));
            }
            return;
        }

        // Every other subcommand needs a player at args[2], set a rank at args[3] too.
        if (!SUBS.contains(sub) || args.length < 3 || (sub.equals("set") && args.length < 4)) {
            say(sender, "Ranks.Usage");
            return;
        }
        String name = args[2];

        if (sub.equals("info")) {
            // Only an exact online name counts; otherwise only the rank set by hand is shown, or
            // "-".
            Player p = Bukkit.getPlayerExact(name);
            if (p == null) {
                String hand = Ranks.byHandOf(name);
                say(sender, "Ranks.Info-Offline", name, hand == null ? "-" : hand);
                return;
            }
            Ranks.Rank r = Ranks.rankOf(p);
            // The source label comes from `Ranks.Source.<enum name>` and falls back to the bare
            // enum name.
            String source = ConfigMAdmin.getConfig(sender).getString("Ranks.Source." + Ranks.sourceOf(p).name(), Ranks.sourceOf(p).name());
            say(sender, "Ranks.Info", p.getName(), r == null ? "-" : r.name, source, r == null ? p.getName() : r.prefix + p.getName() + r.suffix);
            return;
        }

        // The ranks come from LuckPerms: they are changed there.
        if (Ranks.luckPermsSource()) {
            say(sender, "Ranks.LuckPerms-Source", name);
            return;
        }

        if (sub.equals("set")) {
            Ranks.Rank r = Ranks.byName(args[3]);
            if (r == null) {
                // The message lists every known rank name.
                say(sender, "Ranks.Unknown-Rank", args[3], String.join(", ", Ranks.all().keySet()));
            } else if (!Ranks.setByHand(name, r.name)) {
                say(sender, "Ranks.Name-With-Dot", name);
            } else {
                say(sender, "Ranks.Set", name, r.name);
            }
            return;
        }

        // remove
        if (Ranks.byHandOf(name) == null) {
            say(sender, "Ranks.No-Rank-By-Hand", name);
            return;
        }
        // Null clears the rank set by hand.
        Ranks.setByHand(name, null);
        say(sender, "Ranks.Removed", name);
    }

    public static List<String> tab(String[] args) {
        List<String> out = new ArrayList<>();
        if (args.length == 2) {
            for (String s : SUBS) if (s.startsWith(args[1].toLowerCase(Locale.ROOT))) out.add(s);
        } else if (args.length == 3 && !args[1].equalsIgnoreCase("list")) {
            for (Player p : Bukkit.getOnlinePlayers()) if (p.getName().toLowerCase(Locale.ROOT).startsWith(args[2].toLowerCase(Locale.ROOT))) out.add(p.getName());
        } else if (args.length == 4 && args[1].equalsIgnoreCase("set")) {
            for (String name : Ranks.all().keySet()) if (name.startsWith(args[3].toLowerCase(Locale.ROOT))) out.add(name);
        }
        return out;
    }

    static void say(CommandSender sender, String key, String... args) {
        for (String msg : ConfigMAdmin.getConfig(sender).getStringList(key)) {
            // Placeholders are 1-based: args[0] fills "%arg 1%".
            for (int i = 0; i < args.length; i++) msg = msg.replace("%arg " + (i + 1) + "%", ConfigEventUtils.noAction(args[i]));
            // Players get the line run as an action; the console gets the plain text.
            if (sender instanceof Player) {
                ConfigEventUtils.ExecuteEvent((Player) sender, msg, "", "", false);
            } else {
                MessageUtils.ConsoleMessages(msg);
            }
        }
    }

}
