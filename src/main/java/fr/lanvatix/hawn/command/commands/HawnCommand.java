/*
 * Dispatches /hawn by its first argument, taken in lower case; no argument means help. An unknown
 * sub-command gets an error. A known one without the permission hawn.command.hawn.<sub> gets the
 * no-permission message for a player, and nothing at all for the console. Help needs no
 * permission. Module commands receive the whole args array, the sub-command included. say and tell
 * are shared with DebugCommand and OptionCommand.
 */
package fr.lanvatix.hawn.command.commands;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.modules.admin.SetupUtils.SetupModules;
import fr.lanvatix.hawn.modules.holograms.HologramCommand;
import fr.lanvatix.hawn.modules.menus.MenuCommand;
import fr.lanvatix.hawn.modules.npcs.NpcCommand;
import fr.lanvatix.hawn.modules.parkour.ParkourCommand;
import fr.lanvatix.hawn.modules.portals.PortalCommand;
import fr.lanvatix.hawn.modules.ranks.RankCommand;
import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.config.configs.messages.ConfigMAdmin;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** /hawn: help, reload, setup, debug and the commands of the modules. */
public class HawnCommand implements CommandExecutor {

    /** Each sub-command but help with its text of Command.Help, in the order help shows them. */
    public static final Map<String, String> SUBS = new LinkedHashMap<>();

    static {
        // Insertion order is the order of help and of tab completion; each key is also the suffix
        // of its permission, hawn.command.hawn.<key>.
        SUBS.put("reload", "Hawn-Reload");
        SUBS.put("setup", "Hawn-Setup");
        SUBS.put("debug", "Hawn-Debug");
        SUBS.put("npc", "Hawn-Npc");
        SUBS.put("hologram", "Hawn-Hologram");
        SUBS.put("parkour", "Hawn-Parkour");
        SUBS.put("portal", "Hawn-Portal");
        SUBS.put("menu", "Hawn-Menu");
        SUBS.put("rank", "Hawn-Rank");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Locale.ROOT keeps "RELOAD" becoming "reload" whatever the server's locale.
        String sub = args.length == 0 ? "help" : args[0].toLowerCase(Locale.ROOT);
        if (!sub.equals("help") && !SUBS.containsKey(sub)) {
            say(sender, "Error.Command.Hawn");
            return true;
        }
        // Help is let through with no permission check, and it lists every entry of SUBS, even
        // those the sender may not use.
        if (!sub.equals("help") && !sender.hasPermission("hawn.command.hawn." + sub)) {
            if (sender instanceof Player) {
                MessageUtils.MessageNoPermission((Player) sender, "hawn.command.hawn." + sub);
            }
            return true;
        }
        switch (sub) {
            case "help":
                for (Map.Entry<String, String> e : SUBS.entrySet()) {
                    // A missing help text shows as empty after the colon.
                    String text = ConfigMAdmin.getConfig(sender).getString("Command.Help." + e.getValue(), "");
                    tell(sender, "&8- &e/hawn " + e.getKey() + " &8: &7" + text);
                }
                break;
            case "reload":
                Main.getInstance().reload();
                // The message is read after the reload, so it comes from the freshly read pack.
                say(sender, "Command.Reload");
                break;
            case "setup":
                if (sender instanceof Player) {
                    SetupModules.OpenInventory((Player) sender);
                } else {
                    say(sender, "Error.Console.Not-A-Player");
                }
                break;
            case "debug":
                DebugCommand.run(sender);
                break;
            case "npc":
                NpcCommand.run(sender, args);
                break;
            case "hologram":
                HologramCommand.run(sender, args);
                break;
            case "parkour":
                ParkourCommand.run(sender, args);
                break;
            case "portal":
                PortalCommand.run(sender, args);
                break;
            case "menu":
                MenuCommand.run(sender, args);
                break;
            // Only "rank" reaches here: every other key of SUBS has its own case, and unknown
            // words were turned away above.
            default:
                RankCommand.run(sender, args);
        }
        return true;
    }

    /** Sends each line of a message of the admin pack, in the sender's language, %arg N% filled. */
    static void say(CommandSender sender, String key, String... args) {
        // A missing key gives an empty list, so nothing is sent.
        for (String line : ConfigMAdmin.getConfig(sender).getStringList(key)) {
            // With args "3", the line "Found %arg 1% errors" becomes "Found 3 errors";
            // placeholders beyond the given arguments stay as written.
            for (int i = 0; i < args.length; i++) line = line.replace("%arg " + (i + 1) + "%", args[i]);
            tell(sender, line);
        }
    }

    static void tell(CommandSender sender, String line) {
        if (sender instanceof Player) {
            // A player's line goes through ExecuteEvent, while the console gets it through
            // ConsoleMessages.
            ConfigEventUtils.ExecuteEvent((Player) sender, line, "", "", false);
        } else {
            MessageUtils.ConsoleMessages(line);
        }
    }
}
