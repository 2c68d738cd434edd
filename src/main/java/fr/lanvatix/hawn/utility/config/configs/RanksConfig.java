package fr.lanvatix.hawn.utility.config.configs;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Static holder for Ranks.yml: the ranks, the ranks given by hand and where they are shown.
 */
public class RanksConfig {

    private static Plugin pl;
    private static File file;
    private static YamlConfiguration Config;

    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(), "Ranks.yml");
        // A file that does not exist yet yields an empty configuration.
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
        Config.options().header("The ranks of Hawn: edit this file then /hawn reload.");

        // AUTO: the tab list and the heads are left to TAB or NametagEdit when one is enabled.
        Config.set("Ranks.Enable", "AUTO");
        // HAWN: the ranks below, LUCKPERMS: the primary group of LuckPerms first.
        Config.set("Ranks.Source", "HAWN");
        Config.set("Ranks.Default-Rank", "player");
        Config.set("Ranks.Refresh-Seconds", 5);
        Config.set("Ranks.Tablist.Enable", true);
        Config.set("Ranks.Sorting.Enable", true);
        Config.set("Ranks.Above-Head.Enable", true);
        Config.set("Ranks.Name-Colour.Enable", true);
        // Like the example links of ServerLinks.yml: written only into a new file, so that a rank
        // removed from it stays removed.
        if (!file.exists()) {
            // The lowest Priority comes first in the tab list; a player gets a rank by hand
            // (Players, /hawn rank set) or by the permission hawn.rank.<rank>.
            rank("admin", "&c[Admin] ", "", 10, "RED");
            rank("mod", "&9[Mod] ", "", 20, "BLUE");
            rank("vip", "&6[VIP] ", " &e*", 50, "");
            rank("player", "&7", "", 100, "NONE");
            Config.createSection("Ranks.Players");
            // Each option can be turned off in one world.
            Config.set("Ranks.Worlds.world_nether.Tablist", true);
            Config.set("Ranks.Worlds.world_nether.Sorting", true);
            Config.set("Ranks.Worlds.world_nether.Above-Head", false);
            Config.set("Ranks.Worlds.world_nether.Name-Colour", false);
        }

        Config = ConfigDefaults.apply(file, loaded, Config);
    }

    private static void rank(String name, String prefix, String suffix, int priority, String colour) {
        Config.set("Ranks.List." + name + ".Enable", true);
        Config.set("Ranks.List." + name + ".Prefix", prefix);
        Config.set("Ranks.List." + name + ".Suffix", suffix);
        Config.set("Ranks.List." + name + ".Priority", priority);
        // A colour name (RED, DARK_AQUA...), empty for the colour of the prefix, NONE for none.
        Config.set("Ranks.List." + name + ".Name-Colour", colour);
    }

}
