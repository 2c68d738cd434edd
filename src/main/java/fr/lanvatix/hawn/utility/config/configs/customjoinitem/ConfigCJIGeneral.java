package fr.lanvatix.hawn.utility.config.configs.customjoinitem;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Static holder for CustomJoinItem/General.yml: the join items, given on join in their slots.
 */
public class ConfigCJIGeneral {

    private static Plugin pl;

    private static File file;
    private static YamlConfiguration Config;

    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(), "CustomJoinItem/General.yml");
        // A missing file loads as an empty configuration.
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
            Config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void create() {
        YamlConfiguration loaded = Config;
        Config = new YamlConfiguration();
        Config.options().header("The join items of Hawn: edit this file then /hawn reload.");
        Config.set("Custom-Join-Item.Enable", true);
        // true: each item also needs hawn.use.cji.item.<item>, besides hawn.use.customjoinitem.
        Config.set("Custom-Join-Item.General-Option.Use_Permission_Per_Item", false);
        // Written only into a new file, so that an item removed from it stays removed. Each item:
        // its hotbar or inventory Slot, Material (as in the menus: a material, head:<player>...),
        // Name, Lore and the Actions of a right click; Special-Items makes it a special item
        // (Special-Grappling, Special-PearlMount), built from its own file in this folder.
        if (!file.exists()) {
            String items = "Custom-Join-Item.Items.Inventory.Items.";
            Config.set(items + "servers.Slot", 0);
            Config.set(items + "servers.Material", "COMPASS");
            Config.set(items + "servers.Name", "&eServers &7(right click)");
            Config.set(items + "servers.Lore", Arrays.asList(" ", "&7Choose a server"));
            Config.set(items + "servers.Actions", Collections.singletonList("[menu]: servers"));
            Config.set(items + "grappling.Slot", 2);
            Config.set(items + "grappling.Special-Items", "Special-Grappling");
            Config.set(items + "pearlmount.Slot", 6);
            Config.set(items + "pearlmount.Special-Items", "Special-PearlMount");
            Config.set(items + "profile.Slot", 8);
            Config.set(items + "profile.Material", "head:%player%");
            Config.set(items + "profile.Name", "&6%player% &7(right click)");
            Config.set(items + "profile.Lore", Arrays.asList(" ", "&7Your profile"));
            Config.set(items + "profile.Actions", Collections.singletonList("[menu]: profile"));
        }
        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
