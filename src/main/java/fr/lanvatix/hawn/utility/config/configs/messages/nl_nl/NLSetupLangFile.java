/*
 * Builds and holds the Dutch messages for the setup menus (language, world, spawn, modules and the
 * restart confirmation) as one shared static YAML configuration. loadConfig must run first: it
 * stores the plugin, reads SetupLang.yml under the plugin's data folder and then calls create.
 * create fills a fresh configuration with every default text and passes it to ConfigDefaults
 * together with the contents read from disk. reloadConfig repeats that path with the stored
 * plugin, while getConfig, getFile and saveConfigFile expose or write the current state.
 */
package fr.lanvatix.hawn.utility.config.configs.messages.nl_nl;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class NLSetupLangFile {

	/**
	 * Stored so that reloadConfig can rerun loading without being passed a plugin; it stays null
	 * until loadConfig is called.
	 */
	private static Plugin pl;
	private static File file;
	/**
	 * Reassigned on every load and again inside create, so a reference taken from getConfig before
	 * a reload keeps pointing at the old object.
	 */
	private static YamlConfiguration Config;
    
	/**
	 * The file is read before the folder check below, and create then rebuilds Config from that
	 * read plus the defaults.
	 */
	public static void loadConfig (Plugin plugin)
	{		
		pl = plugin;
		file = new File(pl.getDataFolder(), "Messages/nl_NL/SetupLang.yml");
		Config = YamlConfiguration.loadConfiguration(file);
		
		// mkdir creates only the data folder itself, not the Messages/nl_NL subfolders.
		if (!pl.getDataFolder().exists()) {
			pl.getDataFolder().mkdir();
		} 
		create();
	}
	
	public static File getFile()
	{
		return file;
	}
	
	public static YamlConfiguration getConfig()
	{
		return Config;
	}
	
	/**
	 * Needs an earlier loadConfig call, because it reuses the stored plugin.
	 */
	public static void  reloadConfig()
	{
		loadConfig(pl);
	}

	/**
	 * Writes whatever Config currently holds; an IOException is only printed, so the caller gets
	 * no sign that the write failed.
	 */
	public static void saveConfigFile()
	{
		try {
			Config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void create()
	{
		// Keeps the contents read from disk, because the next line replaces Config with an empty
		// configuration that holds only defaults.
		YamlConfiguration loaded = Config;
		Config = new YamlConfiguration();
		
		Config.set("SetupLanguage.Close-Inventory", "&cIk heb geen installatie nodig");
		Config.set("SetupLanguage.Done", "&aJa, doorgaan");
		// One-line chat messages are stored as single-element lists, so these keys hold lists,
		// unlike the plain strings used for menu item names.
		Config.set("SetupLanguage.Language-Changed", Collections.singletonList("%prefix% &7Taal gewijzigd naar %arg 1%"));
		
		Config.set("SetupWorld.Close-Inventory", "&cDe installatie hier stoppen");
		Config.set("SetupWorld.Set-Up-World", "&aJa, een wereld kiezen");
		Config.set("SetupWorld.Done", "&aJa, doorgaan");
		Config.set("SetupWorld.Info", "&eKies een wereld");
		Config.set("SetupWorld.WARNING", Collections.singletonList("&cNIET BEWEGEN"));		
		Config.set("SetupWorld.World-Changed", Collections.singletonList("%prefix% &7Standaardwereld gewijzigd naar %arg 1%"));
        Config.set("SetupWorld.Line-1", "&eLinkerklik&7 om deze wereld te kiezen");

		Config.set("SetupSpawn.Close-Inventory", "&cDe installatie hier stoppen");
		Config.set("SetupSpawn.Set-Up-Spawn", "&6Ja, een spawn maken");
		Config.set("SetupSpawn.Done", "&aJa, doorgaan");
		Config.set("SetupSpawn.Info", "&eMaak een spawn");
		Config.set("SetupSpawn.WARNING", Collections.singletonList("&cJe bent nog in de installatie: zet een spawn om ze af te ronden"));
		Config.set("SetupSpawn.Spawn-Changed", Collections.singletonList("%prefix% &7Standaardspawn gewijzigd naar %arg 1%"));
		
		Config.set("Setup.Previous", "&7« Vorige stap");
		Config.set("Setup.Next", "&7Volgende stap »");
		
		Config.set("SetupSpawn.Teleported", Collections.singletonList("%prefix% &7Je bent in &e%arg 1%&7, de standaardwereld: ga op de plek van de spawn staan en klik dan op het goudblok"));
		
		Config.set("Setup.Restart-Server", Collections.singletonList("%prefix% &6Start de server opnieuw op"));
		Config.set("Setup.Still-In-Setup", Collections.singletonList("%prefix% &6Je bent nog in de installatie &7(&e/hawn setup &7opent ze opnieuw)"));
		Config.set("Setup.Finished", Collections.singletonList("%prefix% &aInstallatie klaar: de wijzigingen zijn toegepast, geen herstart nodig"));
		Config.set("Setup.Closed", Collections.singletonList("%prefix% &7Installatie gesloten, er is niets gewijzigd"));
		
        Config.set("SetupConfirm.Info", "&eDe installatie van Hawn opnieuw starten?");
        // Two-element list, one element per lore line shown under the item.
        Config.set("SetupConfirm.Info-Lore", Arrays.asList("&7De taal, de modules, de standaardwereld", "&7en de standaardspawn kunnen opnieuw worden gewijzigd"));
        Config.set("SetupConfirm.Yes", "&aJa, de installatie opnieuw starten");
        Config.set("SetupConfirm.No", "&cNee, annuleren");
		
        Config.set("SetupModules.Info", "&eZet de modules aan of uit");
        Config.set("SetupModules.Info-Lore", Arrays.asList("&7Toegepast aan het einde van de installatie, zonder herstart", "&7Al het andere staat in de bestanden van Hawn"));
		Config.set("SetupModules.Close-Inventory", "&cDe installatie hier stoppen");
		
		// Short on and off labels, kept apart from the click hints below.
		Config.set("SetupModules.On", "&aaan");
		Config.set("SetupModules.Off", "&cuit");
		Config.set("SetupModules.Click-To-Turn-Off", "&7Klik om uit te zetten");
		Config.set("SetupModules.Click-To-Turn-On", "&7Klik om aan te zetten");
		
        // Display names for each module toggle, stored as plain text without colour codes.
        Config.set("SetupModules.Join-Items", "Join-items");
        Config.set("SetupModules.Tablist", "Tablijst");
        Config.set("SetupModules.Boss-Bar", "Bossbalk bij het joinen");
        Config.set("SetupModules.Join-Title", "Titel bij het joinen");
        Config.set("SetupModules.Double-Jump", "Dubbele sprong");
        Config.set("SetupModules.Void-TP", "Void TP");
        Config.set("SetupModules.Anti-Swear", "Anti-scheldwoorden");
        Config.set("SetupModules.Anti-Advertising", "Anti-reclame");
		
		// Combine the defaults above with the values already loaded from the file
		Config = ConfigDefaults.apply(file, loaded, Config);
	}

}
