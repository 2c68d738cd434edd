/*
 * Holds CustomJoinItem/Special-HidePlayers.yml in static fields. loadConfig reads it, and create
 * sets the defaults: the module on, the three-state option on and a default rank list.
 * ConfigDefaults.apply, given the file and the read values too, then produces Config. The other
 * methods read or write those fields after loadConfig.
 */
package fr.lanvatix.hawn.utility.config.configs.customjoinitem;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** The player visibility: CustomJoinItem/Special-HidePlayers.yml. */
public class SpecialCjiHidePlayers {

    private static Plugin pl;
    private static File file;
    private static YamlConfiguration Config;

    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(), "CustomJoinItem/Special-HidePlayers.yml");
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
        // An IOException is printed and not rethrown, so a caller cannot tell that a save failed.
        try {
            Config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void create() {
        YamlConfiguration loaded = Config;
        Config = new YamlConfiguration();
        Config.options().header("Who each player sees: everyone, the staff and VIP ranks (Three-States), or nobody: edit this file then /hawn reload.");
        Config.set("PV.Enable", true);
        Config.set("PV.Option.Three-States.Enable", true);
        // Written as a YAML list of plain strings, three by default, kept in this order in the
        // file.
        Config.set("PV.Option.Three-States.Staff-And-VIP-Ranks", Arrays.asList("admin", "mod", "vip"));
        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
