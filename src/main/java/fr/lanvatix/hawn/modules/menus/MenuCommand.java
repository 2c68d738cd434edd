/*
 * Runs the menu admin actions: list prints the names from Menus.all, and open hands a target
 * player and a menu name to Menus.open. The target is the sender unless a fourth argument names an
 * online player. say sends the lines of the admin message file with %arg n% filled in, to a player
 * through ExecuteEvent or to the console.
 */
package fr.lanvatix.hawn.modules.menus;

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

/** Handles the menu subcommand: open &lt;menu&gt; [player], list. */
public final class MenuCommand {

    private MenuCommand() {}

    private static final List<String> SUBS = Arrays.asList("open", "list");

    public static void run(CommandSender sender, String[] args) {
        String sub = args.length > 1 ? args[1].toLowerCase(Locale.ROOT) : "";

        if (sub.equals("list")) {
            if (Menus.all().isEmpty()) {
                say(sender, "Menus.None");
            } else {
                // The names are joined with &7, &e, the colour codes between them.
                say(sender, "Menus.List", String.join("&7, &e", Menus.all().keySet()));
            }
            return;
        }

        // open needs a menu, and a player when the console runs it
        if (!sub.equals("open") || args.length < 3 || (args.length < 4 && !(sender instanceof Player))) {
            say(sender, "Menus.Usage");
            return;
        }
        // The cast holds: with no fourth argument, the check above already required a Player.
        // getPlayerExact matches only a full online name.
        Player target = args.length > 3 ? Bukkit.getPlayerExact(args[3]) : (Player) sender;
        if (target == null) {
            // args[3] exists here, as only a named target can be null.
            say(sender, "Menus.Not-Opened", args[2], args[3]);
            return;
        }
        // The target is told why a menu doesn't open (Menus.Not-Found...), the sender only whether it did
        boolean opened = Menus.open(target, args[2]);
        // A player who opens a menu for themselves gets no message from here.
        if (target != sender) {
            say(sender, opened ? "Menus.Opened" : "Menus.Not-Opened", args[2], target.getName());
        }
    }

    public static List<String> tab(String[] args) {
        List<String> out = new ArrayList<>();
        if (args.length == 2) {
            for (String s : SUBS) if (s.startsWith(args[1].toLowerCase(Locale.ROOT))) out.add(s);
        } else if (args.length == 3 && args[1].equalsIgnoreCase("open")) {
            // Menu names are compared as stored, against the lowercased input.
            for (String name : Menus.all().keySet()) if (name.startsWith(args[2].toLowerCase(Locale.ROOT))) out.add(name);
        } else if (args.length == 4 && args[1].equalsIgnoreCase("open")) {
            // Player names match case-insensitively and are offered with their own case.
            for (Player p : Bukkit.getOnlinePlayers()) if (p.getName().toLowerCase(Locale.ROOT).startsWith(args[3].toLowerCase(Locale.ROOT))) out.add(p.getName());
        }
        return out;
    }

    static void say(CommandSender sender, String key, String... args) {
        for (String msg : ConfigMAdmin.getConfig(sender).getStringList(key)) {
            for (int i = 0; i < args.length; i++) msg = msg.replace("%arg " + (i + 1) + "%", ConfigEventUtils.noAction(args[i]));
            if (sender instanceof Player) {
                ConfigEventUtils.ExecuteEvent((Player) sender, msg, "", "", false);
            } else {
                MessageUtils.ConsoleMessages(msg);
            }
        }
    }
}
