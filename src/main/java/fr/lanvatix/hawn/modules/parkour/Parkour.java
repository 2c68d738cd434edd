/*
 * Holds one parkour's settings in memory and moves them to and from its YAML file. load reads
 * every key with its default and clamps the numbers, point and text turn a block position into an
 * "x y z" string and back, and save writes the file. A position is a three-int array of block
 * coordinates, compared by same with the block a player is in. ready tells whether the parkour has
 * what it needs to be used.
 */
package fr.lanvatix.hawn.modules.parkour;

import fr.lanvatix.hawn.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A parkour, file Parkours/<name>.yml in the plugin folder. Created and edited by /hawn parkour.
 * Blocks are stored as "x y z" and matched against the block the player stands in.
 */
final class Parkour {

    /**
     * Lower-case key, also the file name without ".yml".
     */
    final String name;
    final File file;
    boolean enabled = true;
    String world;
    /**
     * Block coordinates {x, y, z}; null until set, which keeps ready false.
     */
    int[] start, end;
    /**
     * In running order; index n-1 is checkpoint n as numbered by the commands.
     */
    final List<int[]> checkpoints = new ArrayList<>();
    /**
     * These defaults are what a new file gets; load replaces them with the file's values.
     */
    int fallDistance = 8;
    String permission = "";
    List<String> finishActions = new ArrayList<>();
    List<String> recordActions = new ArrayList<>();
    boolean items = true;
    /**
     * Hotbar slots, kept in 0..8 by load.
     */
    int checkpointSlot = 3, quitSlot = 5;

    Parkour(String name, File file) {
        this.name = name;
        this.file = file;
    }

    static File folder() {
        return new File(Main.getInstance().getDataFolder(), "Parkours");
    }

    static Parkour load(File file) throws Exception {
        YamlConfiguration c = new YamlConfiguration();
        c.load(file);
        // The name is the file name without its last four characters, lower-cased: "Jump.yml"
        // gives "jump".
        Parkour p = new Parkour(file.getName().substring(0, file.getName().length() - 4).toLowerCase(Locale.ROOT), file);
        p.enabled = c.getBoolean("Enable", true);
        p.world = c.getString("World", "world");
        p.start = point(c.getString("Start"));
        p.end = point(c.getString("End"));
        for (String s : c.getStringList("Checkpoints")) {
            int[] point = point(s);
            if (point != null) {
                p.checkpoints.add(point);
            }
        }
        // Kept at least 1, so a file value of 0 or less becomes 1.
        p.fallDistance = Math.max(1, c.getInt("Fall-Distance", 8));
        p.permission = c.getString("Permission", "");
        // New lists, so later edits to these fields don't touch the configuration's lists.
        p.finishActions = new ArrayList<>(c.getStringList("Finish-Actions"));
        p.recordActions = new ArrayList<>(c.getStringList("Record-Actions"));
        p.items = c.getBoolean("Items.Enable", true);
        // Clamped to the nine hotbar slots: 12 becomes 8 and -1 becomes 0.
        p.checkpointSlot = Math.max(0, Math.min(8, c.getInt("Items.Checkpoint-Slot", 3)));
        p.quitSlot = Math.max(0, Math.min(8, c.getInt("Items.Quit-Slot", 5)));
        return p;
    }

    /**
     * Splits on runs of spaces, commas or semicolons, so " 10, 64;-3 " gives {10, 64, -3}. Null, a
     * count other than three, or a part that isn't an int gives null, and load then skips that
     * checkpoint.
     */
    static int[] point(String s) {
        if (s == null) {
            return null;
        }
        String[] parts = s.trim().split("[ ,;]+");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Inverse of point, space-separated; null stays null, so save writes an unset start or end as
     * null.
     */
    static String text(int[] point) {
        return point == null ? null : point[0] + " " + point[1] + " " + point[2];
    }

    static int[] of(Block b) {
        return new int[]{b.getX(), b.getY(), b.getZ()};
    }

    static boolean same(int[] point, Block b) {
        return point != null && point[0] == b.getX() && point[1] == b.getY() && point[2] == b.getZ();
    }

    /**
     * Checkpoints may be empty; only the flag, both ends and the world are required.
     */
    boolean ready() {
        return enabled && start != null && end != null && world != null;
    }

    /**
     * Null when no loaded world has this name.
     */
    World bukkitWorld() {
        return Bukkit.getWorld(world);
    }

    /** The centre of the point's block, facing the direction of look. */
    Location location(int[] point, Location look) {
        // Null when the world isn't loaded or the point is unset; only x and z are centred, y
        // stays at the block's base.
        World w = bukkitWorld();
        if (w == null || point == null) {
            return null;
        }
        return new Location(w, point[0] + 0.5, point[1], point[2] + 0.5, look.getYaw(), look.getPitch());
    }

    void save() throws IOException {
        // For an existing file only the world and positions below are overwritten; the other
        // settings stay as they are in the file, even if the fields differ.
        YamlConfiguration c = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
        if (!file.exists()) { // new file: header and default values
            c.options().header("A parkour of Hawn (since 1.7): /hawn parkour, or edit this file then /hawn reload.\n"
                    + "Start, Checkpoints (in order) and End: the blocks the player walks on (\"x y z\"), a pressure plate is the usual choice.\n"
                    + "Fall-Distance: blocks under the last checkpoint before the player goes back to it.\n"
                    + "Finish-Actions: run at the end (actions, %time% is the time). Record-Actions: also run for a new best time.\n"
                    + "Items: the items given during the run (back to the checkpoint, leave). Permission: empty for everyone.\n"
                    + "Documentation: https://docs.example/features/parkour");
            c.set("Enable", enabled);
            c.set("Fall-Distance", fallDistance);
            c.set("Permission", permission);
            c.set("Finish-Actions", finishActions);
            c.set("Record-Actions", recordActions);
            c.set("Items.Enable", items);
            c.set("Items.Checkpoint-Slot", checkpointSlot);
            c.set("Items.Quit-Slot", quitSlot);
        }
        // Written on every save: the keys the editing commands change.
        c.set("World", world);
        c.set("Start", text(start));
        c.set("End", text(end));
        List<String> points = new ArrayList<>();
        for (int[] point : checkpoints) {
            points.add(text(point));
        }
        c.set("Checkpoints", points);
        c.save(file);
    }
}
