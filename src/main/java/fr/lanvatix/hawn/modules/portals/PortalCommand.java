/*
 * Handles the /hawn portal subcommands: args[1] is the subcommand and args[2] the portal name,
 * lowercased. pos1 and pos2 store per-player corners in a map keyed by UUID; create clears them
 * and forget drops them. create takes the WorldEdit selection first and falls back to those
 * corners, writes the file, and only then registers the portal with Portals. Other subcommands
 * change the loaded Portal in memory and save it. fill and clear persist the filled flag before
 * PortalBlocks touches any block. Every message goes through say, which fills %arg N%
 * placeholders.
 */
package fr.lanvatix.hawn.modules.portals;

import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.config.configs.messages.ConfigMAdmin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * /hawn portal pos1|pos2|create|delete|list|info|addaction|removeaction|fill|clear|enable|disable.
 * <p>
 * The zone comes from the WorldEdit selection if there is one (the plugin is never
 * required), from pos1 + pos2 otherwise.
 */
public final class PortalCommand {

    private PortalCommand() {
    }

    /**
     * list, pos1 and pos2 are handled before this list is checked. The list also feeds tab
     * completion of the subcommand.
     */
    private static final List<String> SUBS = Arrays.asList("pos1", "pos2", "create", "delete", "list",
            "info", "addaction", "removeaction", "fill", "clear", "enable", "disable");

    /**
     * Index 0 holds pos1 and index 1 holds pos2; either can be null until both commands have been
     * used.
     */
    private static final Map<UUID, Location[]> corners = new ConcurrentHashMap<>();

