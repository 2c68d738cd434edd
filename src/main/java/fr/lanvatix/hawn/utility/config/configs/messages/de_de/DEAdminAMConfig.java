/*
 * Builds the German admin message set kept at Messages/de_DE/Admin.yml inside the plugin's data
 * folder, and holds it in static fields for the rest of the plugin to read. loadConfig records the
 * plugin, reads whatever YAML is already on disk, makes sure the data folder exists and then runs
 * create. create fills a brand-new YamlConfiguration with every default key and hands the file,
 * the disk copy and those defaults to ConfigDefaults.apply, whose result becomes the shared
 * configuration. getConfig and getFile expose that state, reloadConfig repeats the whole load with
 * the stored plugin, and saveConfigFile writes the current object back to the same file.
 * loadConfig has to run before any other method, because all of them read the static fields it
 * sets.
 */
package fr.lanvatix.hawn.utility.config.configs.messages.de_de;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Has no instance state: every member is static, so there is one German admin message
 * configuration per loaded class, and every caller sees the object produced by the most recent
 * loadConfig.
 */
public class DEAdminAMConfig {

	/**
	 * Plugin passed to the last loadConfig call. reloadConfig reuses it, so it is null until the
	 * first load, and a reload before then fails when getDataFolder is called on null.
	 */
	private static Plugin pl;
	/**
	 * Location of Admin.yml, rebuilt from the data folder on every load. saveConfigFile writes
	 * here, and create passes it to ConfigDefaults.apply.
	 */
	private static File file;
	/**
	 * Shared configuration returned by getConfig. Inside create it briefly holds the defaults-only
	 * object before being replaced by what ConfigDefaults.apply returns, so after loadConfig it
	 * holds that returned object rather than the plain disk read.
	 */
	private static YamlConfiguration Config;

	/**
	 * Sets the three static fields in a fixed order. The plugin comes first because the file path
	 * depends on its data folder, then the file, then the disk read. create runs last because it
	 * needs both the file and the loaded copy.
	 */
	public static void loadConfig(Plugin plugin) {
		pl = plugin;
		// The path is relative to the plugin's data folder, so for a data folder D the file
		// resolves to D/Messages/de_DE/Admin.yml.
		file = new File(pl.getDataFolder(), "Messages/de_DE/Admin.yml");
		// Bukkit's loadConfiguration returns an empty configuration instead of throwing when the
		// file does not exist yet, so a first start goes on with an empty disk copy rather than
		// failing here.
		Config = YamlConfiguration.loadConfiguration(file);
		// The folder check comes after the read. On a first start the read has already yielded an
		// empty configuration, so this order does not change the loaded content. mkdir creates
		// only this one directory; the Messages and de_DE levels below it are not created here.
		if (!pl.getDataFolder().exists()) {
			pl.getDataFolder().mkdir();
		}

		// Turns the disk copy into the final shared configuration. After this call getConfig
		// returns the object built from the defaults and the disk copy.
		create();
	}

	/**
	 * Same File object built by the last load, or null before the first loadConfig.
	 */
	public static File getFile() {
		return file;
	}

	/**
	 * Returns the field itself, not a copy, so edits made through it are seen by every caller and
	 * are what saveConfigFile writes out.
	 */
	public static YamlConfiguration getConfig() {
		return Config;
	}

	/**
	 * Re-runs the full load with the stored plugin: the file path is rebuilt, the disk is reread
	 * and the defaults are rebuilt. References obtained from getConfig before the reload still
	 * point at the old object.
	 */
	public static void reloadConfig() {
		loadConfig(pl);
	}

