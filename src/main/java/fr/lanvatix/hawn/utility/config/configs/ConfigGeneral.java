/*
 * Keeps general.yml in static fields, loaded by loadConfig and completed by create through
 * ConfigDefaults.apply. getConfig is null before the first load, which is why Debug.hidden and
 * MessageUtils.prefix check it for null.
 */
package fr.lanvatix.hawn.utility.config.configs;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** The general options of Hawn: general.yml (edit this file then /hawn reload). */
public class ConfigGeneral {

    private static Plugin pl;
    private static File file;
    private static YamlConfiguration Config;

    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(), "general.yml");
        // A missing file gives an empty config, so every default below is added and the file is
        // written.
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

    /**
     * Reads the file again with the plugin kept by the first loadConfig.
     */
    public static void reloadConfig() {
        loadConfig(pl);
    }

    /**
     * Writes Config as it stands; a write error is printed, not thrown.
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
        Config.options().header("The general options of Hawn: edit this file then /hawn reload.\n"
                + "Plugin.Language: the language of the server (en_US, fr_FR, de_DE, nl_NL, es_ES, it_IT, pt_BR).\n"
                + "Plugin.Language-Per-Player: each player reads the language of their game, or the one they chose.\n"
                + "Plugin.Prefix: the text of %prefix% in the messages.\n"
                + "Plugin.Use.MYSQL: the parkour records and the language choices are kept in MySQL too\n"
                + "(Use-Yaml-List-Player: true keeps the player data in the files alone).\n"
                + "Plugin.Debug: the hidden errors are written in the console, with their details.");
        Config.set("Plugin.Language", "en_US");
        Config.set("Plugin.Language-Per-Player", true);
        Config.set("Plugin.Prefix", "&3[&bHawn&3]");
        Config.set("Plugin.Commands.Conflicts.Give-Way-To-Other-Plugins", true);
        // An empty list: only a file that lacks this key takes it, so a list written in the file
        // is kept.
        Config.set("Plugin.Commands.Conflicts.Keep-Hawn-Commands", Collections.emptyList());
        Config.set("Plugin.Use.MYSQL.Enable", false);
        Config.set("Plugin.Use.MYSQL.Host", "localhost");
        Config.set("Plugin.Use.MYSQL.Port", 3306);
        Config.set("Plugin.Use.MYSQL.Database", "hawn");
        Config.set("Plugin.Use.MYSQL.User", "root");
        Config.set("Plugin.Use.MYSQL.Password", "");
        Config.set("Plugin.Use.MYSQL.Use-Yaml-List-Player", false);
        Config.set("Plugin.Debug", false);
        // A value already in the file wins over the one set here, so changing a default reaches
        // only files that lack the key.
        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
