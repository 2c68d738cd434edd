/*
 * Builds the English player messages from built-in defaults merged with
 * Messages/en_US/Messages.yml, then layers the translated packs over them. loadConfig reads the
 * English file, and create rebuilds it from the defaults through ConfigDefaults.apply. The English
 * result is the base for the server-language pack, and that pack is in turn the base for the
 * per-language map. All state lives in static fields, so loadConfig must run once before any
 * getter, reload or save, and the getters return null until then.
 */
package fr.lanvatix.hawn.utility.config.configs.messages;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;
import fr.lanvatix.hawn.utility.config.LangFiles;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The messages of the players, in English: Messages/en_US/Messages.yml (edit this file then
 * /hawn reload). A translated file (Messages/<code>/Messages.yml) answers for its language,
 * English for the messages that it lacks.
 */
public class ConfigMMsg {

    private static Plugin pl;
    private static File file;
    /**
     * The English pack as read and merged with the defaults. saveConfigFile writes only this one,
     * while the getters hand out the packs built on top of it.
     */
    private static YamlConfiguration Config;
    /** The pack of the server language, and the pack of each language that has one. */
    private static YamlConfiguration server;
    /**
     * Filled by LangFiles.load from the server pack, so each reload replaces it as a whole.
     */
    private static Map<String, YamlConfiguration> byLanguage;

    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(), "Messages/en_US/Messages.yml");
        // Read before the data folder is created, so on a first start the file does not exist yet
        // and create supplies every default.
        Config = YamlConfiguration.loadConfiguration(file);
        if (!pl.getDataFolder().exists()) {
            pl.getDataFolder().mkdir();
        }
        // Must run before LangFiles.server, which takes the merged English Config as its base.
        create();

        server = LangFiles.server(pl, "Messages.yml", Config);
        // Built after server because the per-language packs receive it as their base.
        byLanguage = LangFiles.load(pl, "Messages.yml", server);
    }

    public static File getFile() {
        return file;
    }

    /** The messages in the server language. */
    public static YamlConfiguration getConfig() {
        return server;
    }

    /** The messages in the language of the sender. */
    public static YamlConfiguration getConfig(CommandSender sender) {
        // Passes the current map and server pack to LangFiles.of on every call, so the next call
        // after a reload sees the replaced packs.
        return LangFiles.of(byLanguage, server, sender);
    }

    public static void reloadConfig() {
        // Relies on pl from an earlier loadConfig; calling it first would fail on the null plugin.
        loadConfig(pl);
    }

    public static void saveConfigFile() {
        try {
            // Writes only the English pack. An IOException is printed and swallowed, so callers
            // cannot tell that the save failed.
            Config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void create() {
        // Keeps the values read from disk so that ConfigDefaults.apply can combine them with the
        // fresh defaults below.
        YamlConfiguration loaded = Config;
        Config = new YamlConfiguration();
        Config.options().header("The messages of the players in English: edit this file then /hawn reload.\nThe other languages: Messages/<code>/Messages.yml, English for the messages that they lack.");

        // Each message is a list of lines, and %arg 1% takes the first argument, for example the
        // permission node in a refusal. In the tests %prefix% becomes the coloured Hawn tag.
        Config.set("Error.No-Permission", Arrays.asList("%prefix% &cYou don't have the permission &7(%arg 1%)"));
        Config.set("Error.Not-A-Number", Arrays.asList("%prefix% &e%arg 1% &cis not a whole number of at least &e%arg 2%"));
        // Each Enable key acts as a switch for the Messages list beside it.
        Config.set("Error.Command-Wrong-Arguments.Enable", true);
        Config.set("Error.Command-Wrong-Arguments.Messages", Arrays.asList("%prefix% &cWrong arguments. Usage: &e%usage%"));
        Config.set("Error.Command-Failed.Enable", true);
        Config.set("Error.Command-Failed.Messages", Arrays.asList("%prefix% &cThis command failed: the error is written in the console, tell an admin"));

        // %arg% takes the menu name exactly as typed; ActionsTest checks that a name such as
        // %player% is shown as is.
        Config.set("Menus.Not-Found", Arrays.asList("%prefix% &cThe menu &e%arg% &cdoes not exist"));
        Config.set("Menus.Not-In-This-World", Arrays.asList("%prefix% &cThe menu &e%arg% &ccannot be opened in this world"));

        Config.set("Custom-Join-Item.Error.Grappling.Time.Enable", true);
        Config.set("Custom-Join-Item.Error.Grappling.Time.Messages", Arrays.asList("%prefix% &cWait a moment before using the grappling hook again"));
        Config.set("Custom-Join-Item.Error.Grappling.Too-Far.Enable", true);
        Config.set("Custom-Join-Item.Error.Grappling.Too-Far.Messages", Arrays.asList("%prefix% &cThe hook is too far away"));
        // %arg1% and %arg2%: the lowest and the highest Y of the pearl mount.
        Config.set("Custom-Join-Item.Error.PearlMount.Height.Enable", true);
        Config.set("Custom-Join-Item.Error.PearlMount.Height.Messages", Arrays.asList("%prefix% &cThe pearl mount only flies between Y &e%arg1% &cand &e%arg2%"));
        Config.set("Custom-Join-Item.Error.PearlMount.Time.Enable", true);
        Config.set("Custom-Join-Item.Error.PearlMount.Time.Messages", Arrays.asList("%prefix% &cWait a moment before using the pearl mount again"));

        Config.set("Anti-Advertising.Blocked", Arrays.asList("%prefix% &cNo advertising: &e%arg 1%"));

        // A line starting with [send-actionbar]: uses the action syntax of menu items, which
        // ActionsTest shows going to the action bar rather than chat.
        Config.set("Parkours.Run.Started", Arrays.asList("[send-actionbar]: &aParkour &e%arg 1% &astarted, go!"));
        Config.set("Parkours.Run.Checkpoint", Arrays.asList("[send-actionbar]: &aCheckpoint &e%arg 1%&7/&e%arg 2% &7- &e%arg 3%"));
        Config.set("Parkours.Run.Missing-Checkpoint", Arrays.asList("%prefix% &cReach the checkpoint &e%arg 1% &cfirst"));
        Config.set("Parkours.Run.Left", Arrays.asList("%prefix% &7You left the parkour &e%arg 1%"));
        // Item names are single strings, not lists of lines.
        Config.set("Parkours.Items.Checkpoint", "&aBack to the checkpoint &7(right click)");
        Config.set("Parkours.Items.Quit", "&cLeave the parkour &7(right click)");

        // The merged result replaces Config, so the code that runs after create reads it.
        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
