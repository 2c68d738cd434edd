/*
 * Holds Events/OnChat.yml in static fields. loadConfig reads it, and create builds the defaults:
 * the Chat-Format and Anti-Swear switches off, and an Anti-Advertising block that is off itself
 * but has its IP and domain checks on and a one-entry whitelist. ConfigDefaults.apply, given the
 * file and the read values too, returns the new Config. The other methods use those fields after
 * loadConfig.
 */
package fr.lanvatix.hawn.utility.config.configs.events;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** OnChat.yml: what happens to the chat (anti-advertising, the switches of the chat modules). */
public class OnChatConfig {

    private static Plugin pl;
    private static File file;
    private static YamlConfiguration Config;

    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(), "Events/OnChat.yml");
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
        Config.options().header("Edit this file then /hawn reload");

        Config.set("Chat-Format.Enable", false);
        Config.set("Anti-Swear.Enable", false);

        // A message with an address in it is not sent; hawn.bypass.antiadvertising lets a player through.
        Config.set("Anti-Advertising.Enable", false);
        // The two checks are separate switches, written true even though the block's own Enable
        // defaults to false.
        Config.set("Anti-Advertising.Check-IPs", true);
        Config.set("Anti-Advertising.Check-Domains", true);
        // Whitelist is a YAML list of strings with one entry by default.
        Config.set("Anti-Advertising.Whitelist", Arrays.asList("yourserver.net"));

        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
