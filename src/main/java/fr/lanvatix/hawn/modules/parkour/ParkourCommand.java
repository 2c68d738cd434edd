/*
 * Runs the parkour admin subcommands and completes them; args[1] is the subcommand and args[2] the
 * parkour name. run checks the subcommand and the name, and for the four editing subcommands that
 * the sender is a player in the parkour's world, since they use the sender's block. It then
 * changes the Parkour held by Parkours, writes its file through save and reports the result.
 * Deletion and record resets go to ParkourRecords. Each reply is a list of lines found by key in
 * the admin messages, with %arg N% filled in.
 */
package fr.lanvatix.hawn.modules.parkour;

import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.config.configs.messages.ConfigMAdmin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public final class ParkourCommand {

    private ParkourCommand() {
    }

    /**
     * The accepted subcommands, also offered by tab in this order.
     */
    private static final List<String> SUBS = Arrays.asList("create", "setstart", "setend",
            "addcheckpoint", "removecheckpoint", "delete", "list", "info", "top", "reset", "enable", "disable");

    public static void run(CommandSender sender, String[] args) {
        // A missing subcommand becomes "", which fails the SUBS check and shows the usage.
        String sub = args.length > 1 ? args[1].toLowerCase(Locale.ROOT) : "";
        // list takes no name, so it runs before the argument count check.
        if (sub.equals("list")) {
            if (Parkours.all().isEmpty()) {
                say(sender, "Parkours.None");
            } else {
                List<String> names = new ArrayList<>(Parkours.all().keySet());
                Collections.sort(names);
                // Sorted names joined with colour codes between them: "a&7, &eb".
                say(sender, "Parkours.List", String.join("&7, &e", names));
            }
            return;
        }
        if (!SUBS.contains(sub) || args.length < 3) {
            say(sender, "Parkours.Usage");
            return;
        }
        // Names are stored lower-case, so the lookup ignores the case typed.
        String name = args[2].toLowerCase(Locale.ROOT);
        Parkour pk = Parkours.all().get(name);
        // These four read the sender's block, so the console gets the usage for them.
        boolean needsPlayer = Arrays.asList("create", "setstart", "setend", "addcheckpoint")
                .contains(sub);
        if (needsPlayer && !(sender instanceof Player)) {
            say(sender, "Parkours.Usage");
            return;
        }
        // The block at the player's feet; null for the console, which only reaches subcommands
        // that don't use it.
        Block here = sender instanceof Player ? ((Player) sender).getLocation().getBlock() : null;

        if (sub.equals("create")) {
            // After lower-casing only letters, digits, _ and - are allowed, so the name can serve
            // as the file name.
            if (!name.matches("[a-z0-9_-]+")) {
                say(sender, "Parkours.Bad-Name");
                return;
            }
            File file = new File(Parkour.folder(), name + ".yml");
            // Checks both the map and the disk, so an existing file that isn't in the map is not
            // overwritten.
            if (pk != null || file.exists()) {
                say(sender, "Parkours.Exists", name);
                return;
            }
            pk = new Parkour(name, file);
            // The player's world and block become the start; end stays null, so the parkour isn't
            // ready until setend.
            pk.world = here.getWorld().getName();
            pk.start = Parkour.of(here);
            pk.finishActions.add("[send-title]: &a%time%//n&7" + name);
            // Registered only once the file is written, so a failed write leaves nothing
            // half-created.
            if (save(sender, pk)) {
                Parkours.put(pk);
                say(sender, "Parkours.Created", name, Parkour.text(pk.start));
            }
            return;
        }
        if (pk == null) {
            say(sender, "Parkours.Not-Found", name);
            return;
        }
        // Positions are stored without a world, so a block taken in another world is refused.
        if (needsPlayer && !here.getWorld().getName().equals(pk.world)) {
            say(sender, "Parkours.Other-World", name, pk.world);
            return;
        }
        switch (sub) {
            case "setstart":
                pk.start = Parkour.of(here);
                if (save(sender, pk)) {
                    say(sender, "Parkours.Start-Set", name, Parkour.text(pk.start));
                }
                break;
            case "setend":
                pk.end = Parkour.of(here);
                if (save(sender, pk)) {
                    say(sender, "Parkours.End-Set", name, Parkour.text(pk.end));
                }
                break;
            case "addcheckpoint":
                // Appended as the last checkpoint; its number is the new size.
                pk.checkpoints.add(Parkour.of(here));
                if (save(sender, pk)) {
                    say(sender, "Parkours.Checkpoint-Added", name, String.valueOf(pk.checkpoints.size()),
                            Parkour.text(Parkour.of(here)));
                }
                break;
            case "removecheckpoint": {
                // With no fourth argument n is null and the command ends with no message; a null
                // from MessageUtils.number ends it as well.
                Integer n = args.length > 3 ? MessageUtils.number(sender, args[3], 1) : null;
                if (n == null) {
                    return;
                }
                // Numbers are 1-based: with 3 checkpoints 1..3 are valid, 2 removes index 1, and
                // the later checkpoints move down one number.
                if (n < 1 || n > pk.checkpoints.size()) {
                    say(sender, "Parkours.Bad-Checkpoint", name, String.valueOf(n));
                    return;
                }
                pk.checkpoints.remove(n - 1);
                if (save(sender, pk)) {
                    say(sender, "Parkours.Checkpoint-Removed", name, String.valueOf(n),
                            String.valueOf(pk.checkpoints.size()));
                }
                break;
            }
            case "delete":
                // Removed from memory and its records dropped before the file goes, so the parkour
                // is gone at once even when the file can't be deleted yet.
                Parkours.remove(name);
                ParkourRecords.forget(name);
                if (!pk.file.delete()) {
                    // A file that can't be deleted now is deleted when the JVM exits.
                    pk.file.deleteOnExit();
                }
                say(sender, "Parkours.Deleted", name);
                break;
            case "info":
                // An unset start or end shows as "-"; the last value is the number of records.
                say(sender, "Parkours.Info", name, pk.world, pk.start == null ? "-" : Parkour.text(pk.start),
                        String.valueOf(pk.checkpoints.size()), pk.end == null ? "-" : Parkour.text(pk.end),
                        String.valueOf(ParkourRecords.count(name)));
                if (!pk.ready()) {
                    say(sender, "Parkours.Not-Ready", name);
                }
                break;
            case "top": {
                List<ParkourRecords.Record> top = ParkourRecords.top(name);
                if (top.isEmpty()) {
                    say(sender, "Parkours.Top-Empty", name);
                } else {
                    say(sender, "Parkours.Top-Header", name);
                    // At most the ten best, numbered from 1; top is already sorted best first.
                    for (int i = 0; i < Math.min(10, top.size()); i++) {
                        say(sender, "Parkours.Top-Line", String.valueOf(i + 1), top.get(i).name,
                                Parkours.format(top.get(i).millis));
                    }
                }
                break;
            }
            case "reset":
                if (args.length > 3) {
                    // by name: online first, else the record that bears it
                    UUID target = null;
                    // An exact online name gives its UUID; otherwise the first record whose stored
                    // name matches, ignoring case, is used.
                    Player online = Bukkit.getPlayerExact(args[3]);
                    if (online != null) {
                        target = online.getUniqueId();
                    } else {
                        for (ParkourRecords.Record r : ParkourRecords.top(name)) {
                            if (r.name.equalsIgnoreCase(args[3])) {
                                target = r.uuid;
                                break;
                            }
                        }
                    }
                    // When no player matches nothing is reset, and the same reply is sent.
                    if (target != null) {
                        ParkourRecords.reset(name, target);
                    }
                    say(sender, "Parkours.Reset-Player", name, args[3]);
                } else {
                    // With no player name, all records of this parkour are cleared.
                    ParkourRecords.reset(name, null);
                    say(sender, "Parkours.Reset", name);
                }
                break;
            case "enable":
            case "disable":
                // ready reads this flag, so the loaded parkour changes without a reload.
                pk.enabled = sub.equals("enable");
                try { // only the Enable key of the file is changed
                    YamlConfiguration c = YamlConfiguration.loadConfiguration(pk.file);
                    c.set("Enable", pk.enabled);
                    c.save(pk.file);
                } catch (Exception e) {
                    sender.sendMessage("§c[Hawn] Parkours/" + pk.file.getName() + " could not be written: " + e.getMessage());
                    return;
                }
                say(sender, pk.enabled ? "Parkours.Enabled" : "Parkours.Disabled", name);
                break;
        }
    }

    /** True when the file is written, else the error is said to the sender. */
    private static boolean save(CommandSender sender, Parkour pk) {
        try {
            // Creates the Parkours folder when it is missing, so the first create can write its
            // file.
            Parkour.folder().mkdirs();
            pk.save();
            return true;
        } catch (Exception e) {
            sender.sendMessage("§c[Hawn] Parkours/" + pk.file.getName() + " could not be written: " + e.getMessage());
            return false;
        }
    }

    /**
     * Completes args[1] from SUBS, args[2] from the loaded names except after create or list, and
     * the player of reset from online names; matching is by lower-case prefix.
     */
    public static List<String> tab(String[] args) {
        List<String> out = new ArrayList<>();
        if (args.length == 2) {
            for (String s : SUBS) {
                if (s.startsWith(args[1].toLowerCase(Locale.ROOT))) {
                    out.add(s);
                }
            }
        } else if (args.length == 3 && !args[1].equalsIgnoreCase("create") && !args[1].equalsIgnoreCase("list")) {
            for (String name : Parkours.all().keySet()) {
                if (name.startsWith(args[2].toLowerCase(Locale.ROOT))) {
                    out.add(name);
                }
            }
        } else if (args.length == 4 && args[1].equalsIgnoreCase("reset")) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (p.getName().toLowerCase(Locale.ROOT).startsWith(args[3].toLowerCase(Locale.ROOT))) {
                    out.add(p.getName());
                }
            }
        }
        return out;
    }

    /** Parkour messages by their key, %arg N% (1-based). */
    static void say(CommandSender sender, String key, String... args) {
        // Each line of the list is sent on its own, so a key with no list sends nothing.
        for (String msg : ConfigMAdmin.getConfig(sender).getStringList(key)) {
            for (int i = 0; i < args.length; i++) {
                // %arg 1% takes args[0], %arg 2% args[1], and so on, each passed through
                // ConfigEventUtils.noAction first.
                msg = msg.replace("%arg " + (i + 1) + "%", ConfigEventUtils.noAction(args[i]));
            }
            // Players get the line through the action executor; the console gets it as a console
            // message.
            if (sender instanceof Player) {
                ConfigEventUtils.ExecuteEvent((Player) sender, msg, "", "", false);
            } else {
                MessageUtils.ConsoleMessages(msg);
            }
        }
    }
}
