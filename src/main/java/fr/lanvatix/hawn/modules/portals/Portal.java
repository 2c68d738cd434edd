/*
 * Models one portal zone, an inclusive box of blocks in a named world, along with its actions,
 * cooldown, permission, particle and filled flag, each stored in its own YAML file under the data
 * folder's Portals directory. load reads a file into a new instance and set sorts two corners into
 * min and max, so contains and blocks can test plain inclusive ranges. save writes back the area,
 * actions and filled flag. Enable, Cooldown-Seconds, Permission and Particles are written only
 * when the file is new, so hand-edited values in an existing file are kept.
 */
package fr.lanvatix.hawn.modules.portals;

import fr.lanvatix.hawn.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

final class Portal {

    final String name;
    final File file;
    String world;
    int minX, minY, minZ, maxX, maxY, maxZ;
    List<String> actions = new ArrayList<>();
    int cooldown = 3;
    String permission = "", particle = "";
    boolean enabled = true;
    /**
     * Volatile so that a change made by a command is seen by code reading the flag on another
     * thread.
     */
    volatile boolean filled;

    Portal(String name, File file) {
        this.name = name;
        this.file = file;
    }

    static File folder() {
        return new File(Main.getInstance().getDataFolder(), "Portals");
    }

    /** Reads a portal file (/Portals). Throws on a file that could not be read. */
    static Portal load(File file) throws Exception {
        YamlConfiguration c = new YamlConfiguration();
        c.load(file);
        // The name is the file name minus its last four characters, lowercased: "Spawn.yml"
        // becomes "spawn".
        Portal p = new Portal(file.getName().substring(0, file.getName().length() - 4).toLowerCase(Locale.ROOT), file);
        p.enabled = c.getBoolean("Enable", true);
        p.world = c.getString("Area.World", "world");
        // The corners may be given in either order, since set sorts them; a missing coordinate key
        // reads as 0.
        p.set(c.getInt("Area.From.X"), c.getInt("Area.From.Y"), c.getInt("Area.From.Z"),
                c.getInt("Area.To.X"), c.getInt("Area.To.Y"), c.getInt("Area.To.Z"));
        p.actions = new ArrayList<>(c.getStringList("Actions"));
        // A negative cooldown in the file is raised to 0.
        p.cooldown = Math.max(0, c.getInt("Cooldown-Seconds", 3));
        p.permission = c.getString("Permission", "");
        p.particle = c.getString("Particles", "");
        p.filled = c.getBoolean("Filled", false);
        return p;
    }

    /**
     * Sorts each axis independently: (5,70,-3) and (2,64,1) give min (2,64,-3) and max (5,70,1).
     */
    void set(int x1, int y1, int z1, int x2, int y2, int z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    boolean contains(Location l) {
        // Worlds are matched by name, and a location without a world is never inside.
        if (l.getWorld() == null || !l.getWorld().getName().equals(this.world)) return false;
        int x = l.getBlockX(), y = l.getBlockY(), z = l.getBlockZ();
        return x >= this.minX && x <= this.maxX
                && y >= this.minY && y <= this.maxY
                && z >= this.minZ && z <= this.maxZ;
    }

    /** Number of blocks in the zone. */
    long blocks() {
        // The first factor is cast to long, so the whole product is computed in long and cannot
        // overflow int. Example: min (0,64,0) and max (2,68,0) give 3*5*1 = 15.
        return (long) (this.maxX - this.minX + 1) * (this.maxY - this.minY + 1) * (this.maxZ - this.minZ + 1);
    }

    /** Writes the portal file; the header and the defaults only go to a new file. */
    void save() throws IOException {
        YamlConfiguration c = this.file.exists() ? YamlConfiguration.loadConfiguration(this.file) : new YamlConfiguration();
        // Existence is checked again before anything is written, so this branch runs only for a
        // file that does not exist yet.
        if (!this.file.exists()) {
            c.options().header("A portal of Hawn (since 1.7): /hawn portal, or edit this file then /hawn reload.\n"
                    + "Actions: run when a player walks in the area (see the wiki page Actions): [bungee]: <server>, [warp]: <warp>,\n"
                    + "[menu]: <menu>, [command-player]: <command>... Cooldown-Seconds: before the same player can use it again.\n"
                    + "Permission: only the players with it (empty: everyone). Particles: a particle shown in the area (empty: none),\n"
                    + "e.g. PORTAL, END_ROD, HAPPY_VILLAGER, FLAME. Filled: kept filled with nether portal (/hawn portal fill and clear).\n"
                    + "Documentation: https://docs.example/features/portals");
            c.set("Enable", this.enabled);
            c.set("Cooldown-Seconds", this.cooldown);
            c.set("Permission", this.permission);
            c.set("Particles", this.particle);
        }
        c.set("Area.World", this.world);
        c.set("Area.From.X", this.minX);
        c.set("Area.From.Y", this.minY);
        c.set("Area.From.Z", this.minZ);
        c.set("Area.To.X", this.maxX);
        c.set("Area.To.Y", this.maxY);
        c.set("Area.To.Z", this.maxZ);
        c.set("Actions", this.actions);
        c.set("Filled", this.filled);
        c.save(this.file);
    }
}