	/**
	 * Writes the in-memory object to Admin.yml. An IOException is printed to standard error and
	 * not rethrown, so the caller returns normally whether or not the write succeeded.
	 */
	public static void saveConfigFile() {
		try {
			Config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the configuration from scratch. The disk copy is set aside, a fresh object receives
	 * every default key below, and ConfigDefaults.apply receives the file, the disk copy and the
	 * defaults; its return value becomes the shared configuration. A new message key has to be set
	 * somewhere before the final apply call to be part of the defaults passed in.
	 */
	private static void create() {
		// Kept in a local because Config is reassigned on the next line. Without this reference
		// the disk read would be gone before it could reach ConfigDefaults.apply.
		YamlConfiguration loaded = Config;
		// Fresh object, so the defaults set below start with no keys taken from disk.
		Config = new YamlConfiguration();

		// Paths use YamlConfiguration's default '.' separator. "Error.Console.Not-A-Player"
		// therefore becomes the key Not-A-Player inside section Console inside section Error.
		// Message values are stored as lists even for a single line, and each list element is one
		// line of text.
		Config.set("Error.Console.Not-A-Player", Arrays.asList("&cDu bist kein Spieler"));
		Config.set("Error.Command.Hawn", Arrays.asList("&cFehler, versuche /hawn"));
		Config.set("Error.Command.Delspawn", Arrays.asList("&c/hawn delspawn <spawn>"));
		Config.set("Error.Command.Name-already-exist", Arrays.asList("&cDieser Name existiert bereits"));
		Config.set("Error.Argument-Missing", Arrays.asList("&cEs fehlen ein oder mehrere Argumente."));
		Config.set("Error.No-Spawn", Arrays.asList("&cDieser Spawn existiert nicht"));


		// Help descriptions are stored as single strings, not lists, so these YAML values are
		// scalars while most message entries are sequences. Code reading one of these paths gets a
		// String back.
		Config.set("Command.Help.Hawn-SpawnManager", "Spawns verwalten");
		Config.set("Command.Help.Hawn-Reload", "Konfigurationsdateien neu laden");
		Config.set("Command.Help.Hawn-Version", "Version des Plugins anzeigen");
		Config.set("Command.Help.Hawn-Tps", "TPS des Servers anzeigen");
		Config.set("Command.Help.Hawn-Info", "Infos zum Server anzeigen");
		Config.set("Command.Help.Hawn-Build", "Schutzfunktionen vorübergehend umgehen");
		Config.set("Command.Help.Hawn-Hooks", "Prüfen, ob die unterstützten Plugins aktiv sind");
		Config.set("Command.Help.Hawn-Urgent", "Den Notfallmodus verwenden");
		Config.set("Command.Help.Hawn-Maintenance", "Den Wartungsmodus verwenden");

		Config.set("Command.Help.Hawn-Donors", "Die Spender des Plugins anzeigen");
		Config.set("Command.Help.Hawn-About", "Ein paar Informationen anzeigen");
		Config.set("Command.Help.Hawn-Parse", "Anzeigen, was ein Platzhalter ergibt");
		Config.set("Command.Help.Hawn-NightVision", "Im Dunkeln sehen");
		Config.set("Command.Help.Hawn-NoClip", "Im Kreativmodus durch Blöcke gehen");
		Config.set("Command.Help.Hawn-SlotView", "Die Slot-Nummer beim Anklicken anzeigen");
		Config.set("Command.Help.Hawn-EditPlayer", "Einen Spieler bearbeiten");

		// Setup, Debug and Rank help lines go under the same Command.Help section as the entries
		// above; the blank lines between groups only affect how this source reads.
		Config.set("Command.Help.Hawn-Setup", "Hawn zum ersten Mal einrichten");
		Config.set("Command.Help.Hawn-Debug", "Die Fehler der Konfigurationsdateien und die versteckten Fehler");
		Config.set("Command.Help.Hawn-Rank", "Den Rang eines Spielers geben, entfernen oder ansehen (Ranks.yml)");

		// Broadcast help keys sit directly under Command.Help without the Hawn- prefix used by the
		// subcommand entries above, so the two groups are told apart by key name alone.
		Config.set("Command.Help.Broadcast", "Eine Nachricht an alle senden");
		Config.set("Command.Help.Warning", "Eine Warnung an alle senden");
		Config.set("Command.Help.Broadcast-Title", "Einen Titel an alle senden");
		Config.set("Command.Help.Broadcast-ActionBar", "Eine Actionbar-Nachricht an alle senden");

		Config.set("Command.Help.AdminPanel", "Das Admin-Panel öffnen");
		Config.set("Command.Help.CheckAccount", "Einen Spieler prüfen");
		Config.set("Command.Help.ClearInv", "Das Inventar eines Spielers leeren");
		Config.set("Command.Help.InvSee", "Das Inventar eines Spielers ansehen");
		Config.set("Command.Help.Ip", "Die IP eines Spielers anzeigen");

		Config.set("Command.Help.List", "Die Liste der Spieler in der Lobby");

		Config.set("Command.Help.Spawn", "Zum Spawn gehen");
		Config.set("Command.Help.Spawn-Tp", "Einen Spieler zu einem Spawn teleportieren");
		Config.set("Command.Help.DelSpawn", "Einen Spawn entfernen");
		Config.set("Command.Help.SpawnList", "Die Liste der Spawns anzeigen");
		Config.set("Command.Help.SetSpawn", "Einen Spawn setzen");

		Config.set("Command.Help.SetWarp", "Einen Warp setzen");
		Config.set("Command.Help.Warp", "Zu einem Warp gehen");
		Config.set("Command.Help.WarpList", "Die Liste der Warps anzeigen");
		Config.set("Command.Help.DelWarp", "Einen Warp entfernen");
		Config.set("Command.Help.EditWarp", "Die Position eines Warps ändern");


		// Weather and time help entries follow the same single-string form; keys are
		// case-sensitive, so "Sun" and "sun" would be two different paths.
		Config.set("Command.Help.Sun", "Klares Wetter");
		Config.set("Command.Help.Rain", "Regen in der Welt");
		Config.set("Command.Help.Thunder", "Gewitter, wenn du schlechtes Wetter magst");
		Config.set("Command.Help.Day", "Tag machen");
		Config.set("Command.Help.Night", "Nacht machen");

		Config.set("Command.Help.Fly", "Den Flugmodus umschalten");
		Config.set("Command.Help.FlySpeed", "Die Fluggeschwindigkeit eines Spielers ändern");
		Config.set("Command.Help.Speed", "Die Geschwindigkeit ändern oder ein-/ausschalten");
		Config.set("Command.Help.Heal", "Einen Spieler heilen");
		Config.set("Command.Help.Feed", "Einen Spieler sättigen");
		Config.set("Command.Help.Ping", "Den Ping eines Spielers anzeigen");
		Config.set("Command.Help.Vanish", "Einen Spieler unsichtbar machen");
		Config.set("Command.Help.Gamemode", "Den Spielmodus eines Spielers ändern");

		Config.set("Command.Help.Burn", "Einen Spieler anzünden");
		Config.set("Command.Help.Cleargrounditems", "Gegenstände auf dem Boden entfernen");
		Config.set("Command.Help.Clearmobs", "Mobs entfernen");
		Config.set("Command.Help.EnderChest", "Die Endertruhe öffnen");
		Config.set("Command.Help.Exp", "Die Erfahrung eines Spielers ändern");
		Config.set("Command.Help.Getpos", "Die Position eines Spielers anzeigen");
		Config.set("Command.Help.Hat", "Einen Hut aufsetzen");
		Config.set("Command.Help.Kickall", "Alle Spieler kicken");

		Config.set("Command.Help.Repair", "Einen Gegenstand reparieren");
		Config.set("Command.Help.Skull", "Den Kopf eines Spielers erhalten");
		Config.set("Command.Help.Suicide", "Dich selbst töten");
		Config.set("Command.Help.Workbench", "Eine Werkbank öffnen");

		Config.set("Command.Help.ClearChat", "Die Hilfe von /clearchat anzeigen");
		Config.set("Command.Help.DelayChat", "Eine Verzögerung im Chat setzen");
		Config.set("Command.Help.Gmute", "Den Chat stummschalten");
		Config.set("Command.Help.Help", "Die eigene Hilfe anzeigen, falls aktiviert");

		Config.set("Command.Help.Gotop", "Auf den höchsten Block deiner Position gehen");
		Config.set("Command.Help.Emoji", "Das Emoji-Menü öffnen");

		Config.set("Command.Help.Scoreboard", "Das Scoreboard ein- oder ausschalten");
		Config.set("Command.Help.Scoreboard-Set", "Das aktuelle Scoreboard ändern");
		Config.set("Command.Help.Scoreboard-Keep", "Das Scoreboard zwischen Servern behalten");
		Config.set("Command.Help.Scoreboard-List", "Alle Scoreboards anzeigen");
		
		Config.set("Command.Help.Option", "Die Spieleroptionen");
		Config.set("Command.Help.Hworld", "Die Welten verwalten");

		// Multi-line panel in which each list element prints as one line. In Java source "\\\\" is
		// two escaped backslashes, so the header holds the text \\ in the stored string, mirroring
		// the // on the other side of the title. Empty elements give blank lines, and tokens such
		// as %tps% or %maxmemory% are stored as literal text.
		Config.set("Command.Server-Info.General", Arrays.asList("&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
				"",
				"     &l>> &e&o&lServer-Informationen (Alles)",
				"        &3erstellt von Jorvik Tann",
				"",
				"  &8→ &6&lServer",
				"&7&lTps&r&8:&r %tps%",
				"&7&lJava-Version&r&8:&r %javaversion%",
				"&7&lOS&r&8:&r %osversion%",
				"&7&lHawn-Updates&r&8:&r %checkupdatehawn%",
				"&7&lServer-Version&r&8:&r %serverversion%",
				"",
				"  &8→ &6&lArbeitsspeicher",
				"&7&lMaximaler Speicher &o(Java)&r&8:&r %maxmemory%&8MB",
				"&a&lFrei&7&l/&c&lGesamt&r&8:&r %freememory%&8MB&7/&7%totalmemory%&8MB",
				"&8Bar-[%barmemory%&8]",
				"",
				"  &8→ &6&lCPU (Prozessor)",
				"&7&lDurchschnittliche Last&8:&r %averagecpuload%&8%",
				"&7&lAktuelle Last&8:&r %cpuload%&8%",
				"&8Bar-[%barcpu%&8]",
				"",
				"  &8→ &6&lSpeicherplatz",
				"&7&lGesamter Speicherplatz&r&8:&r %totalspace%&8MB",
				"&a&lFrei&7&l/&c&lGesamt&7&l nutzbar&r&8:&r %freespace%&8MB&7/&7%totalspace%&8MB",
				"&8Bar-[%bardisk%&8]",
				"",
				"&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
		// The Memory, CPU, Disk and Server views repeat the matching blocks of the General panel
		// line for line. A wording change in one block has to be made in the other as well, or the
		// two displays will differ.
		Config.set("Command.Server-Info.Memory", Arrays.asList("&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
				"",
				"     &l>> &e&o&lServer-Informationen (Arbeitsspeicher)",
				"",
				"  &8→ &6&lArbeitsspeicher",
				"&7&lMaximaler Speicher &o(Java)&r&8:&r %maxmemory%&8MB",
				"&a&lFrei&7&l/&c&lGesamt&r&8:&r %freememory%&8MB&7/&7%totalmemory%&8MB",
				"&8Bar-[%barmemory%&8]",
				"",
				"&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
		Config.set("Command.Server-Info.CPU", Arrays.asList("&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
				"",
				"     &l>> &e&o&lServer-Informationen (CPU)",
				"",
				"  &8→ &6&lCPU (Prozessor)",
				"&7&lDurchschnittliche Last&8:&r %averagecpuload%&8%",
				"&7&lAktuelle Last&8:&r %cpuload%&8%",
				"&8Bar-[%barcpu%&8]",
				"",
				"&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
		Config.set("Command.Server-Info.Disk", Arrays.asList("&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
				"",
				"     &l>> &e&o&lServer-Informationen (Speicherplatz)",
				"",
				"  &8→ &6&lSpeicherplatz",
				"&7&lGesamter Speicherplatz&r&8:&r %totalspace%&8MB",
				"&a&lFrei&7&l/&c&lGesamt&7&l nutzbar&r&8:&r %freespace%&8MB&7/&7%totalspace%&8MB",
				"&8Bar-[%bardisk%&8]",
				"",
				"&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
		Config.set("Command.Server-Info.Server", Arrays.asList("&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
				"",
				"     &l>> &e&o&lServer-Informationen (Server)",
				"",
				"  &8→ &6&lServer",
				"&7&lTps&r&8:&r %tps%",
				"&7&lJava-Version&r&8:&r %javaversion%",
				"&7&lOS&r&8:&r %osversion%",
				"&7&lHawn-Updates&r&8:&r %checkupdatehawn%",
				"&7&lServer-Version&r&8:&r %serverversion%",
				"",
				"&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
		// Single-line entries. Server-Info.Tps reuses the %tps% token from the panels, and
		// Command.Version carries its own %gethawnversion% token.
		Config.set("Command.Server-Info.Tps", Arrays.asList("  &8→ &6&lTps&8: &r%tps%"));
		Config.set("Command.Version", Arrays.asList("  &8→ &6&lHawn-Version (erstellt von Jorvik Tann)&8: &r%gethawnversion%"));

		// Debug texts use a token written "%arg 1%", with a space inside. The Tip line names a
		// YAML key and a file name as plain text only; nothing here reads that key.
		Config.set("Debug.Header", Arrays.asList("&8&m-----&r &6Hawn debug &8&m-----"));
		Config.set("Debug.No-Config-Error", Arrays.asList("&aKein Fehler in den Konfigurationsdateien."));
		Config.set("Debug.Config-Errors", Arrays.asList("&e%arg 1% &7Fehler in den Konfigurationsdateien:"));
		Config.set("Debug.Auto", Arrays.asList("&e%arg 1% &7Option(en) auf AUTO, einem anderen Plugin überlassen:"));
		Config.set("Debug.No-Hidden-Error", Arrays.asList("&aKein versteckter Fehler seit dem Start."));
		Config.set("Debug.Hidden-Errors", Arrays.asList("&e%arg 1% &7Fehler, die Hawn seit dem Start übergangen hat:"));
		Config.set("Debug.Tip", Arrays.asList("&7Plugin.Debug: true in general.yml schreibt sie mit Details in die Konsole."));

		// Rank messages start with %prefix%. The numbered tokens %arg 1% to %arg 4% mark separate
		// inserted values, and the number is part of the token text, so a translation may move a
		// token but has to keep its exact spelling.
		Config.set("Ranks.Usage", Arrays.asList("%prefix% &7/hawn rank set <Spieler> <Rang> &8| &7remove <Spieler> &8| &7info <Spieler> &8| &7list"));
		Config.set("Ranks.Off", Arrays.asList("%prefix% &cDie Ränge sind ausgeschaltet (Ranks.yml, Ranks.Enable: false)"));
		Config.set("Ranks.Unknown-Rank", Arrays.asList("%prefix% &cDer Rang &e%arg 1% &cexistiert nicht oder ist aus. Ränge: &7%arg 2%"));
		Config.set("Ranks.LuckPerms-Source", Arrays.asList("%prefix% &7Die Ränge kommen von LuckPerms (Ranks.Source): ändere die Gruppe von &e%arg 1% &7in LuckPerms (&e/lp user %arg 1% parent set <Gruppe>&7)"));
		Config.set("Ranks.Set", Arrays.asList("%prefix% &e%arg 1% &7hat jetzt den Rang &e%arg 2%"));
		Config.set("Ranks.Removed", Arrays.asList("%prefix% &e%arg 1% &7hat keinen von Hand gegebenen Rang mehr"));
		Config.set("Ranks.No-Rank-By-Hand", Arrays.asList("%prefix% &e%arg 1% &chat keinen von Hand gegebenen Rang (die Rechte oder LuckPerms geben ihn)"));
		Config.set("Ranks.Name-With-Dot", Arrays.asList("%prefix% &e%arg 1% &chat einen Punkt im Namen (Bedrock): der Spieler muss online sein, um einen Rang zu bekommen, gespeichert unter seiner UUID"));
		Config.set("Ranks.Info", Arrays.asList("%prefix% &e%arg 1%&7: Rang &e%arg 2% &7(%arg 3%) &8| &r%arg 4%"));
		Config.set("Ranks.Info-Offline", Arrays.asList("%prefix% &e%arg 1% &7ist offline. Von Hand gegebener Rang: &e%arg 2%"));
		Config.set("Ranks.List-Header", Arrays.asList("%prefix% &e%arg 1% &7Rang/Ränge, der erste oben in der Tabliste:"));
		Config.set("Ranks.List-Line", Arrays.asList("&8- &e%arg 1% &7(Priorität %arg 2%) &r%arg 3% &8| &7online: &f%arg 4%"));
		// Ranks.Source has five plain-string children named in capitals. YAML keys are
		// case-sensitive, so these segments only match a lookup that uses the same capitalisation.
		Config.set("Ranks.Source.HAND", "von Hand gegeben");
		Config.set("Ranks.Source.PERMISSION", "durch ein Recht");
		Config.set("Ranks.Source.LUCKPERMS", "von LuckPerms");
		Config.set("Ranks.Source.DEFAULT", "der Standardrang");
		Config.set("Ranks.Source.NONE", "keiner");

		// Set apart from the other Command.Help entries. Lookup by path does not depend on where
		// the set call sits in this method, so the position here does not affect which text is
		// found.
		Config.set("Command.Help.Hawn-Menu", "Ein Menü aus dem Ordner Menus für dich oder einen Spieler öffnen, oder sie auflisten");

		// The whole usage text is one list element with &8| separators inside it, so it stays a
		// single long line rather than one line per subcommand.
		Config.set("Holograms.Usage", Arrays.asList("%prefix% &7/hawn hologram create <Name> [Text] &8| &7delete <Name> &8| &7movehere <Name> &8| &7addline <Name> <Text> &8| &7setline <Name> <Zeile> <Text> &8| &7removeline <Name> <Zeile> &8| &7list &8| &7enable <Name> &8| &7disable <Name>"));
		Config.set("Holograms.Created", Arrays.asList("%prefix% &7Das Hologramm &e%arg 1% &7wurde an deiner Position erstellt"));
		Config.set("Holograms.Exists", Arrays.asList("%prefix% &cDas Hologramm &e%arg 1% &cgibt es schon"));
		Config.set("Holograms.Not-Found", Arrays.asList("%prefix% &cDas Hologramm &e%arg 1% &cgibt es nicht"));
		Config.set("Holograms.Deleted", Arrays.asList("%prefix% &7Das Hologramm &e%arg 1% &7wurde gelöscht"));
		Config.set("Holograms.Moved", Arrays.asList("%prefix% &7Das Hologramm &e%arg 1% &7ist jetzt an deiner Position"));
		Config.set("Holograms.Changed", Arrays.asList("%prefix% &7Das Hologramm &e%arg 1% &7hat jetzt &e%arg 2% &7Zeile(n)"));
		Config.set("Holograms.Bad-Line", Arrays.asList("%prefix% &cDas Hologramm &e%arg 1% &chat keine Zeile &e%arg 2%"));
		Config.set("Holograms.List", Arrays.asList("%prefix% &7Hologramme: &e%arg 1%"));
		Config.set("Holograms.None", Arrays.asList("%prefix% &7Kein Hologramm im Ordner Holograms"));
		Config.set("Holograms.Enabled", Arrays.asList("%prefix% &7Das Hologramm &e%arg 1% &7ist an: es wird angezeigt"));
		Config.set("Holograms.Disabled", Arrays.asList("%prefix% &7Das Hologramm &e%arg 1% &7ist aus: es wird versteckt"));
		// Off-Tag has no %prefix% and is a short fragment rather than a complete message, unlike
		// the entries around it.
		Config.set("Holograms.Off-Tag", Arrays.asList("&8(aus)"));
		Config.set("Holograms.No-PacketEvents", Arrays.asList("%prefix% &cDie Hologramme brauchen das Plugin &ePacketEvents&c: modrinth.com/plugin/packetevents"));
		// Bad-Name only describes the allowed characters in words; this entry does not check names
		// itself.
		Config.set("Holograms.Bad-Name", Arrays.asList("%prefix% &cDer Name eines Hologramms: Buchstaben, Zahlen, _ und -"));

		Config.set("Command.Help.Hawn-Hologram", "Einen Text an einem Ort zeigen, in der Sprache jedes Spielers");

		// Menu messages use two tokens in Opened and Not-Opened, %arg 1% for the menu and %arg 2%
		// for the player, as the surrounding words indicate.
		Config.set("Menus.Usage", Arrays.asList("%prefix% &7/hawn menu open <Menü> [Spieler] &8| &7list"));
		Config.set("Menus.Opened", Arrays.asList("%prefix% &7Das Menü &e%arg 1% &7ist für &e%arg 2% &7geöffnet"));
		Config.set("Menus.Not-Opened", Arrays.asList("%prefix% &cDas Menü &e%arg 1% &cwurde für &e%arg 2% &cnicht geöffnet (Berechtigung oder Welt)"));
		Config.set("Menus.List", Arrays.asList("%prefix% &7Menüs: &e%arg 1%"));
		Config.set("Menus.None", Arrays.asList("%prefix% &7Kein Menü im Ordner Menus"));

		// The 15 and 5 segments are ordinary path segments under TPS.Check, stored as the keys
		// "15" and "5". TPS.Check.5 holds two elements, so it prints as two lines, the second a
		// separate warning.
		Config.set("TPS.Check.15", Arrays.asList("&cDeine TPS liegen unter %arg 1%, tu etwas für die Stabilität deiner Lobby"));
		Config.set("TPS.Check.5", Arrays.asList("&cDeine TPS liegen unter %arg 1%, dein Server könnte abstürzen: benutze /stop, um Probleme zu vermeiden.","&cACHTUNG: KRITISCHER ZUSTAND DES SERVERS"));
		Config.set("Command.Reload", Arrays.asList("&aKonfiguration neu geladen"));
		// The build bypass on and off texts are separate paths under Command.Build-Bypass, not one
		// toggled message.
		Config.set("Command.Build-Bypass.On", Arrays.asList("&bDu kannst jetzt alle Bau-Einschränkungen umgehen"));
		Config.set("Command.Build-Bypass.Off", Arrays.asList("&cDu kannst die Bau-Einschränkungen nicht mehr umgehen"));
		// The Enable entries are booleans defaulting to true, so these paths hold a YAML true
		// rather than a list, and they sit next to the message lists for the same vanish state.
		Config.set("Vanish.Vanish-On.Enable", true);
		Config.set("Vanish.Vanish-On.Messages", Arrays.asList("&7[ %player% ist jetzt unsichtbar ]"));
		Config.set("Vanish.Vanish-Off.Enable", true);
		Config.set("Vanish.Vanish-Off.Messages", Arrays.asList("&7[ %player% ist nicht mehr unsichtbar ]"));
		// The "Others" variants carry two tokens, %target% for the affected player and %player%
		// for the one acting, as the German wording reads.
		Config.set("Vanish.Vanish-On-Others", Arrays.asList("&7[ %target% wurde von %player% unsichtbar gemacht ]"));
		Config.set("Vanish.Vanish-Off-Others", Arrays.asList("&7[ %target% wurde von %player% wieder sichtbar gemacht ]"));

		// Maintenance and Urgent-mode each pair a personal On/Off message, starting with %prefix%,
		// with a Broadcast.On/Off message that has no prefix.
		Config.set("Maintenance.On", Arrays.asList("%prefix% &7Du hast die Wartung &aaktiviert"));
		Config.set("Maintenance.Off", Arrays.asList("%prefix% &7Du hast die Wartung &cdeaktiviert"));
		Config.set("Maintenance.Broadcast.On", Arrays.asList(" &4* &cDie Wartung ist &eaktiv&4 *"));
		Config.set("Maintenance.Broadcast.Off", Arrays.asList(" &4* &cDie Wartung ist &ebeendet&4 *"));


		// Urgent-mode and Command-Blocker entries spell their tokens %arg1% and %arg2% without the
		// space used in the Ranks, Holograms, Portals, Parkours and Npcs sections. The two
		// spellings are different strings, so each entry's token has to stay exactly as written.
		Config.set("Urgent-mode.On", Arrays.asList("%prefix% &7Du hast den Notfallmodus &aaktiviert"));
		Config.set("Urgent-mode.Off", Arrays.asList("%prefix% &7Du hast den Notfallmodus &cdeaktiviert"));
		Config.set("Urgent-mode.Broadcast.On", Arrays.asList(" &4* &cDer Notfallmodus ist &eaktiv&4 *"));
		Config.set("Urgent-mode.Broadcast.Off", Arrays.asList(" &4* &cDer Notfallmodus ist &ebeendet&4 *"));
		Config.set("Urgent-mode.Zip", Arrays.asList("&8[&eHawn-Urgent&8] &cEine Sicherung von Hawn wurde erstellt"));
		Config.set("Urgent-mode.Error-Disable", Arrays.asList("&8[&eHawn-Urgent&8] &cFehler: der Notfallmodus kann nur in der Konsole beendet werden"));
		Config.set("Urgent-mode.Error-cant-use-the-command", Arrays.asList("&8[&eHawn-Urgent&8] &cDu kannst diesen Befehl nicht benutzen"));
		// Two-element list whose second line is made only of %arg1% and %arg2% joined by German
		// words, so it prints under the alert line.
		Config.set("Urgent-mode.Hawn-Watch-Panel-Admin", Arrays.asList("&8[&eHawn-Urgent&8] &cEine Änderung von %player% im Admin-Panel wurde erkannt","%arg1% in der Datei %arg2%"));
		Config.set("Urgent-mode.Disabled-Plugin-function", Arrays.asList("&8[&eHawn-Urgent&8] &cAlle Plugins wurden deaktiviert"));
		Config.set("Urgent-mode.Ops-Removed", Arrays.asList("&8[&eHawn-Urgent&8] &c%arg1% Operator(en) bis zum Ende des Notfallmodus entfernt"));
		Config.set("Urgent-mode.Ops-Restored", Arrays.asList("&8[&eHawn-Urgent&8] &7%arg1% Operator(en) zurückgegeben"));
		Config.set("Urgent-mode.Lockdown-Command", Arrays.asList("&8[&eHawn-Urgent&8] &cDer Server ist im Notfallmodus: Befehle sind deaktiviert"));
		Config.set("Urgent-mode.Lockdown-Chat", Arrays.asList("&8[&eHawn-Urgent&8] &cDer Server ist im Notfallmodus: der Chat ist deaktiviert"));
		Config.set("Urgent-mode.Zip-Failed", Arrays.asList("&8[&eHawn-Urgent&8] &cDie Sicherung ist fehlgeschlagen, siehe Konsole"));
		Config.set("Urgent-mode.Console-Only", Arrays.asList("&8[&eHawn-Urgent&8] &cDer Notfallmodus kann nur in der Konsole gestartet werden"));
		// Two lines: the confirmation, then a restart request in yellow.
		Config.set("Urgent-mode.Back-To-Normal-For-All-Plugins", Arrays.asList("&8[&eHawn-Urgent&8] &7Alle Plugins wurden &aaktiviert","&eBitte starte den Server neu, um Probleme zu vermeiden"));

		// The notice has both %player% and %arg1%, the first for the player and the second for the
		// attempted command text.
		Config.set("Command-Blocker.Notify-Staff", Arrays.asList("%prefix% &e%player% wollte diesen Befehl ausführen: &b%arg1%"));


		// On and Off are separate lists under Command.SlotView; only On describes the behaviour.
		Config.set("Command.SlotView.On", Arrays.asList("%prefix% &7Du &asiehst&7 jetzt die Nummer jedes Slots, den du in einem Menü oder Inventar anklickst"));
		Config.set("Command.SlotView.Off", Arrays.asList("%prefix% &7SlotView ist &cdeaktiviert"));

		// Uses its own %getplayerip% token rather than a numbered %arg token.
		Config.set("Command.IP", Arrays.asList("%prefix% &7Die IP des Spielers ist: &e%getplayerip%"));
		Config.set("Command.Kickall", Arrays.asList("%prefix% &7Alle Spieler wurden gekickt"));

		Config.set("Command.ClearGroundItems", Arrays.asList("%prefix% &7Alle Gegenstände wurden entfernt"));
		Config.set("Command.ClearMobs", Arrays.asList("%prefix% &7Alle Mobs wurden entfernt"));

		// Starts and ends with an empty element, giving a blank line before and after the block.
		// The %..._point% tokens follow each option label, and the Optionen line tells the reader
		// that green means on and red means off. %ps_number% and %gm_number% add a value next to
		// the speed and game mode lines.
		Config.set("Command.CheckAccount", Arrays.asList(
				"",
				"  &8→ &r&lSpieler-Infos zu&8:&r &b%target%",
				"&7&lLetzter Beitritt&r&8:&e %hawn_player_join_date%",
				"&7&lErster Beitritt&r&8:&e %hawn_player_first_join_date%",
				"&7&lIp&r&8:&e %player_ip%",
				"",
				"  &8→ &r&lOptionen&8:&r &8(&aGrün &8=&7 an / &cRot&8 = &7aus&8)",
				"&7&lSpieler sichtbar: %pv_point%",
				"&7&lGeschwindigkeit: %ps_point% &7(&e%ps_number%&7)",
				"&7&lFliegen: %pof_point%",
				"&7&lDoppelsprung: %dj_point%",
				"&7&lAnkündigungen: %ab_point%",
				"&7&lUnsichtbar: %v_point%",
				"&7&lScoreboard behalten: %ksb_point% &8(&e%scorename%&8)",
				"&7&lSprungkraft: %jb_point%",
				"",
				"&7&lSpielmodus: &e%gm_number%",
				""));

		// These elements use the § sign, Minecraft's own formatting prefix, instead of &, so their
		// codes are already in final form. The third element still uses &, so one list mixes both
		// forms. Part-One and Part-Two are the top and bottom of one framed block, and the " "
		// elements, a single space, act as spacer lines.
		Config.set("Command.List.Part-One", Arrays.asList("§8//§7§m---------------§r§8\\\\ §3[§bList§3] §8//§7§m---------------§r§8\\\\",
				" ",
				"  &8→ &6&lSeite %number%",
				" "));
		Config.set("Command.List.Part-Two", Arrays.asList("§8\\\\§7§m---------------§r§8// §3[§bList§3] §8\\\\§7§m---------------§r§8//"));
		// GUI labels are stored as plain strings. Gamemode ends with a space and World ends with
		// &e, so text placed right after them is separated by the space or shown in yellow.
		Config.set("Command.List.Gui.Other.Page.Next", "&bWeiter");
		Config.set("Command.List.Gui.Other.Page.Back", "&bZurück");
		Config.set("Command.List.Gui.Other.Back.PanelAdmin", "&c&lZurück zum Admin-Panel");
		Config.set("Command.List.Gui.Player.Survival", "&cÜBERLEBEN");
		Config.set("Command.List.Gui.Player.Spectator", "&eZUSCHAUER");
		Config.set("Command.List.Gui.Player.Creative", "&6KREATIV");
		Config.set("Command.List.Gui.Player.Adventure", "&aABENTEUER");
		Config.set("Command.List.Gui.Player.Gamemode", "&7Spielmodus: ");
		Config.set("Command.List.Gui.Player.World", "&7Welt: &e");
		Config.set("Command.List.Gui.Player.LeftClick", "&eLinksklick&7, um den Spieler zu bearbeiten");

		// The four game mode labels are repeated under EditPlayer, separate from those under
		// Command.List.Gui.Player, so changing one set leaves the other as it was.
		Config.set("Command.EditPlayer.Gui.Gamemode.LeftClick", "&eLinksklick&7, um den Spielmodus zu ändern");
		Config.set("Command.EditPlayer.Gui.Gamemode.Survival", "&cÜBERLEBEN");
		Config.set("Command.EditPlayer.Gui.Gamemode.Spectator", "&eZUSCHAUER");
		Config.set("Command.EditPlayer.Gui.Gamemode.Creative", "&6KREATIV");
		Config.set("Command.EditPlayer.Gui.Gamemode.Adventure", "&aABENTEUER");
		Config.set("Command.EditPlayer.Gui.ClearInv.LeftClick", "&eLinksklick&7, um Inventar und Rüstung zu leeren");
		Config.set("Command.EditPlayer.Gui.ClearInv.Item-Name", "&6Inventar leeren");
		Config.set("Command.EditPlayer.Gui.Teleport.LeftClick", "&eLinksklick&7, um dich zum Spieler zu teleportieren");
		Config.set("Command.EditPlayer.Gui.Teleport.Item-Name", "&6Zu diesem Spieler teleportieren");
		Config.set("Command.EditPlayer.Gui.MoreSoon.Item-Name", "Bald mehr");
		Config.set("Command.EditPlayer.Gui.BackToPlayerList.Item-Name", "&cZurück zur Spielerliste");
		// Lore lists start with an empty element, which gives a blank line between the item name
		// and the instructions.
		Config.set("Command.EditPlayer.Gui.Gamemode.Lore", Arrays.asList("", "&7Linksklick: der nächste Spielmodus", "&7Rechtsklick: der vorherige"));
		Config.set("Command.EditPlayer.Gui.Head.Lore", Arrays.asList("&7Welt: &f%world%", "&7Spielmodus: &f%gamemode%", "&7Rang: &f%rank%"));
		// The On and Off words are short fragments meant to fill a %value% token, as in the Fly
		// and Vanish item names below.
		Config.set("Command.EditPlayer.Gui.On", "&aan");
		Config.set("Command.EditPlayer.Gui.Off", "&caus");
		Config.set("Command.EditPlayer.Gui.Toggle.Lore", Arrays.asList("", "&7Klicke zum Umschalten"));
		Config.set("Command.EditPlayer.Gui.Fly.Item-Name", "&eFliegen: %value%");
		Config.set("Command.EditPlayer.Gui.Vanish.Item-Name", "&eVanish: %value%");
		// With %value% replaced by 2, the walk and fly speed names read "2/10".
		Config.set("Command.EditPlayer.Gui.Walk-Speed.Item-Name", "&eLaufgeschwindigkeit: &f%value%/10");
		Config.set("Command.EditPlayer.Gui.Fly-Speed.Item-Name", "&eFluggeschwindigkeit: &f%value%/10");
		// The lore lists three click forms in one list: left adds one, right removes one, and
		// shift resets to normal speed.
		Config.set("Command.EditPlayer.Gui.Speed.Lore", Arrays.asList("", "&7Linksklick: &a+1&7, Rechtsklick: &c-1", "&7Shift + Klick: normale Geschwindigkeit"));
		Config.set("Command.EditPlayer.Gui.Heal.Item-Name", "&eHeilen und sättigen");
		Config.set("Command.EditPlayer.Gui.Heal.Lore", Arrays.asList("", "&7Linksklick: heilen", "&7Rechtsklick: sättigen"));
		Config.set("Command.EditPlayer.Gui.Teleport-Here.Item-Name", "&6Diesen Spieler zu dir holen");
		Config.set("Command.EditPlayer.Gui.Teleport-Here.LeftClick", "&eLinksklick&7, um den Spieler zu dir zu teleportieren");
		Config.set("Command.EditPlayer.Gui.Rank.Item-Name", "&eRang von Hand: &f%value%");
		// The last lore line explains that "-" stands for no rank given by hand.
		Config.set("Command.EditPlayer.Gui.Rank.Lore", Arrays.asList("", "&7Linksklick: der nächste Rang", "&7Rechtsklick: der vorherige", "&7(- : kein Rang von Hand)"));
		Config.set("Command.EditPlayer.Gui.Rank.LuckPerms", Arrays.asList("", "&7Die Ränge kommen von LuckPerms:", "&7ändere dort die Gruppe des Spielers"));
		// The Hider item name takes one of the three state words Everyone, Staff or Nobody through
		// %value%.
		Config.set("Command.EditPlayer.Gui.Hider.Item-Name", "&eWen der Spieler sieht: %value%");
		Config.set("Command.EditPlayer.Gui.Hider.Everyone", "&aalle");
		Config.set("Command.EditPlayer.Gui.Hider.Staff", "&eTeam und VIP");
		Config.set("Command.EditPlayer.Gui.Hider.Nobody", "&cniemand");
		Config.set("Command.EditPlayer.Gui.Hider.Lore", Arrays.asList("", "&7Klick: der nächste Zustand"));
		// %arg2% is placed before %arg1%, which shows that the token number names a value and not
		// its position in the text.
		Config.set("Command.EditPlayer.Changed", Arrays.asList("%prefix% &e%arg2% &8» %arg1%"));

		Config.set("Command.No-Clip.Enable", Arrays.asList("%prefix% &7No-Clip ist &aaktiviert"));
		Config.set("Command.No-Clip.Disable", Arrays.asList("%prefix% &7No-Clip ist &cdeaktiviert"));

		Config.set("Command.NightVision", Arrays.asList("%prefix% &7Du kannst jetzt im Dunkeln sehen"));
		Config.set("Command.NightVision-Off", Arrays.asList("%prefix% &7Du siehst nicht mehr im Dunkeln"));

		// The Default list mixes & on its first element with § on its second. Spawn-Set messages
		// use %spawnName%, while Del.Spawn-Delete below uses %spawn%, so each entry keeps its own
		// token name.
		Config.set("Command.Spawn.Spawn-Set.Default", Arrays.asList("&cDu hast diesem Spawn keinen Namen gegeben, ein Name wurde automatisch gewählt", "§eSpawn unter dem Namen %spawnName% gesetzt"));
		Config.set("Command.Spawn.Spawn-Set.Other", Arrays.asList("§eSpawn unter dem Namen %spawnName% gesetzt"));

		Config.set("Command.Del.Spawn-Delete", Arrays.asList("&bDer Spawn &e%spawn%&b wurde gelöscht"));

		// One long usage element listing every portal subcommand with &8| separators.
		Config.set("Portals.Usage", Arrays.asList("%prefix% &7/hawn portal pos1 &8| &7pos2 &8| &7create <Name> [Aktion] &8| &7delete <Name> &8| &7list &8| &7info <Name> &8| &7addaction <Name> <Aktion> &8| &7removeaction <Name> <Nummer> &8| &7fill <Name> &8| &7clear <Name> &8| &7enable <Name> &8| &7disable <Name>"));
		Config.set("Portals.None", Arrays.asList("%prefix% &7Kein Portal im Ordner Portals"));
		Config.set("Portals.List", Arrays.asList("%prefix% &7Portale: &e%arg 1%"));
		// Pos-Set fills %arg 1% with the corner and %arg 2% with the position, following the
		// German wording.
		Config.set("Portals.Pos-Set", Arrays.asList("%prefix% &7Ecke &e%arg 1% &7des Portals: &e%arg 2%"));
		Config.set("Portals.Bad-Name", Arrays.asList("%prefix% &cDer Name eines Portals: Buchstaben, Zahlen, _ und -"));
		Config.set("Portals.Exists", Arrays.asList("%prefix% &cDas Portal &e%arg 1% &cgibt es schon"));
		Config.set("Portals.No-Selection", Arrays.asList("%prefix% &cWähle zuerst den Bereich: der WorldEdit-Stab, oder /hawn portal pos1 und pos2"));
		Config.set("Portals.Different-Worlds", Arrays.asList("%prefix% &cDie zwei Ecken sind in zwei Welten"));
		// Created reports the block count in %arg 2% and points to addaction, because a portal
		// starts with no actions.
		Config.set("Portals.Created", Arrays.asList("%prefix% &7Das Portal &e%arg 1% &7ist erstellt (&e%arg 2% &7Blöcke). Füge seine Aktionen mit /hawn portal addaction hinzu"));
		Config.set("Portals.Not-Found", Arrays.asList("%prefix% &cDas Portal &e%arg 1% &cgibt es nicht"));
		Config.set("Portals.Deleted", Arrays.asList("%prefix% &7Das Portal &e%arg 1% &7ist gelöscht"));
		// Info carries five numbered tokens, the most of any Portals entry. Info-Action prints one
		// numbered line per action.
		Config.set("Portals.Info", Arrays.asList("%prefix% &e%arg 1%&7: &e%arg 2% &7Blöcke in &e%arg 3% &7(%arg 4%), &e%arg 5% &7Aktion(en)"));
		Config.set("Portals.Info-Action", Arrays.asList("&8 %arg 1%. &7%arg 2%"));
		Config.set("Portals.Enabled", Arrays.asList("%prefix% &7Das Portal &e%arg 1% &7ist an"));
		Config.set("Portals.Disabled", Arrays.asList("%prefix% &7Das Portal &e%arg 1% &7ist aus"));
		Config.set("Portals.Bad-Action", Arrays.asList("%prefix% &cDas Portal &e%arg 1% &chat keine Aktion &e%arg 2%"));
		Config.set("Portals.Changed", Arrays.asList("%prefix% &7Das Portal &e%arg 1% &7hat jetzt &e%arg 2% &7Aktion(en)"));
		Config.set("Portals.Filled", Arrays.asList("%prefix% &7Das Portal &e%arg 1% &7ist mit &e%arg 2% &7Portalblöcken gefüllt: sie gehen nicht kaputt und führen nicht in den Nether"));
		Config.set("Portals.Cleared", Arrays.asList("%prefix% &e%arg 2% &7Portalblöcke aus &e%arg 1% &7entfernt"));
		// Fill-Too-Big uses three tokens: the portal, its block count and the highest count that
		// can be filled.
		Config.set("Portals.Fill-Too-Big", Arrays.asList("%prefix% &cDas Portal &e%arg 1% &chat &e%arg 2% &cBlöcke: höchstens &e%arg 3% &ckönnen gefüllt werden"));

		// Parkours.Usage lists all subcommands in one element, in the same style as the Portals
		// and Holograms usage lines.
		Config.set("Parkours.Usage", Arrays.asList("%prefix% &7/hawn parkour create <Name> &8| &7setstart <Name> &8| &7setend <Name> &8| &7addcheckpoint <Name> &8| &7removecheckpoint <Name> <Nummer> &8| &7delete <Name> &8| &7list &8| &7info <Name> &8| &7top <Name> &8| &7reset <Name> [Spieler] &8| &7enable <Name> &8| &7disable <Name>"));
		Config.set("Parkours.None", Arrays.asList("%prefix% &7Kein Parkour im Ordner Parkours"));
		Config.set("Parkours.List", Arrays.asList("%prefix% &7Parkours: &e%arg 1%"));
		Config.set("Parkours.Bad-Name", Arrays.asList("%prefix% &cDer Name eines Parkours: Buchstaben, Zahlen, _ und -"));
		Config.set("Parkours.Exists", Arrays.asList("%prefix% &cDen Parkour &e%arg 1% &cgibt es schon"));
		Config.set("Parkours.Created", Arrays.asList("%prefix% &7Der Parkour &e%arg 1% &7beginnt auf dem Block, auf dem du stehst (&e%arg 2%&7). Füge seine Checkpoints hinzu, dann sein Ziel mit /hawn parkour setend"));
		Config.set("Parkours.Not-Found", Arrays.asList("%prefix% &cDen Parkour &e%arg 1% &cgibt es nicht"));
		Config.set("Parkours.Other-World", Arrays.asList("%prefix% &cDer Parkour &e%arg 1% &cist in der Welt &e%arg 2%"));
		Config.set("Parkours.Start-Set", Arrays.asList("%prefix% &7Der Start von &e%arg 1% &7ist hier: &e%arg 2%"));
		Config.set("Parkours.End-Set", Arrays.asList("%prefix% &7Das Ziel von &e%arg 1% &7ist hier: &e%arg 2%"));
		// Checkpoint-Added puts %arg 2% before %arg 1%, which again shows that the numbers are
		// names and do not set the order.
		Config.set("Parkours.Checkpoint-Added", Arrays.asList("%prefix% &7Checkpoint &e%arg 2% &7von &e%arg 1% &7hier hinzugefügt: &e%arg 3%"));
		Config.set("Parkours.Bad-Checkpoint", Arrays.asList("%prefix% &cDer Parkour &e%arg 1% &chat keinen Checkpoint &e%arg 2%"));
		Config.set("Parkours.Checkpoint-Removed", Arrays.asList("%prefix% &7Checkpoint &e%arg 2% &7von &e%arg 1% &7entfernt, &e%arg 3% &7übrig"));
		Config.set("Parkours.Deleted", Arrays.asList("%prefix% &7Der Parkour &e%arg 1% &7und seine Rekorde sind gelöscht"));
		// Info uses six tokens, running from the name through the start, checkpoint count and
		// finish to the record count.
		Config.set("Parkours.Info", Arrays.asList("%prefix% &e%arg 1% &7in &e%arg 2%&7: Start &e%arg 3%&7, &e%arg 4% &7Checkpoint(s), Ziel &e%arg 5%&7, &e%arg 6% &7Rekord(e)"));
		// Not-Ready uses %arg 1% twice, so the same value appears both in the sentence and in the
		// suggested command.
		Config.set("Parkours.Not-Ready", Arrays.asList("%prefix% &cDer Parkour &e%arg 1% &chat noch kein Ziel: /hawn parkour setend %arg 1%"));
		Config.set("Parkours.Top-Empty", Arrays.asList("%prefix% &7Noch niemand hat &e%arg 1% &7geschafft"));
		Config.set("Parkours.Top-Header", Arrays.asList("%prefix% &7Die besten Zeiten auf &e%arg 1%&7:"));
		// Top-Line is one ranking row with no %prefix%, printed under Top-Header for each entry.
		Config.set("Parkours.Top-Line", Arrays.asList("&8 %arg 1%. &e%arg 2% &7- &a%arg 3%"));
		Config.set("Parkours.Reset", Arrays.asList("%prefix% &7Die Rekorde von &e%arg 1% &7sind gelöscht"));
		Config.set("Parkours.Reset-Player", Arrays.asList("%prefix% &7Der Rekord von &e%arg 2% &7auf &e%arg 1% &7ist gelöscht"));
		Config.set("Parkours.Enabled", Arrays.asList("%prefix% &7Der Parkour &e%arg 1% &7ist an"));
		Config.set("Parkours.Disabled", Arrays.asList("%prefix% &7Der Parkour &e%arg 1% &7ist aus"));

		// NPC messages keep the %prefix% plus numbered-token style of the other sections.
		Config.set("Npcs.No-PacketEvents", Arrays.asList("%prefix% &cDie NPCs brauchen das Plugin &ePacketEvents&c: modrinth.com/plugin/packetevents"));
		Config.set("Npcs.Usage", Arrays.asList("%prefix% &7/hawn npc create <Name> [Name darüber] &8| &7delete <Name> &8| &7list &8| &7info <Name> &8| &7movehere <Name> &8| &7rename <Name> <Text> &8| &7skin <Name> <Spieler> &8| &7addaction <Name> <left|right> <Aktion> &8| &7removeaction <Name> <left|right> <Nummer> &8| &7enable <Name> &8| &7disable <Name>"));
		Config.set("Npcs.None", Arrays.asList("%prefix% &7Kein NPC im Ordner NPCs"));
		Config.set("Npcs.List", Arrays.asList("%prefix% &7NPCs: &e%arg 1%"));
		Config.set("Npcs.Bad-Name", Arrays.asList("%prefix% &cDer Name eines NPCs: Buchstaben, Zahlen, _ und -"));
		Config.set("Npcs.Exists", Arrays.asList("%prefix% &cDen NPC &e%arg 1% &cgibt es schon"));
		Config.set("Npcs.Created", Arrays.asList("%prefix% &7Der NPC &e%arg 1% &7ist dort erstellt, wo du stehst, mit deinem Skin"));
		Config.set("Npcs.Not-Found", Arrays.asList("%prefix% &cDen NPC &e%arg 1% &cgibt es nicht"));
		Config.set("Npcs.Deleted", Arrays.asList("%prefix% &7Der NPC &e%arg 1% &7ist gelöscht"));
		// Info has six tokens, counting left-click and right-click actions separately.
		Config.set("Npcs.Info", Arrays.asList("%prefix% &e%arg 1% &7in &e%arg 2% &7(%arg 3%), Skin von &e%arg 4%&7, &e%arg 5% &7Aktion(en) bei Linksklick, &e%arg 6% &7Aktion(en) bei Rechtsklick"));
		Config.set("Npcs.Info-Action", Arrays.asList("&8 %arg 1% %arg 2%. &7%arg 3%"));
		Config.set("Npcs.Enabled", Arrays.asList("%prefix% &7Der NPC &e%arg 1% &7ist an"));
		Config.set("Npcs.Disabled", Arrays.asList("%prefix% &7Der NPC &e%arg 1% &7ist aus"));
		Config.set("Npcs.Moved", Arrays.asList("%prefix% &7Der NPC &e%arg 1% &7steht jetzt dort, wo du bist"));
		Config.set("Npcs.Renamed", Arrays.asList("%prefix% &7Der Name von &e%arg 1% &7ist geändert"));
		Config.set("Npcs.Bad-Side", Arrays.asList("%prefix% &cSchreibe left (Linksklick) oder right (Rechtsklick)"));
		// Bad-Action and Actions-Changed fill %arg 2% with a side word placed before "-Klick".
		// Actions-Changed puts %arg 3% before %arg 2%.
		Config.set("Npcs.Bad-Action", Arrays.asList("%prefix% &cDer NPC &e%arg 1% &chat keine %arg 2%-Klick-Aktion &e%arg 3%"));
		Config.set("Npcs.Actions-Changed", Arrays.asList("%prefix% &7Der NPC &e%arg 1% &7hat jetzt &e%arg 3% %arg 2%&7-Klick-Aktion(en)"));
		Config.set("Npcs.Skin-Loading", Arrays.asList("%prefix% &7Suche den Skin von &e%arg 1%&7..."));
		Config.set("Npcs.Skin-Not-Found", Arrays.asList("%prefix% &cKein Skin für &e%arg 1% &cgefunden (das Konto gibt es nicht, oder Mojang antwortet nicht)"));
		Config.set("Npcs.Skin-Set", Arrays.asList("%prefix% &7Der NPC &e%arg 1% &7trägt den Skin von &e%arg 2%"));

		// The help texts for portal, parkour and NPC are stored as single strings like the other
		// Command.Help entries, even though they are set after the message sections.
		Config.set("Command.Help.Hawn-Portal", "Bereiche, die Aktionen ausführen, wenn ein Spieler hineingeht");
		Config.set("Command.Help.Hawn-Parkour", "Parkours mit Uhr, Checkpoints und Rekorden");
		Config.set("Command.Help.Hawn-Npc", "NPCs mit Skin, die bei einem Klick Aktionen ausführen");


		// Last step: the file, the disk copy kept in loaded and the defaults built above go to
		// ConfigDefaults.apply, and whatever it returns replaces Config. It has to stay at the end
		// so that every set call above is already in the defaults object it receives.
		Config = ConfigDefaults.apply(file, loaded, Config);
	}

}
