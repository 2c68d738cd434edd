/*
 * Keeps the grappling hook item's YAML settings in static state: loadConfig binds the plugin,
 * reads Special-Grappling.yml under the data folder's CustomJoinItem directory, then create builds
 * a fresh tree of default values. create hands that tree, with the loaded one, to
 * ConfigDefaults.apply, whose result becomes the config that getConfig returns. loadConfig must
 * run first; until then file and Config are null and reloadConfig has no plugin to reuse.
 */
package fr.lanvatix.hawn.utility.config.configs.customjoinitem;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class SpecialCjiGrappling {

    private static Plugin pl;

    private static File file;
    private static YamlConfiguration Config;

    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(), "CustomJoinItem/Special-Grappling.yml");
        Config = YamlConfiguration.loadConfiguration(file);
        // The folder check comes after the read, so it has no effect on what was just loaded.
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
            Config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void create() {
        YamlConfiguration loaded = Config;
        // Each load starts from an empty tree, so only the keys set below count as defaults; the
        // values read from disk stay in loaded.
        Config = new YamlConfiguration();
        Config.set("Grappling.Enable", true);
        Config.set("Grappling.Option.Item-Delay.Enable", true);
        Config.set("Grappling.Option.Item-Delay.Delay", 3);
        Config.set("Grappling.Option.Force", 1.0);
        Config.set("Grappling.Option.Line-Speed", 2.0);
        Config.set("Grappling.Option.Max-Distance", 45);
        Config.set("Grappling.Option.No-Fall-Damage", true);
        Config.set("Grappling.Sound.Enable", true);
        Config.set("Grappling.Sound.Sound", "ENTITY_BAT_TAKEOFF");
        Config.set("Grappling.Sound.Volume", 1);
        Config.set("Grappling.Sound.Pitch", 1);
        Config.set("Grappling.Hit.Sound.Enable", true);
        Config.set("Grappling.Hit.Sound.Sound", "BLOCK_CHAIN_PLACE");
        Config.set("Grappling.Hit.Sound.Volume", 1);
        Config.set("Grappling.Hit.Sound.Pitch", 1.2);
        Config.set("Grappling.Hit.Particles.Enable", true);
        Config.set("Grappling.Hit.Particles.Particle", "CRIT");
        Config.set("Grappling.Hit.Particles.Amount", 12);
        Config.set("Grappling.Hit.Particles.Offset", 0.2);
        Config.set("Grappling.Hit.Particles.Speed", 0.1);
        Config.set("Grappling.Hit.Particles.Color", "255,255,255");
        Config.set("Grappling.Item.Title", "&6Grappling hook");
        Config.set("Grappling.Item.Lore", Arrays.asList(" ", "&7Throw it on a block, then pull"));
        Config.set("Grappling.Item.Material.Amount", 1);
        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
