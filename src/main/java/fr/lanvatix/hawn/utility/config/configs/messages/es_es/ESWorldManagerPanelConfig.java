/*
 * Holds the Spanish (es_ES) message texts for the world manager screens and commands, kept in one
 * YAML file under the plugin's data folder. loadConfig must run first: it stores the plugin, reads
 * the file and calls create. create builds a fresh configuration holding every built-in text and
 * passes it, along with what was read from disk, to ConfigDefaults.apply. The result becomes the
 * configuration that getConfig returns. reloadConfig repeats the whole load with the stored
 * plugin, and saveConfigFile writes the current configuration back to the same file.
 */
package fr.lanvatix.hawn.utility.config.configs.messages.es_es;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Only static state and static methods, so there is a single shared es_ES world manager message
 * set, and every caller sees whatever the last load produced.
 */
public class ESWorldManagerPanelConfig {

    /**
     * Set by loadConfig; reloadConfig reads it, so calling reloadConfig before any loadConfig
     * dereferences null inside loadConfig and throws NullPointerException.
     */
    private static Plugin ownerPlugin;

    /**
     * The YAML file path, rebuilt on every load; saveConfigFile writes to it.
     */
    private static File file;
    /**
     * Replaced twice per load, first by the raw file contents and then by the result of create.
     * getConfig, and any reader holding an older reference, see only the object that was current
     * when they asked.
     */
    private static YamlConfiguration Config;

    /**
     * Steps run in a fixed order: remember the plugin, fix the path, read the file, ensure the
     * data folder exists, then merge in the built-in texts. create relies on Config already
     * holding the disk contents when it starts.
     */
    public static void loadConfig(Plugin plugin) {
        ownerPlugin = plugin;
        // For a data folder D the path resolves to D/Messages/es_ES/WorldManager.yml. The forward
        // slashes are accepted by java.io.File on all common platforms.
        file = new File(ownerPlugin.getDataFolder(), "Messages/es_ES/WorldManager.yml");
        // Bukkit's loadConfiguration yields an empty configuration rather than throwing when the
        // file does not exist yet. A first run therefore reaches create with nothing loaded.
        Config = YamlConfiguration.loadConfiguration(file);
        // mkdir creates only the plugin's own folder, not the Messages/es_ES subfolders. Its
        // boolean result is ignored.
        if (!ownerPlugin.getDataFolder().exists()) ownerPlugin.getDataFolder().mkdir();
        // Must come after the load above, because create captures the loaded configuration before
        // swapping in its own.
        create();
    }

    /**
     * Returns null until loadConfig has run.
     */
    public static File getFile() {
        return file;
    }

    /**
     * Returns the merged configuration produced by create, or null before the first load.
     */
    public static YamlConfiguration getConfig() {
        return Config;
    }

    /**
     * Re-reads the file and rebuilds the defaults from scratch. Edits made to the in-memory
     * configuration but not yet saved are therefore lost.
     */
    public static void reloadConfig() {
        loadConfig(ownerPlugin);
    }

