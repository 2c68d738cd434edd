/*
 * Keeps the tab list switch in Tablist.yml. loadConfig reads the file, create rebuilds it from its
 * single default through ConfigDefaults.apply, and getConfig returns that result directly, with no
 * language layering. loadConfig must run before reloadConfig or saveConfigFile, since both rely on
 * the static fields it sets.
 */
package fr.lanvatix.hawn.utility.config.configs.tab;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** The switch of the tab list: Tablist.yml. */
public class TablistConfig {

    private static Plugin pl;
    private static File file;
    private static YamlConfiguration Config;

    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(), "Tablist.yml");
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

    public static void saveConfigFile() {
        try {
            // An IOException is printed and not rethrown.
            Config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void create() {
        YamlConfiguration loaded = Config;
        Config = new YamlConfiguration();
        Config.options().header("The tab list of Hawn: edit this file then /hawn reload.");
        // Off by default, so the tab list stays inactive until the file is edited and reloaded.
        Config.set("Tablist.enable", false);
        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