    public static void run(CommandSender sender, String[] args) {
        // With no subcommand, sub is empty and ends at the usage message below.
        String sub = args.length > 1 ? args[1].toLowerCase(Locale.ROOT) : "";
        if (sub.equals("list")) {
            if (Portals.all().isEmpty()) {
                say(sender, "Portals.None");
            } else {
                List<String> names = new ArrayList<>(Portals.all().keySet());
                Collections.sort(names);
                say(sender, "Portals.List", String.join("&7, &e", names));
            }
            return;
        }
        if (sub.equals("pos1") || sub.equals("pos2")) {
            if (!(sender instanceof Player)) {
                say(sender, "Portals.Usage");
                return;
            }
            Player p = (Player) sender;
            // Snapped to the block the player stands in, so corners are whole block coordinates.
            Location here = p.getLocation().getBlock().getLocation();
            Location[] c = corners.computeIfAbsent(p.getUniqueId(), u -> new Location[2]);
            c[sub.equals("pos1") ? 0 : 1] = here;
            // substring(3) turns "pos1" into "1" and "pos2" into "2".
            say(sender, "Portals.Pos-Set", sub.substring(3), (here.getBlockX() + " " + here.getBlockY() + " " + here.getBlockZ()));
            // The outline is drawn only once both corners exist and lie in the player's current
            // world.
            if (c[0] != null && c[1] != null && c[0].getWorld() == c[1].getWorld() && c[0].getWorld() == p.getWorld()) {
                Portals.outline(p, c[0].getBlockX(), c[0].getBlockY(), c[0].getBlockZ(),
                        c[1].getBlockX(), c[1].getBlockY(), c[1].getBlockZ());
            }
            return;
        }

        // Fewer than three args means no portal name was given.
        if (!SUBS.contains(sub) || args.length < 3) {
            say(sender, "Portals.Usage");
            return;
        }
        String name = args[2].toLowerCase(Locale.ROOT);
        Portal portal = Portals.all().get(name);

        if (sub.equals("create")) {
            if (!(sender instanceof Player)) {
                say(sender, "Portals.Usage");
                return;
            }
            // The name has already been lowercased, so this allows lowercase letters, digits, '_'
            // and '-'. The name also becomes the file name.
            if (!name.matches("[a-z0-9_-]+")) {
                say(sender, "Portals.Bad-Name");
                return;
            }
            File file = new File(Portal.folder(), name + ".yml");
            // The file is checked as well as the registry, so a file that failed to load is never
            // overwritten.
            if (portal != null || file.exists()) {
                say(sender, "Portals.Exists", name);
                return;
            }
            Player p = (Player) sender;
            Location[] area = selection(p);
            if (area == null) {
                say(sender, "Portals.No-Selection");
                return;
            }
            if (area[0].getWorld() != area[1].getWorld()) {
                say(sender, "Portals.Different-Worlds");
                return;
            }
            portal = new Portal(name, file);
            portal.world = area[0].getWorld().getName();
            portal.set(area[0].getBlockX(), area[0].getBlockY(), area[0].getBlockZ(),
                    area[1].getBlockX(), area[1].getBlockY(), area[1].getBlockZ());
            // Any words after the name become the first action. Without them, "create spawn" gets
            // "[send-actionbar]: &espawn".
            portal.actions.add(args.length > 3 ? join(args, 3) : "[send-actionbar]: &e" + name);
            portal.particle = "PORTAL";
            // The portal is registered and the corners dropped only if the file was written.
            if (save(sender, portal)) {
                Portals.put(portal);
                corners.remove(p.getUniqueId());
                say(sender, "Portals.Created", name, String.valueOf(portal.blocks()));
                if (portal.world.equals(p.getWorld().getName())) {
                    Portals.outline(p, portal.minX, portal.minY, portal.minZ, portal.maxX, portal.maxY, portal.maxZ);
                }
            }
            return;
        }

        if (portal == null) {
            say(sender, "Portals.Not-Found", name);
            return;
        }
        // The flag before a fill or clear, put back when the file cannot be written.
        boolean was = portal.filled;
        switch (sub) {
            case "delete":
                // Cleared first so that a repair pass still seeing this portal does not rebuild
                // the blocks being removed.
                portal.filled = false;
                PortalBlocks.fill(portal, PortalBlocks.Mode.CLEAR, n -> {});
                Portals.remove(name);
                if (!portal.file.delete()) {
                    // If the file cannot be deleted now, it is removed when the JVM exits.
                    portal.file.deleteOnExit();
                }
                say(sender, "Portals.Deleted", name);
                return;
            case "info":
                say(sender, "Portals.Info", name, String.valueOf(portal.blocks()), portal.world,
                        portal.minX + " " + portal.minY + " " + portal.minZ + " > "
                                + portal.maxX + " " + portal.maxY + " " + portal.maxZ,
                        String.valueOf(portal.actions.size()));
                for (int i = 0; i < portal.actions.size(); i++) {
                    say(sender, "Portals.Info-Action", String.valueOf(i + 1), portal.actions.get(i));
                }
                if (sender instanceof Player && portal.world.equals(((Player) sender).getWorld().getName())) {
                    Portals.outline((Player) sender, portal.minX, portal.minY, portal.minZ,
                            portal.maxX, portal.maxY, portal.maxZ);
                }
                return;
            case "fill":
                // Zones above PortalBlocks.MAX blocks are refused before the flag changes.
                if (portal.blocks() > PortalBlocks.MAX) {
                    say(sender, "Portals.Fill-Too-Big", name, String.valueOf(portal.blocks()), String.valueOf(PortalBlocks.MAX));
                    return;
                }
                // The flag is saved before any block is built. If saving fails, nothing is built
                // and the flag goes back to what it was.
                portal.filled = true;
                if (!save(sender, portal)) {
                    portal.filled = was;
                    return;
                }
                PortalBlocks.fill(portal, PortalBlocks.Mode.FILL, n -> say(sender, "Portals.Filled", name, String.valueOf(n)));
                return;
            case "clear":
                portal.filled = false;
                if (!save(sender, portal)) {
                    portal.filled = was;
                    return;
                }
                PortalBlocks.fill(portal, PortalBlocks.Mode.CLEAR, n -> say(sender, "Portals.Cleared", name, String.valueOf(n)));
                return;
            case "enable":
            case "disable":
                // Only the Enable key is written here, through a reload of the file, because save
                // writes Enable only for a new file.
                portal.enabled = sub.equals("enable");
                try {
                    YamlConfiguration c = YamlConfiguration.loadConfiguration(portal.file);
                    c.set("Enable", portal.enabled);
                    c.save(portal.file);
                } catch (Exception e) {
                    sender.sendMessage("§c[Hawn] Portals/" + portal.file.getName() + " could not be written: " + e.getMessage());
                    return;
                }
                say(sender, portal.enabled ? "Portals.Enabled" : "Portals.Disabled", name);
                return;
            case "addaction":
                if (args.length < 4) {
                    say(sender, "Portals.Usage");
                    return;
                }
                portal.actions.add(join(args, 3));
                // break, unlike return, falls through to the shared save and the "Changed" message
                // below.
                break;
            case "removeaction":
                // The index is one-based. With no index the command stops silently; otherwise a
                // null from MessageUtils.number also stops it.
                Integer n = args.length > 3 ? MessageUtils.number(sender, args[3], 1) : null;
                if (n == null) return;
                if (n < 1 || n > portal.actions.size()) {
                    say(sender, "Portals.Bad-Action", name, String.valueOf(n));
                    return;
                }
                // n - 1 is an int expression, so this calls remove by index, not remove(Object).
                portal.actions.remove(n - 1);
                break;
            default:
                return;
        }
        if (save(sender, portal)) {
            say(sender, "Portals.Changed", name, String.valueOf(portal.actions.size()));
        }
    }

