/*
 * Holds the settings of ServerLinks.yml in static state. loadConfig records the plugin, reads the
 * file, then rebuilds the configuration from the defaults merged with what was read. The getters,
 * reloadConfig and saveConfigFile all work on those same fields, so loadConfig must run before any
 * of them.
 */
package fr.lanvatix.hawn.utility.config.configs;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class ServerLinksConfig {

    private static Plugin pl;
    private static File file;
    private static YamlConfiguration Config;

    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(),"ServerLinks.yml");
        // This is read before the folder check; a missing file gives an empty configuration, and
        // create() then sees a first run.
        Config = YamlConfiguration.loadConfiguration(file);
        if(!pl.getDataFolder().exists()){
            pl.getDataFolder().mkdir();
        }
        create();
    }

    public static File getFile() {
        return file;
    }

    public static YamlConfiguration getConfig(){
        return Config;
    }

    public static void reloadConfig() {
        // This reuses the plugin stored by an earlier loadConfig call.
        loadConfig(pl);
    }

    public static void saveConfigFile() {
        try {
            Config.save(file);
        } catch (IOException e) {
            // A failed write is only printed, and the caller is not told.
            e.printStackTrace();
        }
    }

    private static void create() {
        // The values read from disk are set aside so the defaults can be built in a fresh object
        // first.
        YamlConfiguration loaded = Config;
        Config = new YamlConfiguration();

        Config.set("Server-Links.Enable" , false);
        if (!file.exists()) { // The example links are only written when the file does not exist yet
            Config.set("Server-Links.Links.website.Type", "WEBSITE");
            Config.set("Server-Links.Links.website.Url", "https://yourserver.net");

            Config.set("Server-Links.Links.discord.Name", "&9Discord");
            Config.set("Server-Links.Links.discord.Url", "https://discord.gg/yourserver");

            Config.set("Server-Links.Links.rules.Type", "COMMUNITY_GUIDELINES");
            Config.set("Server-Links.Links.rules.Url", "https://yourserver.net/rules");

            Config.set("Server-Links.Links.store.Name", "&6Store");
            Config.set("Server-Links.Links.store.Url", "https://store.yourserver.net");
        }

        // Merges the defaults with the values loaded from the file.
        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
