package fr.lanvatix.hawn.utility;

import fr.lanvatix.hawn.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/** The data file of each player: StockageInfo/Players/<uuid>.yml. */
public final class ConfigPlayerGet {

    private ConfigPlayerGet() {}

    static File folder() {
        return new File(Main.getInstance().getDataFolder(), "StockageInfo/Players");
    }

    private static File file(String uuid) {
        return new File(folder(), uuid + ".yml");
    }

    /** The player's data, empty for a player who has none yet. */
    public static YamlConfiguration getFile(String uuid) {
        return YamlConfiguration.loadConfiguration(file(uuid));
    }

    public static void writeString(String uuid, String path, String value) {
        set(uuid, path, value);
    }

    /** Sets one value of the player's data and writes the file. */
    static synchronized void set(String uuid, String path, Object value) {
        YamlConfiguration c = getFile(uuid);
        c.set(path, value);
        folder().mkdirs();
        try {
            c.save(file(uuid));
        } catch (IOException e) {
            Debug.hidden("StockageInfo/Players/" + uuid + ".yml", e);
        }
    }
}
