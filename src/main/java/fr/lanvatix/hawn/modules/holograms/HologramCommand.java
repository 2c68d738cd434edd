/*
 * Runs the hologram admin actions against the two maps of Holograms (the live holograms and the
 * disabled ones) and against their YAML files. Nothing runs without PacketEvents. list merges both
 * maps, create needs a player and a free name, and every other action looks the name up in the
 * live map first, then in the disabled one. Edits work on a copy and write the file through save,
 * and only when the write succeeds is a live hologram handed back to Holograms.put. Messages come
 * from the admin message file through say.
 */
package fr.lanvatix.hawn.modules.holograms;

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
import org.bukkit.entity.Player;

/**
 * Handles the hologram subcommand. args[1] is the action and args[2] the hologram name, lowercased to match the
 * loaded names. A disabled hologram (Holograms.off()) is listed, toggled, edited and deleted like a live one.
 */
public final class HologramCommand {

    private HologramCommand() {}

    private static final List<String> SUBS = Arrays.asList("create", "delete", "movehere", "addline", "setline", "removeline", "list", "enable", "disable");

    public static void run(CommandSender sender, String[] args) {
        // With no action, sub is empty and ends at the usage message below.
        String sub = args.length > 1 ? args[1].toLowerCase(Locale.ROOT) : "";

        if (!Holograms.available()) {
            say(sender, "Holograms.No-PacketEvents");
            return;
        }

        if (sub.equals("list")) {
            List<String> names = new ArrayList<>(Holograms.all().keySet());
            String tag = String.join(" ", ConfigMAdmin.getConfig(sender).getStringList("Holograms.Off-Tag"));
            // Disabled names get the Off-Tag after them, so sorting still orders by name.
            for (String name : Holograms.off().keySet()) names.add(name + " " + tag);
            if (names.isEmpty()) {
                say(sender, "Holograms.None");
                return;
            }
            Collections.sort(names);
            say(sender, "Holograms.List", String.join("&7, &e", names));
            return;
        }

        // Every action but list needs a name in args[2].
        if (!SUBS.contains(sub) || args.length < 3) {
            say(sender, "Holograms.Usage");
            return;
        }
        String name = args[2].toLowerCase(Locale.ROOT);
        boolean live = Holograms.all().containsKey(name);
        // A name absent from both maps gives null, which only create accepts.
        Hologram h = live ? Holograms.all().get(name) : Holograms.off().get(name);

        if (sub.equals("create")) {
            if (!(sender instanceof Player)) {
                say(sender, "Holograms.Usage");
                return;
            }
            // The name becomes "<name>.yml".
            if (!name.matches("[a-z0-9_-]+")) {
                say(sender, "Holograms.Bad-Name");
                return;
            }
            File file = new File(Hologram.folder(), name + ".yml");
            // A file on disk that neither map holds still blocks the name.
            if (h != null || file.exists()) {
                say(sender, "Holograms.Exists", name);
                return;
            }
            h = new Hologram(name, file);
            place(h, (Player) sender);
            // With the arguments hologram create spawn Hello world, the first line is Hello world;
            // with no text it is &espawn.
            h.lines.add(args.length > 3 ? join(args, 3) : "&e" + name);
            // The hologram is registered only once its file is written.
            if (save(sender, h)) {
                Holograms.put(h);
                say(sender, "Holograms.Created", name);
            }
            return;
        }

        if (h == null) {
            say(sender, "Holograms.Not-Found", name);
            return;
        }

        switch (sub) {
            case "delete" -> {
                if (live) Holograms.remove(name);
                else Holograms.forget(name);
                // A file that can't be deleted now is deleted when the JVM exits.
                if (!h.file.delete()) h.file.deleteOnExit();
                say(sender, "Holograms.Deleted", name);
            }
            case "movehere" -> {
                if (!(sender instanceof Player)) {
                    say(sender, "Holograms.Usage");
                    return;
                }
                place(h, (Player) sender);
                if (save(sender, h)) {
                    // A disabled hologram changes on disk only.
                    if (live) Holograms.put(h);
                    say(sender, "Holograms.Moved", name);
                }
            }
            case "addline", "setline", "removeline" -> {
                // addline and removeline need args[3] (the text or the number); setline needs both
                // a number and a text, so five arguments.
                int needed = sub.equals("setline") ? 5 : 4;
                if (args.length < needed) {
                    say(sender, "Holograms.Usage");
                    return;
                }
                // A copy, so that the update loop never reads a list being changed.
                List<String> lines = new ArrayList<>(h.lines);
                if (sub.equals("addline")) {
                    lines.add(join(args, 3));
                } else {
                    Integer number = MessageUtils.number(sender, args[3], 1);
                    // A null number ends the command with no message from this method.
                    if (number == null) return;
                    // 1-based, as the lines are counted from the top.
                    if (number < 1 || number > lines.size()) {
                        say(sender, "Holograms.Bad-Line", name, String.valueOf(number));
                        return;
                    }
                    // The second line from the top is index 1.
                    if (sub.equals("setline")) lines.set(number - 1, join(args, 4));
                    else lines.remove(number - 1);
                }
                // The copy replaces the list only after the change, and before the save that
                // writes it.
                h.lines = lines;
                if (save(sender, h)) {
                    if (live) Holograms.put(h);
                    say(sender, "Holograms.Changed", name, String.valueOf(lines.size()));
                }
            }
            case "enable", "disable" -> {
                try {
                    Holograms.setEnabled(h, sub.equals("enable"));
                } catch (Exception e) {
                    sender.sendMessage("§c[Hawn] Holograms/" + h.file.getName() + " could not be written: " + e.getMessage());
                    return;
                }
                say(sender, sub.equals("enable") ? "Holograms.Enabled" : "Holograms.Disabled", name);
            }
        }
    }

