/*
 * Supplies the German texts for the setup menus, stored in Messages/de_DE/SetupLang.yml: the
 * language, world, spawn, module and confirm screens plus shared setup messages. The static
 * plugin, file and Config work like the other config holders. loadConfig reads the file, create
 * builds the German defaults and passes them with the loaded tree to ConfigDefaults.apply, and
 * getConfig hands out the result. Call loadConfig before any other method.
 */
package fr.lanvatix.hawn.utility.config.configs.messages.de_de;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class DESetupLangFile {

    private static Plugin pl;

    private static File file;
    private static YamlConfiguration Config;

    /**
     * Calling this again rebinds pl, so a later reloadConfig uses the most recent plugin passed
     * here.
     */
    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(), "Messages/de_DE/SetupLang.yml");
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
        // Strings keep their & codes and placeholders such as %prefix% and %arg 1% untouched; this
        // class only stores them.
        Config.set("SetupLanguage.Close-Inventory", "&cIch brauche keine Einrichtung");
        Config.set("SetupLanguage.Done", "&aJa, weiter");
        // Chat messages are stored as lists with one entry per line: singletonList gives one line
        // and Arrays.asList gives several, as in the two-line SetupConfirm.Info-Lore.
        Config.set("SetupLanguage.Language-Changed", Collections.singletonList("%prefix% &7Sprache geändert zu %arg 1%"));
        Config.set("SetupWorld.Close-Inventory", "&cDie Einrichtung hier beenden");
        Config.set("SetupWorld.Set-Up-World", "&aJa, eine Welt auswählen");
        Config.set("SetupWorld.Done", "&aJa, weiter");
        Config.set("SetupWorld.Info", "&eWähle eine Welt");
        Config.set("SetupWorld.WARNING", Collections.singletonList("&cNICHT BEWEGEN"));
        Config.set("SetupWorld.World-Changed", Collections.singletonList("%prefix% &7Standardwelt geändert zu %arg 1%"));
        Config.set("SetupWorld.Line-1", "&eLinksklick&7, um diese Welt zu wählen");
        Config.set("SetupSpawn.Close-Inventory", "&cDie Einrichtung hier beenden");
        Config.set("SetupSpawn.Set-Up-Spawn", "&6Ja, einen Spawn erstellen");
        Config.set("SetupSpawn.Done", "&aJa, weiter");
        Config.set("SetupSpawn.Info", "&eErstelle einen Spawn");
        Config.set("SetupSpawn.WARNING", Collections.singletonList("&cDu bist noch in der Einrichtung: setze einen Spawn, um sie abzuschließen"));
        Config.set("SetupSpawn.Spawn-Changed", Collections.singletonList("%prefix% &7Standard-Spawn geändert zu %arg 1%"));
        // These Setup keys sit between SetupSpawn keys, but each section keeps its children in
        // insertion order. The Setup section is first created here, after SetupSpawn, so
        // SetupSpawn.Teleported below still lands in the SetupSpawn section, while Setup.Previous
        // and Setup.Next sit under Setup.
        Config.set("Setup.Previous", "&7« Vorheriger Schritt");
        Config.set("Setup.Next", "&7Nächster Schritt »");
        Config.set("SetupSpawn.Teleported", Collections.singletonList("%prefix% &7Du bist in &e%arg 1%&7, der Standardwelt: stell dich an die Stelle des Spawns und klicke dann auf den Goldblock"));
        Config.set("Setup.Restart-Server", Collections.singletonList("%prefix% &6Bitte starte den Server neu"));
        Config.set("Setup.Still-In-Setup", Collections.singletonList("%prefix% &6Du bist noch in der Einrichtung &7(&e/hawn setup &7öffnet sie wieder)"));
        Config.set("Setup.Finished", Collections.singletonList("%prefix% &aEinrichtung abgeschlossen: die Änderungen sind übernommen, kein Neustart nötig"));
        Config.set("Setup.Closed", Collections.singletonList("%prefix% &7Einrichtung geschlossen, nichts wurde geändert"));
        Config.set("SetupConfirm.Info", "&eDie Einrichtung von Hawn erneut starten?");
        Config.set("SetupConfirm.Info-Lore", Arrays.asList("&7Die Sprache, die Module, die Standardwelt", "&7und der Standard-Spawn können erneut geändert werden"));
        Config.set("SetupConfirm.Yes", "&aJa, die Einrichtung erneut starten");
        Config.set("SetupConfirm.No", "&cNein, abbrechen");
        Config.set("SetupModules.Info", "&eSchalte die Module ein oder aus");
        Config.set("SetupModules.Info-Lore", Arrays.asList("&7Am Ende der Einrichtung übernommen, ohne Neustart", "&7Alles andere steht in den Dateien von Hawn"));
        Config.set("SetupModules.Close-Inventory", "&cDie Einrichtung hier beenden");
        Config.set("SetupModules.On", "&aan");
        Config.set("SetupModules.Off", "&caus");
        Config.set("SetupModules.Click-To-Turn-Off", "&7Klicke zum Ausschalten");
        Config.set("SetupModules.Click-To-Turn-On", "&7Klicke zum Einschalten");
        // Unlike every entry above, the module labels carry no & codes.
        Config.set("SetupModules.Join-Items", "Beitritts-Items");
        Config.set("SetupModules.Tablist", "Tabliste");
        Config.set("SetupModules.Boss-Bar", "Bossbar beim Beitreten");
        Config.set("SetupModules.Join-Title", "Titel beim Beitreten");
        Config.set("SetupModules.Double-Jump", "Doppelsprung");
        Config.set("SetupModules.Void-TP", "Void TP");
        Config.set("SetupModules.Anti-Swear", "Anti-Beleidigung");
        Config.set("SetupModules.Anti-Advertising", "Anti-Werbung");
        // No key from the loaded file is looked up here; how the loaded values and these defaults
        // combine is left to ConfigDefaults.apply.
        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
