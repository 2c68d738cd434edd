/*
 * Runs the same static load, reload and save cycle for the pearl mount item, backed by
 * Special-PearlMount.yml in the CustomJoinItem folder. loadConfig stores the plugin and file and
 * reads the YAML. create then replaces Config with what ConfigDefaults.apply returns for the
 * freshly built defaults and the loaded tree. reloadConfig reuses the stored plugin, so it only
 * works after one loadConfig call, and getConfig returns null before that.
 */
package fr.lanvatix.hawn.utility.config.configs.customjoinitem;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class SpecialCjiPearlMount {

    private static Plugin pl;

    private static File file;
    private static YamlConfiguration Config;

    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(), "CustomJoinItem/Special-PearlMount.yml");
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
     * Reruns the whole load and replaces the previous Config object, so unsaved edits made to it
     * are not carried over.
     */
    public static void reloadConfig() {
        loadConfig(pl);
    }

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
        Config.set("PearlMount.Enable", true);
        Config.set("PearlMount.Option.Item-Delay.Enable", true);
        Config.set("PearlMount.Option.Item-Delay.Delay", 5);
        Config.set("PearlMount.Option.Ride", true);
        Config.set("PearlMount.Option.Speed", 1.5);
        Config.set("PearlMount.Option.Steer.Enable", true);
        Config.set("PearlMount.Option.Steer.Strength", 0.2);
        Config.set("PearlMount.Option.Max-Distance", 60);
        Config.set("PearlMount.Option.Max-Seconds", 8);
        Config.set("PearlMount.Option.No-Fall-Damage", true);
        // The height limits are written even though the check is off by default; the range
        // defaults to Y 0 through 256.
        Config.set("PearlMount.Option.Height.Enable", false);
        Config.set("PearlMount.Option.Height.Min-Y", 0);
        Config.set("PearlMount.Option.Height.Max-Y", 256);
        Config.set("PearlMount.Sound.Enable", true);
        Config.set("PearlMount.Sound.Sound", "ENTITY_ENDER_PEARL_THROW");
        Config.set("PearlMount.Sound.Volume", 1);
        Config.set("PearlMount.Sound.Pitch", 1);
        Config.set("PearlMount.Trail.Enable", true);
        Config.set("PearlMount.Trail.Particle", "DUST");
        Config.set("PearlMount.Trail.Amount", 10);
        Config.set("PearlMount.Trail.Offset", 0.15);
        Config.set("PearlMount.Trail.Speed", 0.05);
        // The trail colour is kept as one string of three comma-separated numbers, not as a list.
        Config.set("PearlMount.Trail.Color", "170,0,255");
        Config.set("PearlMount.Item.Title", "&5Pearl mount");
        Config.set("PearlMount.Item.Lore", Arrays.asList(" ", "&7Right click to ride the pearl"));
        Config.set("PearlMount.Item.Material.Amount", 1);
        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
