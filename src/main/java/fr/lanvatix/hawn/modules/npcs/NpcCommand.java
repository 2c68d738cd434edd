/*
 * Runs the NPC subcommands: args[1] holds the subcommand and args[2] the NPC name. After checking
 * that NPCs are available, it answers list, rejects unknown subcommands and missing names, handles
 * create, then looks up the existing NPC and dispatches on the subcommand. Most branches change
 * the registered Npc in memory, write it with save, and call Npcs.put again only when the write
 * succeeded. Skins are fetched asynchronously through Npcs.fetchSkin, and the result is applied to
 * whichever NPC holds that name when it arrives. Messages come from the admin message config by
 * key, with %arg N% placeholders filled in.
 */
package fr.lanvatix.hawn.modules.npcs;

import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.config.configs.messages.ConfigMAdmin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public final class NpcCommand {

    private NpcCommand() {}

    private static final List<String> SUBS = Arrays.asList("create", "delete", "list", "info", "movehere", "rename", "skin", "addaction", "removeaction", "enable", "disable");

    public static void run(CommandSender sender, String[] args) {
        String sub = args.length > 1 ? args[1].toLowerCase(Locale.ROOT) : "";

        // This check comes before everything else, list included, so nothing runs without the
        // packet library.
        if (!Npcs.available()) {
            say(sender, "Npcs.No-PacketEvents");
            return;
        }

        if (sub.equals("list")) {
            if (Npcs.all().isEmpty()) {
                say(sender, "Npcs.None");
                return;
            }
            List<String> names = new ArrayList<>(Npcs.all().keySet());
            Collections.sort(names);
            say(sender, "Npcs.List", String.join("&7, &e", names));
            return;
        }

        // Every subcommand except list needs a name, so "npc delete" with only two arguments shows
        // the usage.
        if (!SUBS.contains(sub) || args.length < 3) {
            say(sender, "Npcs.Usage");
            return;
        }
        // Names are lowercased to match the keys built by Npc.load from file names.
        String name = args[2].toLowerCase(Locale.ROOT);
        Npc n = Npcs.all().get(name);

        if (sub.equals("create")) {
            if (!(sender instanceof Player)) {
                say(sender, "Npcs.Usage");
                return;
            }
            // The name becomes the file name, so only lowercase letters, digits, "_" and "-" are
            // accepted after lowercasing; "Shop_1" becomes "shop_1" and passes.
            if (!name.matches("[a-z0-9_-]+")) {
                say(sender, "Npcs.Bad-Name");
                return;
            }
            File file = new File(Npc.folder(), name + ".yml");
            // Both the registry and the disk are checked, so a file that is not registered is
            // never overwritten.
            if (n != null || file.exists()) {
                say(sender, "Npcs.Exists", name);
                return;
            }
            Player p = (Player) sender;
            n = new Npc(name, file);
            place(n, p);
            if (args.length > 3) {
                // The words after the name are joined with spaces and split on "//n", so "a b //n
                // c" gives the lines "a b " and " c", spaces kept.
                n.lines.addAll(Arrays.asList(join(args, 3).split("//n")));
            } else {
                n.lines.add("&e" + name);
            }
            n.rightActions.add("[send-actionbar]: &e" + name);
            n.skinPlayer = p.getName();
            // The NPC is registered only once its file is written, and the skin fetch starts after
            // that so its callback can find it by name.
            if (save(sender, n)) {
                Npcs.put(n);
                say(sender, "Npcs.Created", name);
                loadSkin(sender, n, p.getName());
            }
            return;
        }

        if (n == null) {
            say(sender, "Npcs.Not-Found", name);
            return;
        }

        switch (sub) {
            case "delete" -> {
                Npcs.remove(name);
                // If the file cannot be deleted now, it is scheduled for deletion when the JVM
                // exits; the registry entry is already gone either way.
                if (!n.file.delete()) n.file.deleteOnExit();
                say(sender, "Npcs.Deleted", name);
            }
            case "movehere" -> {
                if (!(sender instanceof Player)) {
                    say(sender, "Npcs.Usage");
                    return;
                }
                place(n, (Player) sender);
                if (save(sender, n)) {
                    Npcs.put(n);
                    say(sender, "Npcs.Moved", name);
                }
            }
            case "rename" -> {
                if (args.length < 4) {
                    say(sender, "Npcs.Usage");
                    return;
                }
                n.lines = new ArrayList<>(Arrays.asList(join(args, 3).split("//n")));
                if (save(sender, n)) {
                    Npcs.put(n);
                    say(sender, "Npcs.Renamed", name);
                }
            }
            case "skin" -> {
                // Only 1 to 16 letters, digits or underscores are accepted; nothing is saved here,
                // because loadSkin saves once the fetch answers.
                if (args.length < 4 || !args[3].matches("[A-Za-z0-9_]{1,16}")) {
                    say(sender, "Npcs.Usage");
                    return;
                }
                loadSkin(sender, n, args[3]);
            }
            case "addaction", "removeaction" -> {
                String side = args.length > 3 ? args[3].toLowerCase(Locale.ROOT) : "";
                if (!side.equals("left") && !side.equals("right")) {
                    say(sender, "Npcs.Bad-Side");
                    return;
                }
                List<String> actions = side.equals("left") ? n.leftActions : n.rightActions;
                if (sub.equals("addaction")) {
                    if (args.length < 5) {
                        say(sender, "Npcs.Usage");
                        return;
                    }
                    actions.add(join(args, 4));
                } else {
                    // With no fifth argument, or a null from MessageUtils.number, the command ends
                    // without a message from this method.
                    Integer number = args.length > 4 ? MessageUtils.number(sender, args[4], 1) : null;
                    if (number == null) return;
                    if (number < 1 || number > actions.size()) {
                        say(sender, "Npcs.Bad-Action", name, side, String.valueOf(number));
                        return;
                    }
                    // number - 1 unboxes to an int, so this removes by position: a user's 2
                    // removes the second action.
                    actions.remove(number - 1);
                }
                if (save(sender, n)) {
                    Npcs.put(n);
                    say(sender, "Npcs.Actions-Changed", name, side, String.valueOf(actions.size()));
                }
            }
            case "enable", "disable" -> {
                // Only the Enable key is written into the existing file, because Npc.save writes
                // Enable only when it creates the file.
                n.enabled = sub.equals("enable");
                try {
                    YamlConfiguration c = YamlConfiguration.loadConfiguration(n.file);
                    c.set("Enable", n.enabled);
                    c.save(n.file);
                } catch (Exception e) {
                    sender.sendMessage("§c[Hawn] NPCs/" + n.file.getName() + " could not be written: " + e.getMessage());
                    return;
                }
                Npcs.put(n);
                say(sender, n.enabled ? "Npcs.Enabled" : "Npcs.Disabled", name);
            }
            case "info" -> {
                // Coordinates are shown rounded to two decimals, and an empty skin player is shown
                // as "-".
                say(sender, "Npcs.Info", name, n.world, round(n.x) + " " + round(n.y) + " " + round(n.z), n.skinPlayer.isEmpty() ? "-" : n.skinPlayer, String.valueOf(n.leftActions.size()), String.valueOf(n.rightActions.size()));
                for (int i = 0; i < n.leftActions.size(); i++) say(sender, "Npcs.Info-Action", "left", String.valueOf(i + 1), n.leftActions.get(i));
                for (int i = 0; i < n.rightActions.size(); i++) say(sender, "Npcs.Info-Action", "right", String.valueOf(i + 1), n.rightActions.get(i));
            }
        }
    }

    private static void loadSkin(CommandSender sender, Npc asked, String player) {
        say(sender, "Npcs.Skin-Loading", player);
        // The callback can run later. It updates and saves the NPC of that name registered by
        // then (none once deleted, a new object after a reload), then registers it again.
        Npcs.fetchSkin(player, skin -> {
            if (skin == null) {
                say(sender, "Npcs.Skin-Not-Found", player);
                return;
            }
            // The NPC is looked up again by name inside the callback, so a deleted NPC is skipped
            // and a reloaded one gets the skin.
            Npc n = Npcs.all().get(asked.name);
            if (n == null) return;
            n.skinPlayer = player;
            // skin[0] is stored as the texture value and skin[1] as its signature.
            n.skinValue = skin[0];
            n.skinSignature = skin[1];
            if (save(sender, n)) {
                Npcs.put(n);
                say(sender, "Npcs.Skin-Set", n.name, player);
            }
        });
    }

    /** Where the player stands, rounded to 2 decimals, looking straight ahead. */
    private static void place(Npc n, Player p) {
        Location l = p.getLocation();
        n.world = l.getWorld().getName();
        n.x = round(l.getX());
        n.y = round(l.getY());
        n.z = round(l.getZ());
        n.yaw = (float) round(l.getYaw());
        // Pitch is forced to 0 so the NPC looks level, while yaw keeps the player's facing.
        n.pitch = 0f;
    }

    private static double round(double d) {
        // Rounds to two decimals: 12.3456 becomes 1234.56, rounds to 1235, and divides back to
        // 12.35.
        return Math.round(d * 100) / 100d;
    }

    private static String join(String[] args, int from) {
        return String.join(" ", Arrays.copyOfRange(args, from, args.length));
    }

    private static boolean save(CommandSender sender, Npc n) {
        try {
            // mkdirs makes the folder before the first NPC is written; its result is ignored
            // because a failed write is reported by the catch.
            Npc.folder().mkdirs();
            n.save();
            return true;
        } catch (Exception e) {
            sender.sendMessage("§c[Hawn] NPCs/" + n.file.getName() + " could not be written: " + e.getMessage());
            return false;
        }
    }

    /**
     * Completes the same positions run reads: the subcommand, then an NPC name except for create
     * and list, then the side for addaction and removeaction.
     */
    public static List<String> tab(String[] args) {
        List<String> out = new ArrayList<>();
        if (args.length == 2) {
            for (String s : SUBS) if (s.startsWith(args[1].toLowerCase(Locale.ROOT))) out.add(s);
        } else if (args.length == 3 && !args[1].equalsIgnoreCase("create") && !args[1].equalsIgnoreCase("list")) {
            for (String name : Npcs.all().keySet()) if (name.startsWith(args[2].toLowerCase(Locale.ROOT))) out.add(name);
        } else if (args.length == 4 && (args[1].equalsIgnoreCase("addaction") || args[1].equalsIgnoreCase("removeaction"))) {
            for (String side : Arrays.asList("left", "right")) if (side.startsWith(args[3].toLowerCase(Locale.ROOT))) out.add(side);
        }
        return out;
    }

    static void say(CommandSender sender, String key, String... args) {
        for (String msg : ConfigMAdmin.getConfig(sender).getStringList(key)) {
            // Each argument goes through ConfigEventUtils.noAction before it replaces its %arg N%,
            // and each line of the message list is sent on its own: as an event to a player, or to
            // the console otherwise.
            for (int i = 0; i < args.length; i++) msg = msg.replace("%arg " + (i + 1) + "%", ConfigEventUtils.noAction(args[i]));
            if (sender instanceof Player) {
                ConfigEventUtils.ExecuteEvent((Player) sender, msg, "", "", false);
            } else {
                MessageUtils.ConsoleMessages(msg);
            }
        }
    }

}