    /** The current WorldEdit selection of the player, or the locally marked pos1 + pos2. */
    private static Location[] selection(Player p) {
        Location[] area = null;
        try {
            // Catching Throwable lets the command fall back to pos1 and pos2 when WorldEdit
            // classes are absent or the lookup fails.
            area = WorldEditSelection.of(p);
        } catch (Throwable ignored) {
        }
        if (area != null) {
            return area;
        }
        Location[] c = corners.get(p.getUniqueId());
        // The stored corners count only when both are set.
        return c == null || c[0] == null || c[1] == null ? null : c;
    }

    private static String join(String[] args, int from) {
        // Rejoins the remaining args with single spaces: args
        // {"portal","addaction","spawn","[warp]:","hub"} from 3 gives "[warp]: hub".
        return String.join(" ", Arrays.copyOfRange(args, from, args.length));
    }

    private static boolean save(CommandSender sender, Portal p) {
        try {
            // Creates the Portals directory if needed before the file is written.
            Portal.folder().mkdirs();
            p.save();
            return true;
        } catch (Exception e) {
            sender.sendMessage("§c[Hawn] Portals/" + p.file.getName() + " could not be written: " + e.getMessage());
            // The error goes straight to the sender as raw text, not through the message config.
            return false;
        }
    }

    public static void forget(UUID player) {
        // Drops the player's pending corners.
        corners.remove(player);
    }

    public static List<String> tab(String[] args) {
        List<String> out = new ArrayList<>();
        if (args.length == 2) {
            for (String s : SUBS) {
                // Completes the subcommand by case-insensitive prefix.
                if (s.startsWith(args[1].toLowerCase(Locale.ROOT))) {
                    out.add(s);
                }
            }
        } else if (args.length == 3 && !Arrays.asList("create", "list", "pos1", "pos2").contains(args[1].toLowerCase(Locale.ROOT))) {
            // Portal names are offered for every subcommand that needs an existing portal.
            for (String name : Portals.all().keySet()) {
                if (name.startsWith(args[2].toLowerCase(Locale.ROOT))) {
                    out.add(name);
                }
            }
        } else if (args.length == 4 && args[1].equalsIgnoreCase("addaction")) {
            for (String a : Arrays.asList("[bungee]: ", "[warp]: ", "[menu]: ", "[spawn]: ", "[command-player]: ", "[send-title]: ")) {
                if (a.startsWith(args[3].toLowerCase(Locale.ROOT))) {
                    // trim drops the trailing space, so the completion ends just after the colon.
                    out.add(a.trim());
                }
            }
        }
        return out;
    }

    static void say(CommandSender sender, String key, String... args) {
        // Each key maps to a list of lines in the sender's admin message config. Placeholders
        // "%arg 1%", "%arg 2%" and so on take args in order.
        for (String msg : ConfigMAdmin.getConfig(sender).getStringList(key)) {
            for (int i = 0; i < args.length; i++) {
                msg = msg.replace("%arg " + (i + 1) + "%", ConfigEventUtils.noAction(args[i]));
            }
            if (sender instanceof Player) {
                // Players get the line through ExecuteEvent; the console gets it through
                // MessageUtils.
                ConfigEventUtils.ExecuteEvent((Player) sender, msg, "", "", false);
            } else {
                MessageUtils.ConsoleMessages(msg);
            }
        }
    }
}
