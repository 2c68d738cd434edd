/*
 * Builds the English texts of /hawn setup from built-in defaults merged with
 * Messages/en_US/SetupLang.yml, and derives the server-language pack from them. loadConfig reads
 * the file, create rebuilds it through ConfigDefaults.apply, and LangFiles.server then layers the
 * translation over the English result. Unlike the player messages, there is no per-sender pack.
 * Because the fields are static, loadConfig must run before the getter, reload or save, and
 * getConfig returns null until then.
 */
package fr.lanvatix.hawn.utility.config.configs.messages;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;
import fr.lanvatix.hawn.utility.config.LangFiles;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The texts of the setup, in English: Messages/en_US/SetupLang.yml (edit this file then
 * /hawn reload). The translated file of the server language (Messages/de_DE/SetupLang.yml...)
 * answers, English for the texts that it lacks.
 */
public class SetupLangFile {

    private static Plugin pl;
    private static File file;
    private static YamlConfiguration Config;
    /** The pack of the server language. */
    private static YamlConfiguration server;

    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(), "Messages/en_US/SetupLang.yml");
        // Read before the data folder exists on a first start, so create supplies every default in
        // that case.
        Config = YamlConfiguration.loadConfiguration(file);
        if (!pl.getDataFolder().exists()) {
            pl.getDataFolder().mkdir();
        }
        create();

        // Needs the merged Config from create, which is why it comes after it.
        server = LangFiles.server(pl, "SetupLang.yml", Config);
    }

    public static File getFile() {
        return file;
    }

    /** The messages in the server language. */
    public static YamlConfiguration getConfig() {
        // Returns the translated pack, not the English Config that saveConfigFile writes.
        return server;
    }

    public static void reloadConfig() {
        // Needs pl to have been set by an earlier loadConfig.
        loadConfig(pl);
    }

    public static void saveConfigFile() {
        try {
            // A failure is printed and swallowed; the caller is not told.
            Config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void create() {
        // The values read from disk, kept for ConfigDefaults.apply below.
        YamlConfiguration loaded = Config;
        Config = new YamlConfiguration();
        Config.options().header("The texts of /hawn setup in English: edit this file then /hawn reload.\nThe other languages: Messages/<code>/SetupLang.yml, English for the texts that they lack.");

        // Button labels are plain strings, while the messages sent in chat are lists of lines
        // starting with %prefix%.
        Config.set("Setup.Previous", "&7« Previous step");
        Config.set("Setup.Next", "&7Next step »");
        Config.set("Setup.Finished", Arrays.asList("%prefix% &aSetup finished: the changes are applied, no restart needed"));
        Config.set("Setup.Closed", Arrays.asList("%prefix% &7Setup closed, nothing was changed"));
        Config.set("SetupModules.Info", "&eTurn the modules on or off");
        Config.set("SetupModules.Info-Lore", Arrays.asList("&7Applied at the end of the setup, without a restart", "&7Everything else is in the files of Hawn"));
        Config.set("SetupModules.Close-Inventory", "&cStop the setup here");
        // Short labels for the on and off state of each module listed below.
        Config.set("SetupModules.On", "&aon");
        Config.set("SetupModules.Off", "&coff");
        Config.set("SetupModules.Click-To-Turn-Off", "&7Click to turn it off");
        Config.set("SetupModules.Click-To-Turn-On", "&7Click to turn it on");
        // One display name for each module that can be toggled in the setup window.
        Config.set("SetupModules.Join-Items", "Join items");
        Config.set("SetupModules.Tablist", "Tab list");
        Config.set("SetupModules.Boss-Bar", "Boss bar on join");
        Config.set("SetupModules.Join-Title", "Title on join");
        Config.set("SetupModules.Double-Jump", "Double jump");
        Config.set("SetupModules.Void-TP", "Void TP");
        Config.set("SetupModules.Anti-Swear", "Anti-swear");
        Config.set("SetupModules.Anti-Advertising", "Anti-advertising");

        // The merged result replaces Config.
        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