    /**
     * Writes whatever Config holds now, including the built-in texts create added, to the same
     * file that loadConfig read.
     */
    public static void saveConfigFile() {
        try {
            Config.save(file);
        } catch (IOException e) {
            // A failed write is only printed to the error stream; callers get no signal and the
            // in-memory configuration stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Builds the complete set of built-in es_ES texts and hands it with the disk copy to
     * ConfigDefaults.apply. Whatever that call returns becomes the live configuration.
     */
    private static void create() {
        // Keeps a reference to the on-disk contents before Config is overwritten, so they can be
        // passed to ConfigDefaults.apply at the end.
        YamlConfiguration loaded = Config;
        // Starts from an empty configuration so the defaults below never mix with the loaded
        // values until the final apply call.
        Config = new YamlConfiguration();


        // Dotted keys become nested YAML sections: this one is stored as Gui → Import →
        // Importing-A-World. Values are lists so a message can hold several lines; the lines
        // starting with [send-title]: use //n between the two parts of their text.
        Config.set("Gui.Import.Importing-A-World", Arrays.asList(
                "[send-title]: &cImportaci\u00F3n iniciada //n &7Espera, por favor..."
        ));

        Config.set("Gui.Import.Importing-With-A-Command", Arrays.asList(
                "%prefix% &7Usa un comando en su lugar: /hw import nombredelmundo"
        ));

        // Two entries in one list: a chat line with the world name in %arg1% and a [send-title]:
        // line. This differs from the single-entry lists used for most messages.
        Config.set("Gui.Import.World-Loaded", Arrays.asList(
                "%prefix% &7El mundo %arg1% se ha cargado",
                "[send-title]: &3Importaci\u00F3n terminada //n &7Puedes entrar en este mundo"
        ));

        Config.set("Gui.Unload", Arrays.asList(
                "%prefix% &7El mundo %arg1% se ha descargado"
        ));

        Config.set("Gui.Unload-Moved", Arrays.asList(
                "%prefix% &7El mundo &e%arg1% &7se ha descargado: ahora est\u00E1s en &e%arg2%"
        ));

        Config.set("Gui.Import.Failed", Arrays.asList(
                "%prefix% &cNo se ha podido cargar el mundo &e%arg1%&c, mira la consola"
        ));

        Config.set("Folia-Disabled", Arrays.asList(
                "%prefix% &cEl World Manager est\u00E1 desactivado en Folia: Folia no puede crear ni descargar un mundo mientras el servidor funciona"
        ));

        // The list holds two separate sentences under one key, a generic failure and an
        // already-in-that-world line, rather than one line per case.
        Config.set("Gui.Tp.Error-Tp", Arrays.asList(
                "%prefix% &cEl teletransporte ha fallado",
                "%prefix% &cYa est\u00E1s en ese mundo"
        ));

        Config.set("Gui.Tp.Success", Arrays.asList(
                "%prefix% &7Has sido teletransportado al mundo &e%arg1%"
        ));

        Config.set("Gui.Create.Choose-A-Name", Arrays.asList(
                "[send-title]: &eElige un nombre de mundo //n &7Escr\u00EDbelo en el chat"
        ));

        Config.set("Gui.Create.Choose-A-Generator", Arrays.asList(
                "[send-title]: &eElige un generador //n &7Escr\u00EDbelo en el chat"
        ));

        Config.set("Gui.Create.Creating-The-World", Arrays.asList(
                "[send-title]: &cCreando el mundo&7..."
        ));

        Config.set("Gui.Create.World-Created", Arrays.asList(
                "%prefix% &7Se ha creado el mundo &e%arg1%",
                "[send-title]: &3Mundo creado //n &7Puedes entrar en este mundo"
        ));

        Config.set("Gui.Create.World-Cancelled", Arrays.asList(
                "%prefix% &7Ya no est\u00E1s creando un mundo..."
        ));

        Config.set("Gui.Delete.World-Deleted", Arrays.asList(
                "%prefix% &cSe ha eliminado el mundo &e%arg1%"
        ));

        Config.set("Gui.Delete.Confirm-Command", Arrays.asList(
                "%prefix% &cEsto elimina el mundo &e%arg1% &cy su carpeta, sin vuelta atr\u00E1s. Escribe &e/hw delete %arg1% confirm &cpara hacerlo"
        ));

        Config.set("Error.Protected-World", Arrays.asList(
                "%prefix% &cNo se puede eliminar el mundo &e%arg1%&c: el servidor lo necesita"
        ));

        Config.set("Error.Unload-Failed", Arrays.asList(
                "%prefix% &cNo se ha podido descargar el mundo &e%arg1%&c: no se ha eliminado nada"
        ));

        // Uses four placeholders: %arg1% is the new default world, %arg2% the one it replaces, and
        // %arg3% and %arg4% are counts of options and files. For example, arg3 = 5 and arg4 = 2
        // reads as 5 opción(es) de 2 archivo(s).
        Config.set("Gui.Default-World.Changed", Arrays.asList(
                "%prefix% &e%arg1% &7es ahora el mundo por defecto: sustituye a &e%arg2% &7en &e%arg3% &7opci\u00F3n(es) de &e%arg4% &7archivo(s)"
        ));

        Config.set("Gui.Default-World.Already", Arrays.asList(
                "%prefix% &e%arg1% &7ya es el mundo por defecto"
        ));

        Config.set("Gui.Default-World.Shift-Click", Arrays.asList(
                "%prefix% &eShift + clic &7para hacer de &e%arg1% &7el mundo por defecto"
        ));

        Config.set("Gui.Default-World.Conflict", Arrays.asList(
                "%prefix% &6%arg1%: &e%arg2% &6ya ten\u00EDa sus propias opciones, las de &e%arg3% &6se conservan junto a ellas"
        ));

        Config.set("Gui.Default-World.Spawn-Elsewhere", Arrays.asList(
                "%prefix% &6El spawn por defecto &e%arg1% &6sigue en &e%arg2%&6: crea uno en el nuevo mundo con &e/setspawn"
        ));

        Config.set("Gui.Default-World.Yaml-Error", Arrays.asList(
                "%prefix% &c%arg1% tiene un error de YAML: no se ha cambiado"
        ));

        Config.set("Command.Default-World.Current", Arrays.asList(
                "%prefix% &7El mundo por defecto es &e%arg1% &7(&e/hw default <mundo> &7para cambiarlo)"
        ));

        Config.set("Error.Default-World", Arrays.asList(
                "%prefix% &cEl mundo &e%arg1% &ces el mundo por defecto de Hawn: elige antes otro mundo por defecto"
        ));

        // Unlike the message keys, labels under Gui.Other are mostly single strings, not lists, so
        // they are read as one line of text.
        Config.set("Gui.Other.Default-World.Title", "&6Mundo por defecto");

        Config.set("Gui.Other.Default-World.Current", Arrays.asList(
                "&7Este es el mundo por defecto de Hawn:",
                "&7el que aparece en las listas de mundos",
                "&7de los archivos de configuraci\u00F3n"
        ));

        // %arg1% appears twice, so the same value fills both the "Ahora:" line and the "sustituye
        // a" line of this lore.
        Config.set("Gui.Other.Default-World.Change", Arrays.asList(
                "&7Ahora: &e%arg1%",
                "&eShift + clic&7 para hacer de este mundo",
                "&7el mundo por defecto: sustituye a &e%arg1%",
                "&7en las listas de mundos de los archivos"
        ));

        Config.set("Gui.Other.Main.Default-World", "&6Mundo por defecto");

        Config.set("Gui.Delete.Error-Mystery", Arrays.asList(
                "%prefix% &cHa pasado algo raro... no pasa nada, es un error, ign\u00F3ralo..."
        ));

        Config.set("Gui.Modify-World.Time-Changed", Arrays.asList(
                "%prefix% &7Se ha cambiado la hora del mundo &e%arg1%"
        ));

        Config.set("Gui.Modify-World.Weather.Sun", Arrays.asList(
                "%prefix% &7El tiempo del mundo &e%arg1%&7 se ha cambiado a sol"
        ));

        Config.set("Gui.Modify-World.Weather.Rain", Arrays.asList(
                "%prefix% &7El tiempo del mundo &e%arg1%&7 se ha cambiado a lluvia"
        ));

        Config.set("Gui.Modify-World.Weather.Storm", Arrays.asList(
                "%prefix% &7El tiempo del mundo &e%arg1%&7 se ha cambiado a tormenta"
        ));

        Config.set("Gui.Modify-World.Difficulty.Peaceful", Arrays.asList(
                "%prefix% &7La dificultad del mundo &e%arg1%&7 se ha cambiado a pac\u00EDfica"
        ));

        Config.set("Gui.Modify-World.Difficulty.Easy", Arrays.asList(
                "%prefix% &7La dificultad del mundo &e%arg1%&7 se ha cambiado a f\u00E1cil"
        ));

        Config.set("Gui.Modify-World.Difficulty.Normal", Arrays.asList(
                "%prefix% &7La dificultad del mundo &e%arg1%&7 se ha cambiado a normal"
        ));

        Config.set("Gui.Modify-World.Difficulty.Hard", Arrays.asList(
                "%prefix% &7La dificultad del mundo &e%arg1%&7 se ha cambiado a dif\u00EDcil"
        ));

        Config.set("Gui.Other.Generator", "&7Generador");

        Config.set("Gui.Other.Generator-Page.Void-Generator", "&7Generador vac\u00EDo");

        Config.set("Gui.Other.Generator-Page.Custom-Generator", "&7Escribe tu propio generador");

        Config.set("Gui.Create.Failed", Arrays.asList(
                "%prefix% &cNo se ha podido crear el mundo &e%arg1%&c, mira la consola"
        ));

        Config.set("Gui.Modify-World.Nothing-Selected", Arrays.asList(
                "%prefix% &7Haz clic primero en una opci\u00F3n y luego en el cartel"
        ));

        Config.set("Gui.Other.Generator-Default", "&7Por defecto");

        // Two-line lore for the generator item: the first line covers left click and the second
        // covers right click, which asks for chat input.
        Config.set("Gui.Other.Generator-Help", Arrays.asList(
                "&8Clic izquierdo: por defecto o vac\u00EDo",
                "&8Clic derecho: escribe un generador en el chat"
        ));

        Config.set("Gui.Other.Info.Title", "&eInformaci\u00F3n");

        Config.set("Gui.Other.Info.Players", "&7Jugadores:");

        Config.set("Gui.Other.Info.Environment", "&7Entorno:");

        Config.set("Gui.Other.Info.Generator", "&7Generador:");

        Config.set("Gui.Other.Info.Chunks", "&7Chunks cargados:");

        Config.set("Gui.Other.Info.Entities", "&7Entidades:");

        Config.set("Gui.Other.Info.Spawn", "&7Spawn:");

        Config.set("Gui.Other.Info.Time", "&7Hora:");

        Config.set("Gui.Other.Info.PvP", "&7PvP:");

        Config.set("Gui.Other.Info.Seed", "&7Semilla:");

        // Plain placeholder text for the size field, shown as "..." after its &7 code.
        Config.set("Gui.Other.Size-Pending", "&7...");

        Config.set("Gui.Create.Generator-Cancelled", Arrays.asList(
                "%prefix% &7No has escrito ning\u00FAn generador: se mantiene el de por defecto"
        ));

        Config.set("Error.Unload-Protected", Arrays.asList(
                "%prefix% &cNo se puede descargar el mundo &e%arg1%&c: el servidor lo necesita"
        ));

        Config.set("Command.Unload.Failed", Arrays.asList(
                "%prefix% &cNo se ha podido descargar el mundo &e%arg1%&c: no debe haber ning\u00FAn jugador en \u00E9l"
        ));

        // The world type and world face values are kept as upper-case English constant names with
        // only a colour code in front, while the field labels before them are Spanish.
        Config.set("Gui.Other.WorldType.World-Type", "&7Tipo de mundo:");

        Config.set("Gui.Other.WorldType.Nether", "&cNETHER");

        Config.set("Gui.Other.WorldType.The_End", "&5THE_END");

        Config.set("Gui.Other.WorldType.Normal", "&aNORMAL");

        Config.set("Gui.Other.WorldFace.World-Face", "&7Aspecto del mundo:");

        Config.set("Gui.Other.WorldFace.Normal", "&aNORMAL");

        Config.set("Gui.Other.WorldFace.Large-Biomes", "&bLARGE_BIOMES");

        Config.set("Gui.Other.WorldFace.Amplified", "&cAMPLIFIED");

        Config.set("Gui.Other.WorldFace.Flat", "&eFLAT");

        Config.set("Gui.Other.ChangeWorld.Weather.Sun", "&7Sol");

        Config.set("Gui.Other.ChangeWorld.Weather.Rain", "&7Lluvia");

        Config.set("Gui.Other.ChangeWorld.Weather.Storm", "&7Tormenta");

        Config.set("Gui.Other.ChangeWorld.Weather.Actual-Weather", "Tiempo actual:");

        // Difficulty names are also left as the upper-case English constants, without colour
        // codes, unlike the Spanish difficulty-change messages above.
        Config.set("Gui.Other.Difficulty.Peaceful", "PEACEFUL");

        Config.set("Gui.Other.Difficulty.Easy", "EASY");

        Config.set("Gui.Other.Difficulty.Normal", "NORMAL");

        Config.set("Gui.Other.Difficulty.Hard", "HARD");

        Config.set("Gui.Other.Name", "Nombre:");

        Config.set("Gui.Other.Players", "Jugadores:");

        Config.set("Gui.Other.Size", "Tama\u00F1o:");

        Config.set("Gui.Other.Difficulty-Main", "Dificultad:");

        Config.set("Gui.Other.Difficulty-Two", "Dificultad");

        Config.set("Gui.Other.Environment", "Entorno:");

        Config.set("Gui.Other.World-Time", "Hora del mundo");

        Config.set("Gui.Other.World-Weather", "Tiempo del mundo");

        Config.set("Gui.Other.Done", "&f&lHecho");

        Config.set("Gui.Other.Main.Line-One", "&eClic izquierdo&7 para entrar en el mundo");

        Config.set("Gui.Other.Main.Line-Two", "&eClic derecho&7 para cambiar los ajustes del mundo");

        Config.set("Gui.Other.Main.Line-Three", "&eShift &7y &eclic derecho&7 para eliminar el mundo");

        Config.set("Gui.Other.Main.Line-Four", "&7El mundo no est\u00E1 cargado ahora");

        Config.set("Gui.Other.Main.Line-One-Second", "&eClic izquierdo&7 para cargar el mundo");

        Config.set("Gui.Other.Unload.Name", "&cDescargar el mundo");

        Config.set("Gui.Other.Unload.Lore", "&7Hasta el pr\u00F3ximo reinicio: los jugadores que est\u00E9n en \u00E9l van al mundo por defecto");

        Config.set("Gui.Other.Page.Back", "&bAnterior");

        Config.set("Gui.Other.Page.Next", "&bSiguiente");

        Config.set("Gui.Other.Create-a-new-world", "&f&lCrear un mundo nuevo");

        Config.set("Gui.Other.Back.PanelAdmin", "&c&lVolver al panel de administraci\u00F3n");

        Config.set("Gui.Other.Back.Menu", "&c&lVolver al men\u00FA");

        Config.set("Gui.Other.Back.Main-Menu", "&c&lVolver al men\u00FA principal");

        Config.set("Gui.Other.Delete.Confirm", "&aS\u00E9 lo que hago");

        Config.set("Gui.Other.Delete.No", "&cAl final... no");

        Config.set("Command.Unload.Error", Arrays.asList(
                "%prefix% &cError, no se puede descargar este mundo"
        ));

        Config.set("Command.Other.World", "Mundo:");

        Config.set("Command.Other.Type", "Tipo:");

        // The second line lists the characters allowed in a world name as letters, digits,
        // underscore and hyphen, separated by | characters.
        Config.set("Error.NotGoodName", Arrays.asList(
                "%prefix% &cError de Hawn, no se permite un nombre de mundo con ese formato",
                "%prefix% &cLos \u00FAnicos formatos de nombre permitidos son: a-z | A-Z | 0-9 | _ | -"
        ));

        Config.set("Error.WorldNameNotTyped", Arrays.asList(
                "%prefix% &cNo has escrito un nombre de mundo"
        ));

        Config.set("Error.WorldCreation", Arrays.asList(
                "%prefix% &cTe has olvidado algo al escribir el comando..."
        ));

        // Error.World-Already-Exist and Error.World-Not-Exist are one-line lists with no
        // placeholder, so they never name the world concerned.
        Config.set("Error.World-Already-Exist", Arrays.asList(
                "%prefix% &cEste mundo ya existe"
        ));

        Config.set("Error.World-Not-Exist", Arrays.asList(
                "%prefix% &cEste mundo no existe"
        ));

        // Runs last, once every default has been set. The return value, not the local defaults
        // object, is what getConfig hands out from now on, and file is passed along with both
        // configurations.
        Config = ConfigDefaults.apply(file, loaded, Config);

    }
}
