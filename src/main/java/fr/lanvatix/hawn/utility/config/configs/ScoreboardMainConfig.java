/*
 * Keeps Scoreboard.yml in static fields: loadConfig reads it, create adds the header and
 * Scoreboard.Enable false where the file lacks them through ConfigDefaults.apply, and the merged
 * config is what getConfig answers afterwards.
 */
package fr.lanvatix.hawn.utility.config.configs;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** The switch of the scoreboard: Scoreboard.yml. */
public class ScoreboardMainConfig {

    private static Plugin pl;
    private static File file;
    private static YamlConfiguration Config;

    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(), "Scoreboard.yml");
        // A missing file gives an empty config; the data folder is made after the read, before the
        // merge writes the file.
        Config = YamlConfiguration.loadConfiguration(file);
        if (!pl.getDataFolder().exists()) {
            pl.getDataFolder().mkdir();
        }
        create();
    }

    public static File getFile() {
        return file;
    }

    public static YamlConfiguration getConfig() {
        return Config;
    }

    public static void reloadConfig() {
        loadConfig(pl);
    }

    /**
     * A write error is printed and the held values stay as they are.
     */
    public static void saveConfigFile() {
        try {
            Config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void create() {
        YamlConfiguration loaded = Config;
        Config = new YamlConfiguration();
        Config.options().header("The scoreboard of Hawn: edit this file then /hawn reload.");
        Config.set("Scoreboard.Enable", false);
        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