    /** Where the player stands, rounded to 2 decimals. */
    private static void place(Hologram h, Player p) {
        Location l = p.getLocation();
        h.world = l.getWorld().getName();
        // 12.3456 gives 1234.56, which rounds to 1235, then 12.35.
        h.x = Math.round(l.getX() * 100) / 100d;
        h.y = Math.round(l.getY() * 100) / 100d;
        h.z = Math.round(l.getZ() * 100) / 100d;
    }

    private static String join(String[] args, int from) {
        return String.join(" ", Arrays.copyOfRange(args, from, args.length));
    }

    private static boolean save(CommandSender sender, Hologram h) {
        try {
            // The Holograms folder may not exist before the first hologram.
            Hologram.folder().mkdirs();
            h.save();
            return true;
        } catch (Exception e) {
            sender.sendMessage("§c[Hawn] Holograms/" + h.file.getName() + " could not be written: " + e.getMessage());
            return false;
        }
    }

    public static List<String> tab(String[] args) {
        List<String> out = new ArrayList<>();
        // Two arguments complete the action; three complete a live or disabled name, except after
        // create or list.
        if (args.length == 2) {
            for (String s : SUBS) if (s.startsWith(args[1].toLowerCase(Locale.ROOT))) out.add(s);
        } else if (args.length == 3 && !args[1].equalsIgnoreCase("create") && !args[1].equalsIgnoreCase("list")) {
            List<String> names = new ArrayList<>(Holograms.all().keySet());
            names.addAll(Holograms.off().keySet());
            for (String name : names) if (name.startsWith(args[2].toLowerCase(Locale.ROOT))) out.add(name);
        }
        return out;
    }

    static void say(CommandSender sender, String key, String... args) {
        for (String msg : ConfigMAdmin.getConfig(sender).getStringList(key)) {
            // %arg 1% takes args[0], %arg 2% takes args[1] and so on, each passed through noAction
            // first. Players get each line through ExecuteEvent, the console as a console message.
            for (int i = 0; i < args.length; i++) msg = msg.replace("%arg " + (i + 1) + "%", ConfigEventUtils.noAction(args[i]));
            if (sender instanceof Player) {
                ConfigEventUtils.ExecuteEvent((Player) sender, msg, "", "", false);
            } else {
                MessageUtils.ConsoleMessages(msg);
            }
        }
    }
}
