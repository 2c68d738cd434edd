/*
 * Builds the Spanish admin message file for the plugin and keeps it in static state for the rest
 * of the code to read. loadConfig stores the plugin, points file at Messages/es_ES/Admin.yml under
 * the data folder, and reads whatever is there into Config. It then calls create, which swaps
 * Config for a fresh YamlConfiguration holding every default message and passes the file, the
 * content read from disk and those defaults to ConfigDefaults.apply, whose result becomes the
 * final Config. getConfig and getFile expose that state, saveConfigFile writes Config back to
 * file, and reloadConfig repeats the whole load with the stored plugin. loadConfig must run before
 * any other method, because pl, file and Config all start out null.
 */
package fr.lanvatix.hawn.utility.config.configs.messages.es_es;

import fr.lanvatix.hawn.utility.config.ConfigDefaults;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Has only static members, so there is a single shared message file for the loaded class and no
 * instance is ever needed; every caller sees the fields left by the latest loadConfig.
 */
public class ESAdminAMConfig {
    /**
     * Kept so that reloadConfig can load again without being handed the plugin; it stays null
     * until the first loadConfig.
     */
    private static Plugin pl;

    /**
     * The same File is read in loadConfig, written in saveConfigFile and passed to
     * ConfigDefaults.apply; it is assigned whether or not anything exists at that path yet.
     */
    private static File file;
    // Objet de configuration.
    private static YamlConfiguration Config;

    /**
     * Each call overwrites all three static fields. A reference a caller got from getConfig before
     * the call keeps pointing at the old object, because create assigns new objects to Config
     * rather than filling the existing one.
     */
    public static void loadConfig(Plugin plugin) {
        // Stored first because getDataFolder below is called on it and reloadConfig reads it back
        // later.
        pl = plugin;

        // Obtiene el fichero de mensajes.
        file = new File(pl.getDataFolder(), "Messages/es_ES/Admin.yml");
        // Bukkit's loadConfiguration gives back an empty configuration when the file does not
        // exist, so on a first run the loaded side in create has no keys. The child path uses
        // forward slashes, which java.io.File also accepts on Windows.
        Config = YamlConfiguration.loadConfiguration(file);

        // Crea el directorio base si no existe.
        if (!pl.getDataFolder().exists()) {
            // mkdir creates just one level, the data folder itself; the Messages and es_ES folders
            // under it are not created here. The read above runs before this check, and on a first
            // run there is no file to find in either order.
            pl.getDataFolder().mkdir();
        }

        // Has to come after the read, because create takes the content just loaded into Config as
        // its on-disk side before putting a new object in Config.
        create();
    }

    /**
     * Obtiene el fichero de mensajes.
     *
     * @return File
     */
    public static File getFile() {
        // Returns the path object only; nothing here checks that the file exists. Before
        // loadConfig it returns null.
        return file;
    }

    /**
     * Devuelve el archivo con el objeto
     *
     * @return el archivo config
     */
    public static YamlConfiguration getConfig() {
        // Returns what ConfigDefaults.apply produced in the last create, not the raw file content
        // and not the bare defaults; null before the first loadConfig.
        return Config;
    }

    /**
     * Recarga el archivo de configuracion.
     */
    public static void reloadConfig() {
        // Runs the full load again, so the file is read anew and the defaults rebuilt. pl must
        // already be set: with pl still null, getDataFolder in loadConfig is called on null and
        // throws a NullPointerException.
        ESAdminAMConfig.loadConfig(pl);
    }

    /**
     * Guarda el objeto de configuración en el archivo.
     */
    public static void saveConfigFile() {
        // Writes the current Config, including any change a caller made through getConfig since
        // the last load, to the path held in file.
        try {
            Config.save(file);
        } catch (IOException e) {
            // The IOException is printed and then swallowed, so the caller gets no signal and
            // Config stays as it was in memory. Other exceptions, such as one from a null Config
            // before loadConfig, are not caught here.
            e.printStackTrace();
        }
    }

    /**
     * Crear la mensajes.
     */
    private static void create() {
        // Holds on to the content read from disk before Config is replaced; without this local the
        // next line would drop the file's values before ConfigDefaults.apply can receive them.
        final YamlConfiguration loaded = Config;
        // Starts from an empty YamlConfiguration so that the defaults below are built with no
        // value from disk mixed in.
        Config = new YamlConfiguration();
        // Each set takes a dotted path that YAML stores as nested sections, so this one becomes
        // Error, then Console, then Not-A-Player. Setting the same path twice keeps only the later
        // value, so a new message needs a path not used elsewhere in this method. Arrays.asList
        // with one string still stores a one-element YAML list, not a plain scalar.
        Config.set("Error.Console.Not-A-Player", Arrays.asList(
                "&cNo eres un jugador"
        ));
        Config.set("Error.Command.Hawn", Arrays.asList(
                "&cError, prueba con /hawn"
        ));
        Config.set("Error.Command.Delspawn", Arrays.asList(
                "&c/hawn delspawn <spawn>"
        ));
        Config.set("Error.Command.Name-already-exist", Arrays.asList(
                "&cEse nombre ya existe"
        ));
        Config.set("Error.Argument-Missing", Arrays.asList(
                "&cLo siento, pero faltan uno o dos argumentos."
        ));
        Config.set("Error.No-Spawn", Arrays.asList(
                "&cEl spawn no existe"
        ));
        // Command.Help entries are plain strings, one short description per command, while the
        // Error entries above are lists. For example, Command.Help.Hawn-Reload is stored as a
        // scalar text under the Command, Help and Hawn-Reload sections.
        Config.set("Command.Help.Hawn-SpawnManager", "Gestionar el spawn");
        Config.set("Command.Help.Hawn-Reload", "Recargar algunos archivos de configuración");
        Config.set("Command.Help.Hawn-Version", "Ver la versión del plugin");
        Config.set("Command.Help.Hawn-Tps", "Ver los TPS del servidor");
        Config.set("Command.Help.Hawn-Info", "Ver la información del servidor");
        Config.set("Command.Help.Hawn-Build", "Saltarse la protección temporalmente");
        Config.set("Command.Help.Hawn-Hooks", "Comprobar las dependencias del plugin y si están activadas");
        Config.set("Command.Help.Hawn-Urgent", "Usar el modo urgente");
        Config.set("Command.Help.Hawn-Maintenance", "Usar el modo mantenimiento");
        Config.set("Command.Help.Hawn-Donors", "Ver quién ha donado al plugin");
        Config.set("Command.Help.Hawn-About", "Mostrar algo de información");
        Config.set("Command.Help.Hawn-Parse", "Ver lo que devuelve un placeholder");
        Config.set("Command.Help.Hawn-NightVision", "Ver en la oscuridad");
        Config.set("Command.Help.Hawn-NoClip", "Atravesar los bloques en modo creativo");
        Config.set("Command.Help.Hawn-SlotView", "Ver el número de una casilla al hacer clic en ella");
        Config.set("Command.Help.Hawn-EditPlayer", "Editar a un jugador");
        Config.set("Command.Help.Hawn-Setup", "Configurar Hawn por primera vez");
        Config.set("Command.Help.Hawn-Debug", "Los fallos de los archivos de configuración y los errores ocultos");
        Config.set("Command.Help.Hawn-Rank", "Dar, quitar o consultar el rango de un jugador (Ranks.yml)");
        Config.set("Command.Help.Broadcast", "Anunciar un mensaje");
        Config.set("Command.Help.Warning", "Anunciar un aviso");
        Config.set("Command.Help.Broadcast-Title", "Anunciar un título");
        Config.set("Command.Help.Broadcast-ActionBar", "Anunciar un mensaje en la barra de acción");
        Config.set("Command.Help.AdminPanel", "Acceder al panel de administración");
        Config.set("Command.Help.CheckAccount", "Consultar a un jugador");
        Config.set("Command.Help.ClearInv", "Vaciar el inventario de un jugador");
        Config.set("Command.Help.InvSee", "Ver el inventario de un jugador");
        Config.set("Command.Help.Ip", "Ver la IP de un jugador");
        Config.set("Command.Help.List", "Ver la lista de jugadores del lobby");
        Config.set("Command.Help.Spawn", "Ir al spawn");
        Config.set("Command.Help.Spawn-Tp", "Teletransportar a un jugador a un spawn");
        Config.set("Command.Help.DelSpawn", "Eliminar un spawn");
        Config.set("Command.Help.SpawnList", "Ver la lista de spawns");
        Config.set("Command.Help.SetSpawn", "Crear un spawn");
        Config.set("Command.Help.SetWarp", "Crear un warp");
        Config.set("Command.Help.Warp", "Ir al warp");
        Config.set("Command.Help.WarpList", "Ver la lista de warps");
        Config.set("Command.Help.DelWarp", "Eliminar el warp");
        Config.set("Command.Help.EditWarp", "Cambiar la ubicación de un warp");
        Config.set("Command.Help.Sun", "Despejar el tiempo");
        Config.set("Command.Help.Rain", "Hacer que llueva en el mundo");
        Config.set("Command.Help.Thunder", "Si te gusta el mal tiempo");
        Config.set("Command.Help.Day", "Poner el día");
        Config.set("Command.Help.Night", "Poner la noche");
        Config.set("Command.Help.Fly", "Activar el modo vuelo");
        Config.set("Command.Help.FlySpeed", "Cambiar la velocidad de vuelo de un jugador");
        Config.set("Command.Help.Speed", "Cambiar o activar/desactivar la velocidad");
        Config.set("Command.Help.Heal", "Curar a un jugador");
        Config.set("Command.Help.Feed", "Alimentar a un jugador");
        Config.set("Command.Help.Ping", "Ver el ping de un jugador");
        Config.set("Command.Help.Vanish", "Hacer invisible a un jugador");
        Config.set("Command.Help.Gamemode", "Cambiar el modo de juego de un jugador");
        Config.set("Command.Help.Burn", "Quemar a un jugador");
        Config.set("Command.Help.Cleargrounditems", "Borrar los objetos del suelo");
        Config.set("Command.Help.Clearmobs", "Eliminar los mobs");
        Config.set("Command.Help.EnderChest", "Abrir el cofre de ender");
        Config.set("Command.Help.Exp", "Editar la experiencia de un jugador");
        Config.set("Command.Help.Getpos", "Ver la ubicación de un jugador");
        Config.set("Command.Help.Hat", "Ponerse un sombrero");
        Config.set("Command.Help.Kickall", "Expulsar a todo el mundo");
        Config.set("Command.Help.Repair", "Reparar un objeto");
        Config.set("Command.Help.Skull", "Obtener la cabeza de un jugador");
        Config.set("Command.Help.Suicide", "Suicidarse");
        Config.set("Command.Help.Workbench", "Abrir la mesa de trabajo de un jugador");
        Config.set("Command.Help.ClearChat", "Ver la ayuda de clearchat");
        Config.set("Command.Help.DelayChat", "Poner un retraso en el chat");
        Config.set("Command.Help.Gmute", "Silenciar el chat");
        Config.set("Command.Help.Help", "Ver la ayuda personalizada, si está activada");
        Config.set("Command.Help.Gotop", "Ir al bloque más alto de tu posición");
        Config.set("Command.Help.Emoji", "Ver el menú de emojis");
        Config.set("Command.Help.Scoreboard", "Activar o desactivar el scoreboard");
        Config.set("Command.Help.Scoreboard-Set", "Cambiar el scoreboard actual");
        Config.set("Command.Help.Scoreboard-Keep", "Conservar el scoreboard entre servidores");
        Config.set("Command.Help.Scoreboard-List", "Ver todos los scoreboards registrados");
        Config.set("Command.Help.Option", "Para las opciones principales del jugador");
        Config.set("Command.Help.Hworld", "Gestionar los mundos");
        // In Java source each pair of escaped backslashes becomes one backslash, so the four
        // written at the frame edge give two in the stored text, mirroring the slashes on the
        // other side; the footer line at the end reverses the pattern. Each empty string in the
        // list is kept as an entry of its own, a blank line between the parts.
        Config.set("Command.Server-Info.General", Arrays.asList(
                "&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lInformación del servidor (Todo)",
                "        &3creado por Ondrel",
                "",
                "  &8→ &6&lServer",
                "&7&lTps&r&8:&r %tps%",
                "&7&lVersión de Java&r&8:&r %javaversion%",
                "&7&lOS&r&8:&r %osversion%",
                "&7&lActualización de Hawn&r&8:&r %checkupdatehawn%",
                "&7&lVersión del servidor&r&8:&r %serverversion%",
                "",
                "  &8→ &6&lMemoria",
                "&7&lMemoria máx. &o(java)&r&8:&r %maxmemory%&8MB",
                "&a&lLibre&7&l/&c&lTotal&r&8:&r %freememory%&8MB&7/&7%totalmemory%&8MB",
                "&8Bar-[%barmemory%&8]",
                "",
                "  &8→ &6&lCPU (Procesador)",
                "&7&lCarga media&8:&r %averagecpuload%&8%",
                "&7&lCarga actual&8:&r %cpuload%&8%",
                "&8Bar-[%barcpu%&8]",
                "",
                "  &8→ &6&lEspacio en disco",
                "&7&lDisco total&r&8:&r %totalspace%&8MB",
                "&a&lDisco libre&7&l/&c&lDisco total&7&l utilizable&r&8:&r %freespace%&8MB&7/&7%totalspace%&8MB",
                "&8Bar-[%bardisk%&8]",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"
        ));
        // Memory, CPU, Disk and Server each repeat the matching part of the General block line for
        // line, with the same placeholders. A wording change in one of these blocks is not carried
        // over to General or the others; each list has to be edited on its own.
        Config.set("Command.Server-Info.Memory", Arrays.asList(
                "&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lInformación del servidor (Memoria)",
                "",
                "  &8→ &6&lMemoria",
                "&7&lMemoria máx. &o(java)&r&8:&r %maxmemory%&8MB",
                "&a&lLibre&7&l/&c&lTotal&r&8:&r %freememory%&8MB&7/&7%totalmemory%&8MB",
                "&8Bar-[%barmemory%&8]",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"
        ));
        // The two load lines end with an &8 code followed by a literal percent sign after the
        // placeholder, so a load value of 12.5 is followed by the % character written here, not by
        // anything the placeholder supplies.
        Config.set("Command.Server-Info.CPU", Arrays.asList(
                "&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lInformación del servidor (CPU)",
                "",
                "  &8→ &6&lCPU (Procesador)",
                "&7&lCarga media&8:&r %averagecpuload%&8%",
                "&7&lCarga actual&8:&r %cpuload%&8%",
                "&8Bar-[%barcpu%&8]",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"
        ));
        // %totalspace% appears twice, on the total line and after the slash on the usable line, so
        // both spots show the same figure.
        Config.set("Command.Server-Info.Disk", Arrays.asList(
                "&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lInformación del servidor (Disco)",
                "",
                "  &8→ &6&lEspacio en disco",
                "&7&lDisco total&r&8:&r %totalspace%&8MB",
                "&a&lDisco libre&7&l/&c&lDisco total&7&l utilizable&r&8:&r %freespace%&8MB&7/&7%totalspace%&8MB",
                "&8Bar-[%bardisk%&8]",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"
        ));
        // %checkupdatehawn% and the other lower-case placeholders in these blocks are stored as
        // plain text; this method only keeps the wording and fills in no value.
        Config.set("Command.Server-Info.Server", Arrays.asList(
                "&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lInformación del servidor (Servidor)",
                "",
                "  &8→ &6&lServer",
                "&7&lTps&r&8:&r %tps%",
                "&7&lVersión de Java&r&8:&r %javaversion%",
                "&7&lOS&r&8:&r %osversion%",
                "&7&lActualización de Hawn&r&8:&r %checkupdatehawn%",
                "&7&lVersión del servidor&r&8:&r %serverversion%",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"
        ));
        // A single line with no frame, unlike the Server-Info blocks above, though it repeats the
        // same %tps% placeholder they use.
        Config.set("Command.Server-Info.Tps", Arrays.asList(
                "  &8→ &6&lTps&8: &r%tps%"
        ));
        Config.set("Command.Version", Arrays.asList(
                "  &8→ &6&lVersión de Hawn (creado por Ondrel)&8: &r%gethawnversion%"
        ));
        // Debug messages that take a count use %arg 1% with a space inside. That spelling is a
        // different string from %arg1% in the Urgent-mode and Command-Blocker entries further
        // down, so each text keeps the exact spelling it was written with when edited.
        Config.set("Debug.Header", Arrays.asList(
                "&8&m-----&r &6Hawn debug &8&m-----"
        ));
        Config.set("Debug.No-Config-Error", Arrays.asList(
                "&aNo hay ningún fallo en los archivos de configuración."
        ));
        Config.set("Debug.Config-Errors", Arrays.asList(
                "&e%arg 1% &7fallo(s) en los archivos de configuración:"
        ));
        Config.set("Debug.Auto", Arrays.asList(
                "&e%arg 1% &7opción(es) en AUTO dejadas a otro plugin:"
        ));
        Config.set("Debug.No-Hidden-Error", Arrays.asList(
                "&aNingún error oculto desde el inicio."
        ));
        Config.set("Debug.Hidden-Errors", Arrays.asList(
                "&e%arg 1% &7error(es) que Hawn ha superado desde el inicio:"
        ));
        Config.set("Debug.Tip", Arrays.asList(
                "&7Plugin.Debug: true en general.yml los escribe en la consola, con sus detalles."
        ));
        // Most Ranks, Holograms, Menus, Portals, Parkours and Npcs messages start with a %prefix%
        // placeholder. The per-line entries such as Ranks.List-Line, Portals.Info-Action,
        // Parkours.Top-Line and Npcs.Info-Action, and the Holograms.Off-Tag label, do not.
        Config.set("Ranks.Usage", Arrays.asList(
                "%prefix% &7/hawn rank set <jugador> <rango> &8| &7remove <jugador> &8| &7info <jugador> &8| &7list"
        ));
        Config.set("Ranks.Off", Arrays.asList(
                "%prefix% &cLos rangos están desactivados (Ranks.yml, Ranks.Enable: false)"
        ));
        // Takes two arguments: %arg 1% is the rank name the text reports as missing and %arg 2%
        // sits after the word for the list of ranks.
        Config.set("Ranks.Unknown-Rank", Arrays.asList(
                "%prefix% &cEl rango &e%arg 1% &cno existe o está desactivado. Rangos: &7%arg 2%"
        ));
        // %arg 1% occurs twice, once in the sentence and once inside the suggested command, so
        // both spots receive the same argument.
        Config.set("Ranks.LuckPerms-Source", Arrays.asList(
                "%prefix% &7Los rangos vienen de LuckPerms (Ranks.Source): cambia el grupo de &e%arg 1% &7en LuckPerms (&e/lp user %arg 1% parent set <grupo>&7)"
        ));
        Config.set("Ranks.Set", Arrays.asList(
                "%prefix% &e%arg 1% &7tiene ahora el rango &e%arg 2%"
        ));
        Config.set("Ranks.Removed", Arrays.asList(
                "%prefix% &e%arg 1% &7ya no tiene un rango dado a mano"
        ));
        Config.set("Ranks.No-Rank-By-Hand", Arrays.asList(
                "%prefix% &e%arg 1% &cno tiene ningún rango dado a mano (lo dan los permisos o LuckPerms)"
        ));
        Config.set("Ranks.Name-With-Dot", Arrays.asList(
                "%prefix% &e%arg 1% &ctiene un punto en el nombre (Bedrock): tiene que estar conectado para recibir un rango, guardado con su UUID"
        ));
        // Four arguments in one line; %arg 3% sits in brackets after the rank, and %arg 4% follows
        // a separator with an &r reset before it so it starts without the colours set earlier in
        // the line.
        Config.set("Ranks.Info", Arrays.asList(
                "%prefix% &e%arg 1%&7: rango &e%arg 2% &7(%arg 3%) &8| &r%arg 4%"
        ));
        Config.set("Ranks.Info-Offline", Arrays.asList(
                "%prefix% &e%arg 1% &7está desconectado. Rango dado a mano: &e%arg 2%"
        ));
        Config.set("Ranks.List-Header", Arrays.asList(
                "%prefix% &e%arg 1% &7rango(s), el primero arriba de la lista de jugadores:"
        ));
        // Four arguments per line; it carries no %prefix% and follows List-Header in its wording,
        // which announces how many ranks come.
        Config.set("Ranks.List-Line", Arrays.asList(
                "&8- &e%arg 1% &7(prioridad %arg 2%) &r%arg 3% &8| &7conectados: &f%arg 4%"
        ));
        // Ranks.Source holds one label under each of five upper-case keys. Bukkit paths are
        // case-sensitive, so a lookup that builds the path from a name has to use these exact
        // capitals to find the label.
        Config.set("Ranks.Source.HAND", "dado a mano");
        Config.set("Ranks.Source.PERMISSION", "por permiso");
        Config.set("Ranks.Source.LUCKPERMS", "de LuckPerms");
        Config.set("Ranks.Source.DEFAULT", "el rango por defecto");
        Config.set("Ranks.Source.NONE", "ninguno");
        // Bukkit sections keep insertion order, so in the fresh defaults this key lands at the end
        // of the existing Command.Help section, after Hworld, even though it is written here among
        // the rank keys.
        Config.set("Command.Help.Hawn-Menu", "Abrir un menú de la carpeta Menus para ti o para un jugador, o listarlos");
        // The whole subcommand summary is one string in a one-element list, so the separators
        // inside it stay on a single line and are never split into separate entries.
        Config.set("Holograms.Usage", Arrays.asList(
                "%prefix% &7/hawn hologram create <nombre> [texto] &8| &7delete <nombre> &8| &7movehere <nombre> &8| &7addline <nombre> <texto> &8| &7setline <nombre> <línea> <texto> &8| &7removeline <nombre> <línea> &8| &7list &8| &7enable <nombre> &8| &7disable <nombre>"
        ));
        Config.set("Holograms.Created", Arrays.asList(
                "%prefix% &7El holograma &e%arg 1% &7se ha creado donde estás"
        ));
        Config.set("Holograms.Exists", Arrays.asList(
                "%prefix% &cEl holograma &e%arg 1% &cya existe"
        ));
        Config.set("Holograms.Not-Found", Arrays.asList(
                "%prefix% &cEl holograma &e%arg 1% &cno existe"
        ));
        Config.set("Holograms.Deleted", Arrays.asList(
                "%prefix% &7El holograma &e%arg 1% &7se ha borrado"
        ));
        Config.set("Holograms.Moved", Arrays.asList(
                "%prefix% &7El holograma &e%arg 1% &7ahora está donde estás"
        ));
        // Reports the line count after an edit through %arg 2%, with the hologram name in %arg 1%.
        Config.set("Holograms.Changed", Arrays.asList(
                "%prefix% &7El holograma &e%arg 1% &7ahora tiene &e%arg 2% &7línea(s)"
        ));
        // Two arguments: the hologram name and the line number that was asked for and not found.
        Config.set("Holograms.Bad-Line", Arrays.asList(
                "%prefix% &cEl holograma &e%arg 1% &cno tiene la línea &e%arg 2%"
        ));
        Config.set("Holograms.List", Arrays.asList(
                "%prefix% &7Hologramas: &e%arg 1%"
        ));
        Config.set("Holograms.None", Arrays.asList(
                "%prefix% &7Ningún holograma en la carpeta Holograms"
        ));
        Config.set("Holograms.Enabled", Arrays.asList(
                "%prefix% &7El holograma &e%arg 1% &7está activado: se muestra"
        ));
        Config.set("Holograms.Disabled", Arrays.asList(
                "%prefix% &7El holograma &e%arg 1% &7está desactivado: se oculta"
        ));
        // A short label with no %prefix% and no arguments, unlike the other Holograms messages.
        Config.set("Holograms.Off-Tag", Arrays.asList(
                "&8(desactivado)"
        ));
        Config.set("Holograms.No-PacketEvents", Arrays.asList(
                "%prefix% &cLos hologramas necesitan el plugin &ePacketEvents&c: modrinth.com/plugin/packetevents"
        ));
        // The naming rule stated in the Bad-Name messages, letters, digits, underscore and hyphen,
        // appears in the Holograms, Portals, Parkours and Npcs groups alike; this text only states
        // it and enforces nothing.
        Config.set("Holograms.Bad-Name", Arrays.asList(
                "%prefix% &cEl nombre de un holograma: letras, números, _ y -"
        ));
        Config.set("Command.Help.Hawn-Hologram", "Mostrar un texto en un lugar, en el idioma de cada jugador");
        // The usage text shows the player argument in square brackets and the menu name in angle
        // brackets.
        Config.set("Menus.Usage", Arrays.asList(
                "%prefix% &7/hawn menu open <menú> [jugador] &8| &7list"
        ));
        // %arg 1% is the menu name and %arg 2% the player it was opened for; Not-Opened below uses
        // the same two.
        Config.set("Menus.Opened", Arrays.asList(
                "%prefix% &7El menú &e%arg 1% &7está abierto para &e%arg 2%"
        ));
        Config.set("Menus.Not-Opened", Arrays.asList(
                "%prefix% &cEl menú &e%arg 1% &cno se ha abierto para &e%arg 2% &c(permiso o mundo)"
        ));
        Config.set("Menus.List", Arrays.asList(
                "%prefix% &7Menús: &e%arg 1%"
        ));
        Config.set("Menus.None", Arrays.asList(
                "%prefix% &7No hay ningún menú en la carpeta Menus"
        ));
        // The path segments 15 and 5 are plain section names read as strings; the figure players
        // see comes from %arg 1%, not from the key. TPS.Check.5 holds two lines, stored in the
        // order written here.
        Config.set("TPS.Check.15", Arrays.asList(
                "&cTus TPS están por debajo de %arg 1%, haz algo para mejorar la estabilidad de tu lobby"
        ));
        Config.set("TPS.Check.5", Arrays.asList(
                "&cTus TPS están por debajo de %arg 1%, tu servidor podría apagarse, usa /stop para evitar problemas.",
                "&cATENCIÓN: ESTADO CRÍTICO DEL SERVIDOR"
        ));
        Config.set("Command.Reload", Arrays.asList(
                "&aConfiguración recargada"
        ));
        // On and Off under Build-Bypass are separate one-line lists rather than one message with a
        // state argument.
        Config.set("Command.Build-Bypass.On", Arrays.asList(
                "&bAhora puedes saltarte todas las restricciones de construcción"
        ));
        Config.set("Command.Build-Bypass.Off", Arrays.asList(
                "&cYa no puedes saltarte las restricciones de construcción"
        ));
        // Vanish-On.Enable and Vanish-Off.Enable are booleans stored as true, each beside a
        // Messages list in the same section, so a reader has to fetch the switch and the text with
        // the matching types.
        Config.set("Vanish.Vanish-On.Enable", true);
        Config.set("Vanish.Vanish-On.Messages", Arrays.asList(
                "&7[ %player% ahora es invisible ]"
        ));
        Config.set("Vanish.Vanish-Off.Enable", true);
        Config.set("Vanish.Vanish-Off.Messages", Arrays.asList(
                "&7[ %player% ya no es invisible ]"
        ));
        // Uses two placeholders, %player% and %target%, where the messages above use only
        // %player%.
        Config.set("Vanish.Vanish-On-Others", Arrays.asList(
                "&7[ %player% ha hecho invisible a %target% ]"
        ));
        Config.set("Vanish.Vanish-Off-Others", Arrays.asList(
                "&7[ %player% ha hecho visible a %target% ]"
        ));
        // Maintenance and Urgent-mode each have a pair of messages, On and Off, plus a Broadcast
        // pair with its own wording; the Broadcast texts carry no %prefix%.
        Config.set("Maintenance.On", Arrays.asList(
                "%prefix% &7Has &aactivado&7 el mantenimiento"
        ));
        Config.set("Maintenance.Off", Arrays.asList(
                "%prefix% &7Has &cdesactivado&7 el mantenimiento"
        ));
        Config.set("Maintenance.Broadcast.On", Arrays.asList(
                " &4* &cEl mantenimiento está &eactivado&4 *"
        ));
        Config.set("Maintenance.Broadcast.Off", Arrays.asList(
                " &4* &cEl mantenimiento está &edesactivado&4 *"
        ));
        Config.set("Urgent-mode.On", Arrays.asList(
                "%prefix% &7Has &aactivado&7 el modo urgente"
        ));
        Config.set("Urgent-mode.Off", Arrays.asList(
                "%prefix% &7Has &cdesactivado&7 el modo urgente"
        ));
        Config.set("Urgent-mode.Broadcast.On", Arrays.asList(
                " &4* &cEl modo urgente está &eactivado&4 *"
        ));
        Config.set("Urgent-mode.Broadcast.Off", Arrays.asList(
                " &4* &cEl modo urgente está &edesactivado&4 *"
        ));
        Config.set("Urgent-mode.Zip", Arrays.asList(
                "&8[&eHawn-Urgent&8] &c&cSe ha hecho una copia de seguridad de Hawn"
        ));
        Config.set("Urgent-mode.Error-Disable", Arrays.asList(
                "&8[&eHawn-Urgent&8] &cError, tienes que estar en la consola para desactivar el modo urgente"
        ));
        Config.set("Urgent-mode.Error-cant-use-the-command", Arrays.asList(
                "&8[&eHawn-Urgent&8] &c&cLo siento, pero no puedes usar este comando"
        ));
        // Two lines; the second carries %arg1% and %arg2% without a space, the spelling used
        // across this Urgent-mode group, and has no colour code of its own.
        Config.set("Urgent-mode.Hawn-Watch-Panel-Admin", Arrays.asList(
                "&8[&eHawn-Urgent&8] &c%player% ha hecho un cambio en el panel de administración",
                "%arg1% en el archivo %arg2%"
        ));
        Config.set("Urgent-mode.Disabled-Plugin-function", Arrays.asList(
                "&8[&eHawn-Urgent&8] &cTodos los plugins se han desactivado"
        ));
        // Ops-Removed and Ops-Restored take the operator count through %arg1%, in the same
        // no-space spelling.
        Config.set("Urgent-mode.Ops-Removed", Arrays.asList(
                "&8[&eHawn-Urgent&8] &c%arg1% operador(es) retirado(s) hasta el final del modo urgente"
        ));
        Config.set("Urgent-mode.Ops-Restored", Arrays.asList(
                "&8[&eHawn-Urgent&8] &7%arg1% operador(es) devuelto(s)"
        ));
        Config.set("Urgent-mode.Lockdown-Command", Arrays.asList(
                "&8[&eHawn-Urgent&8] &cEl servidor está en modo urgente: los comandos están desactivados"
        ));
        Config.set("Urgent-mode.Lockdown-Chat", Arrays.asList(
                "&8[&eHawn-Urgent&8] &cEl servidor está en modo urgente: el chat está desactivado"
        ));
        Config.set("Urgent-mode.Zip-Failed", Arrays.asList(
                "&8[&eHawn-Urgent&8] &cLa copia de seguridad ha fallado, mira la consola"
        ));
        Config.set("Urgent-mode.Console-Only", Arrays.asList(
                "&8[&eHawn-Urgent&8] &cEl modo urgente solo se puede iniciar desde la consola"
        ));
        // Two lines, stored in order; the second carries no Urgent-mode tag, unlike the first.
        Config.set("Urgent-mode.Back-To-Normal-For-All-Plugins", Arrays.asList(
                "&8[&eHawn-Urgent&8] &7Todos los plugins se han &aactivado",
                "&ePor favor, hace falta reiniciar para evitar problemas"
        ));
        // Command-Blocker also uses %arg1% without a space, together with %player%.
        Config.set("Command-Blocker.Notify-Staff", Arrays.asList(
                "%prefix% &e%player% ha intentado usar este comando: &b%arg1%"
        ));
        // On and Off for SlotView are separate lists; only On explains the feature, Off just
        // reports the state.
        Config.set("Command.SlotView.On", Arrays.asList(
                "%prefix% &7Ahora puedes &aver&7 el número de cada casilla de un menú o inventario al hacer clic en ella"
        ));
        Config.set("Command.SlotView.Off", Arrays.asList(
                "%prefix% &7El SlotView está &cdesactivado"
        ));
        // Uses its own placeholder, %getplayerip%, rather than a numbered argument.
        Config.set("Command.IP", Arrays.asList(
                "%prefix% &7La IP del jugador es: &e%getplayerip%"
        ));
        Config.set("Command.Kickall", Arrays.asList(
                "%prefix% &7Todos los jugadores han sido expulsados"
        ));
        Config.set("Command.ClearGroundItems", Arrays.asList(
                "%prefix% &7Se han borrado todos los objetos"
        ));
        Config.set("Command.ClearMobs", Arrays.asList(
                "%prefix% &7Se han eliminado todos los mobs"
        ));
        // Placeholders here use yet another form, lower-case words joined by underscores such as
        // %hawn_player_join_date% and %pv_point%. The legend line in the options part tells the
        // reader which colour means true and which means false; this method stores only that
        // wording and produces no value.
        Config.set("Command.CheckAccount", Arrays.asList(
                "",
                "  &8→ &r&lInformación del jugador&8:&r &b%target%",
                "&7&lFecha de conexión&r&8:&e %hawn_player_join_date%",
                "&7&lPrimera conexión&r&8:&e %hawn_player_first_join_date%",
                "&7&lIp&r&8:&e %player_ip%",
                "",
                "  &8→ &r&lOpciones&8:&r &8(&aVerde &8=&7 true / &cRojo&8 = &7false&8)",
                "&7&lVisibilidad de jugadores: %pv_point%",
                "&7&lVelocidad: %ps_point% &7(&e%ps_number%&7)",
                "&7&lVuelo: %pof_point%",
                "&7&lDoble salto: %dj_point%",
                "&7&lAnuncios automáticos: %ab_point%",
                "&7&lInvisible: %v_point%",
                "&7&lConservar scoreboard: %ksb_point% &8(&e%scorename%&8)",
                "&7&lSupersalto: %jb_point%",
                "",
                "&7&lModo de juego: &e%gm_number%",
                ""
        ));
        // Part-One and Part-Two write the frame with the section sign, the game's own formatting
        // prefix, while the page line in the middle uses & codes; both forms are stored exactly as
        // written. Part-One ends with the page header and a one-space line, and Part-Two holds
        // only the closing frame.
        Config.set("Command.List.Part-One", Arrays.asList(
                "§8//§7§m---------------§r§8\\\\ §3[§bList§3] §8//§7§m---------------§r§8\\\\",
                " ",
                "  &8→ &6&lPágina %number%",
                " "
        ));
        Config.set("Command.List.Part-Two", Arrays.asList(
                "§8\\\\§7§m---------------§r§8// §3[§bList§3] §8\\\\§7§m---------------§r§8//"
        ));
        // The GUI labels from here on are plain strings, not lists.
        Config.set("Command.List.Gui.Other.Page.Next", "&bSiguiente");
        Config.set("Command.List.Gui.Other.Page.Back", "&bAnterior");
        Config.set("Command.List.Gui.Other.Back.PanelAdmin", "&c&lVolver al panel de administración");
        // The same four game-mode labels are set twice, under Command.List.Gui.Player and under
        // Command.EditPlayer.Gui.Gamemode, with the same text; changing one path leaves the other
        // as it is.
        Config.set("Command.List.Gui.Player.Survival", "&cSURVIVAL");
        Config.set("Command.List.Gui.Player.Spectator", "&eESPECTADOR");
        Config.set("Command.List.Gui.Player.Creative", "&6CREATIVO");
        Config.set("Command.List.Gui.Player.Adventure", "&aAVENTURA");
        // Gamemode ends with a space and World ends with an &e code, so text appended right after
        // them is separated from the colon or starts with that colour.
        Config.set("Command.List.Gui.Player.Gamemode", "&7Modo de juego: ");
        Config.set("Command.List.Gui.Player.World", "&7Mundo: &e");
        Config.set("Command.List.Gui.Player.LeftClick", "&eClic izquierdo&7 para editar al jugador");
        Config.set("Command.EditPlayer.Gui.Gamemode.LeftClick", "&eClic izquierdo&7 para cambiar el modo de juego del jugador");
        Config.set("Command.EditPlayer.Gui.Gamemode.Survival", "&cSURVIVAL");
        Config.set("Command.EditPlayer.Gui.Gamemode.Spectator", "&eESPECTADOR");
        Config.set("Command.EditPlayer.Gui.Gamemode.Creative", "&6CREATIVO");
        Config.set("Command.EditPlayer.Gui.Gamemode.Adventure", "&aAVENTURA");
        Config.set("Command.EditPlayer.Gui.ClearInv.LeftClick", "&eClic izquierdo&7 para vaciar el inventario y la armadura del jugador");
        Config.set("Command.EditPlayer.Gui.ClearInv.Item-Name", "&6Vaciar el inventario");
        Config.set("Command.EditPlayer.Gui.Teleport.LeftClick", "&eClic izquierdo&7 para teletransportarte al jugador");
        Config.set("Command.EditPlayer.Gui.Teleport.Item-Name", "&6Teletransportarse a este jugador");
        Config.set("Command.EditPlayer.Gui.MoreSoon.Item-Name", "Más pronto");
        Config.set("Command.EditPlayer.Gui.BackToPlayerList.Item-Name", "&cVolver a la lista de jugadores");
        // The first entry is an empty string, so this lore begins with a blank line before its two
        // instruction lines; Toggle.Lore, Speed.Lore and Heal.Lore start the same way.
        Config.set("Command.EditPlayer.Gui.Gamemode.Lore", Arrays.asList(
                "",
                "&7Clic izquierdo: el modo siguiente",
                "&7Clic derecho: el anterior"
        ));
        // Uses named placeholders, %world%, %gamemode% and %rank%, rather than numbered arguments.
        Config.set("Command.EditPlayer.Gui.Head.Lore", Arrays.asList(
                "&7Mundo: &f%world%",
                "&7Modo de juego: &f%gamemode%",
                "&7Rango: &f%rank%"
        ));
        // On and Off are single words each carrying its own colour code, stored as plain strings.
        Config.set("Command.EditPlayer.Gui.On", "&aactivado");
        Config.set("Command.EditPlayer.Gui.Off", "&cdesactivado");
        Config.set("Command.EditPlayer.Gui.Toggle.Lore", Arrays.asList(
                "",
                "&7Haz clic para cambiarlo"
        ));
        // Fly and Vanish item names both leave the state to a %value% placeholder.
        Config.set("Command.EditPlayer.Gui.Fly.Item-Name", "&eVuelo: %value%");
        Config.set("Command.EditPlayer.Gui.Vanish.Item-Name", "&eInvisible: %value%");
        // %value%/10 writes a literal slash and 10 after the value, so a value of 3 reads 3/10;
        // Fly-Speed uses the same form.
        Config.set("Command.EditPlayer.Gui.Walk-Speed.Item-Name", "&eVelocidad al andar: &f%value%/10");
        Config.set("Command.EditPlayer.Gui.Fly-Speed.Item-Name", "&eVelocidad de vuelo: &f%value%/10");
        Config.set("Command.EditPlayer.Gui.Speed.Lore", Arrays.asList(
                "",
                "&7Clic izquierdo: &a+1&7, clic derecho: &c-1",
                "&7Shift + clic: volver a lo normal"
        ));
        Config.set("Command.EditPlayer.Gui.Heal.Item-Name", "&eCurar y alimentar");
        Config.set("Command.EditPlayer.Gui.Heal.Lore", Arrays.asList(
                "",
                "&7Clic izquierdo: curar",
                "&7Clic derecho: alimentar"
        ));
        Config.set("Command.EditPlayer.Gui.Teleport-Here.Item-Name", "&6Traer a este jugador hacia ti");
        Config.set("Command.EditPlayer.Gui.Teleport-Here.LeftClick", "&eClic izquierdo&7 para teletransportar al jugador hacia ti");
        // The rank item shows its value through %value%; the last line of the lore below explains
        // the hyphen mark.
        Config.set("Command.EditPlayer.Gui.Rank.Item-Name", "&eRango dado a mano: &f%value%");
        Config.set("Command.EditPlayer.Gui.Rank.Lore", Arrays.asList(
                "",
                "&7Clic izquierdo: el rango siguiente",
                "&7Clic derecho: el anterior",
                "&7(- : sin rango a mano)"
        ));
        Config.set("Command.EditPlayer.Gui.Rank.LuckPerms", Arrays.asList(
                "",
                "&7Los rangos vienen de LuckPerms:",
                "&7cambia allí el grupo del jugador"
        ));
        // Three state words, Everyone, Staff and Nobody, each with a different colour code.
        Config.set("Command.EditPlayer.Gui.Hider.Item-Name", "&eA quién ve el jugador: %value%");
        Config.set("Command.EditPlayer.Gui.Hider.Everyone", "&atodos");
        Config.set("Command.EditPlayer.Gui.Hider.Staff", "&estaff y VIP");
        Config.set("Command.EditPlayer.Gui.Hider.Nobody", "&cnadie");
        Config.set("Command.EditPlayer.Gui.Hider.Lore", Arrays.asList(
                "",
                "&7Clic: el estado siguiente"
        ));
        // %arg2% comes before %arg1% in the text; argument numbers name the values passed in, not
        // their place in the sentence.
        Config.set("Command.EditPlayer.Changed", Arrays.asList(
                "%prefix% &e%arg2% &8» %arg1%"
        ));
        Config.set("Command.No-Clip.Enable", Arrays.asList(
                "%prefix% &7El No clip está &aactivado"
        ));
        Config.set("Command.No-Clip.Disable", Arrays.asList(
                "%prefix% &7El No clip está &cdesactivado"
        ));
        Config.set("Command.NightVision", Arrays.asList(
                "%prefix% &7Ahora puedes ver en la oscuridad"
        ));
        Config.set("Command.NightVision-Off", Arrays.asList(
                "%prefix% &7Ya no ves en la oscuridad"
        ));
        // The first line uses an & code and the second starts with the section sign; %spawnName%
        // is in mixed case, unlike the lower-case placeholders elsewhere.
        Config.set("Command.Spawn.Spawn-Set.Default", Arrays.asList(
                "&cNo has puesto nombre a este spawn, se ha elegido un nombre automático",
                "§eSpawn creado con el nombre %spawnName%"
        ));
        Config.set("Command.Spawn.Spawn-Set.Other", Arrays.asList(
                "§eSpawn creado con el nombre %spawnName%"
        ));
        // Uses %spawn% for the name, a different placeholder from the %spawnName% of the Spawn-Set
        // entries.
        Config.set("Command.Del.Spawn-Delete", Arrays.asList(
                "&bEl spawn &e%spawn%&b ha sido eliminado"
        ));
        // Like the other Usage texts, one string in a one-element list holding every subcommand.
        Config.set("Portals.Usage", Arrays.asList(
                "%prefix% &7/hawn portal pos1 &8| &7pos2 &8| &7create <nombre> [acción] &8| &7delete <nombre> &8| &7list &8| &7info <nombre> &8| &7addaction <nombre> <acción> &8| &7removeaction <nombre> <número> &8| &7fill <nombre> &8| &7clear <nombre> &8| &7enable <nombre> &8| &7disable <nombre>"
        ));
        Config.set("Portals.None", Arrays.asList(
                "%prefix% &7Ningún portal en la carpeta Portals"
        ));
        Config.set("Portals.List", Arrays.asList(
                "%prefix% &7Portales: &e%arg 1%"
        ));
        // Two arguments: which corner was set and its position.
        Config.set("Portals.Pos-Set", Arrays.asList(
                "%prefix% &7Esquina &e%arg 1% &7del portal: &e%arg 2%"
        ));
        Config.set("Portals.Bad-Name", Arrays.asList(
                "%prefix% &cEl nombre de un portal: letras, números, _ y -"
        ));
        Config.set("Portals.Exists", Arrays.asList(
                "%prefix% &cEl portal &e%arg 1% &cya existe"
        ));
        Config.set("Portals.No-Selection", Arrays.asList(
                "%prefix% &cSelecciona primero la zona: la varita de WorldEdit, o /hawn portal pos1 y pos2"
        ));
        Config.set("Portals.Different-Worlds", Arrays.asList(
                "%prefix% &cLas dos esquinas están en dos mundos"
        ));
        // Two arguments, the portal name and its block count.
        Config.set("Portals.Created", Arrays.asList(
                "%prefix% &7El portal &e%arg 1% &7está creado (&e%arg 2% &7bloques). Añade sus acciones con /hawn portal addaction"
        ));
        Config.set("Portals.Not-Found", Arrays.asList(
                "%prefix% &cEl portal &e%arg 1% &cno existe"
        ));
        Config.set("Portals.Deleted", Arrays.asList(
                "%prefix% &7El portal &e%arg 1% &7está borrado"
        ));
        // Five arguments in one line, name, block count, world, a bracketed value and the number
        // of actions.
        Config.set("Portals.Info", Arrays.asList(
                "%prefix% &e%arg 1%&7: &e%arg 2% &7bloques en &e%arg 3% &7(%arg 4%), &e%arg 5% &7acción(es)"
        ));
        // Two arguments, the action's number and its text; no %prefix%.
        Config.set("Portals.Info-Action", Arrays.asList(
                "&8 %arg 1%. &7%arg 2%"
        ));
        Config.set("Portals.Enabled", Arrays.asList(
                "%prefix% &7El portal &e%arg 1% &7está activado"
        ));
        Config.set("Portals.Disabled", Arrays.asList(
                "%prefix% &7El portal &e%arg 1% &7está desactivado"
        ));
        Config.set("Portals.Bad-Action", Arrays.asList(
                "%prefix% &cEl portal &e%arg 1% &cno tiene la acción &e%arg 2%"
        ));
        Config.set("Portals.Changed", Arrays.asList(
                "%prefix% &7El portal &e%arg 1% &7tiene ahora &e%arg 2% &7acción(es)"
        ));
        Config.set("Portals.Filled", Arrays.asList(
                "%prefix% &7El portal &e%arg 1% &7está lleno de &e%arg 2% &7bloques de portal: no se rompen y no llevan al Nether"
        ));
        // %arg 2% appears before %arg 1% here: the count is the second value passed even though it
        // is written first.
        Config.set("Portals.Cleared", Arrays.asList(
                "%prefix% &e%arg 2% &7bloques de portal quitados de &e%arg 1%"
        ));
        // Three arguments: portal name, its block count and the largest count that can be filled.
        Config.set("Portals.Fill-Too-Big", Arrays.asList(
                "%prefix% &cEl portal &e%arg 1% &ctiene &e%arg 2% &cbloques: se pueden llenar &e%arg 3% &ccomo máximo"
        ));
        // Another one-line usage text, listing every parkour subcommand in a single string.
        Config.set("Parkours.Usage", Arrays.asList(
                "%prefix% &7/hawn parkour create <nombre> &8| &7setstart <nombre> &8| &7setend <nombre> &8| &7addcheckpoint <nombre> &8| &7removecheckpoint <nombre> <número> &8| &7delete <nombre> &8| &7list &8| &7info <nombre> &8| &7top <nombre> &8| &7reset <nombre> [jugador] &8| &7enable <nombre> &8| &7disable <nombre>"
        ));
        Config.set("Parkours.None", Arrays.asList(
                "%prefix% &7Ningún parkour en la carpeta Parkours"
        ));
        Config.set("Parkours.List", Arrays.asList(
                "%prefix% &7Parkours: &e%arg 1%"
        ));
        Config.set("Parkours.Bad-Name", Arrays.asList(
                "%prefix% &cEl nombre de un parkour: letras, números, _ y -"
        ));
        Config.set("Parkours.Exists", Arrays.asList(
                "%prefix% &cEl parkour &e%arg 1% &cya existe"
        ));
        // %arg 2% holds the start position reported in brackets; the text also names the setend
        // subcommand to run next.
        Config.set("Parkours.Created", Arrays.asList(
                "%prefix% &7El parkour &e%arg 1% &7empieza en el bloque donde estás (&e%arg 2%&7). Añade sus checkpoints, luego su final con /hawn parkour setend"
        ));
        Config.set("Parkours.Not-Found", Arrays.asList(
                "%prefix% &cEl parkour &e%arg 1% &cno existe"
        ));
        // Two arguments, the parkour name and the world it is in.
        Config.set("Parkours.Other-World", Arrays.asList(
                "%prefix% &cEl parkour &e%arg 1% &cestá en el mundo &e%arg 2%"
        ));
        Config.set("Parkours.Start-Set", Arrays.asList(
                "%prefix% &7La salida de &e%arg 1% &7está aquí: &e%arg 2%"
        ));
        Config.set("Parkours.End-Set", Arrays.asList(
                "%prefix% &7La llegada de &e%arg 1% &7está aquí: &e%arg 2%"
        ));
        // Three arguments, with the checkpoint number %arg 2% written before the parkour name %arg
        // 1%.
        Config.set("Parkours.Checkpoint-Added", Arrays.asList(
                "%prefix% &7Checkpoint &e%arg 2% &7de &e%arg 1% &7añadido aquí: &e%arg 3%"
        ));
        Config.set("Parkours.Bad-Checkpoint", Arrays.asList(
                "%prefix% &cEl parkour &e%arg 1% &cno tiene el checkpoint &e%arg 2%"
        ));
        // Three arguments; %arg 3% is the number of checkpoints left after the removal.
        Config.set("Parkours.Checkpoint-Removed", Arrays.asList(
                "%prefix% &7Checkpoint &e%arg 2% &7de &e%arg 1% &7quitado, quedan &e%arg 3%"
        ));
        Config.set("Parkours.Deleted", Arrays.asList(
                "%prefix% &7El parkour &e%arg 1% &7y sus récords están borrados"
        ));
        // Six arguments, the most any message here uses, shared only with Npcs.Info.
        Config.set("Parkours.Info", Arrays.asList(
                "%prefix% &e%arg 1% &7en &e%arg 2%&7: salida &e%arg 3%&7, &e%arg 4% &7checkpoint(s), llegada &e%arg 5%&7, &e%arg 6% &7récord(s)"
        ));
        // %arg 1% occurs twice, in the sentence and inside the suggested command, so both get the
        // same parkour name.
        Config.set("Parkours.Not-Ready", Arrays.asList(
                "%prefix% &cEl parkour &e%arg 1% &caún no tiene llegada: /hawn parkour setend %arg 1%"
        ));
        Config.set("Parkours.Top-Empty", Arrays.asList(
                "%prefix% &7Nadie ha terminado &e%arg 1% &7todavía"
        ));
        Config.set("Parkours.Top-Header", Arrays.asList(
                "%prefix% &7Los mejores tiempos en &e%arg 1%&7:"
        ));
        // Three arguments per line: rank number, name and time; no %prefix%.
        Config.set("Parkours.Top-Line", Arrays.asList(
                "&8 %arg 1%. &e%arg 2% &7- &a%arg 3%"
        ));
        Config.set("Parkours.Reset", Arrays.asList(
                "%prefix% &7Los récords de &e%arg 1% &7están borrados"
        ));
        // Two arguments, the parkour in %arg 1% and the player in %arg 2%, written in the reverse
        // order.
        Config.set("Parkours.Reset-Player", Arrays.asList(
                "%prefix% &7El récord de &e%arg 2% &7en &e%arg 1% &7está borrado"
        ));
        Config.set("Parkours.Enabled", Arrays.asList(
                "%prefix% &7El parkour &e%arg 1% &7está activado"
        ));
        Config.set("Parkours.Disabled", Arrays.asList(
                "%prefix% &7El parkour &e%arg 1% &7está desactivado"
        ));
        Config.set("Npcs.No-PacketEvents", Arrays.asList(
                "%prefix% &cLos NPC necesitan el plugin &ePacketEvents&c: modrinth.com/plugin/packetevents"
        ));
        // One usage string; the left|right choice inside it matches the wording of Bad-Side below.
        Config.set("Npcs.Usage", Arrays.asList(
                "%prefix% &7/hawn npc create <nombre> [nombre encima] &8| &7delete <nombre> &8| &7list &8| &7info <nombre> &8| &7movehere <nombre> &8| &7rename <nombre> <texto> &8| &7skin <nombre> <jugador> &8| &7addaction <nombre> <left|right> <acción> &8| &7removeaction <nombre> <left|right> <número> &8| &7enable <nombre> &8| &7disable <nombre>"
        ));
        Config.set("Npcs.None", Arrays.asList(
                "%prefix% &7Ningún NPC en la carpeta NPCs"
        ));
        Config.set("Npcs.List", Arrays.asList(
                "%prefix% &7NPC: &e%arg 1%"
        ));
        Config.set("Npcs.Bad-Name", Arrays.asList(
                "%prefix% &cEl nombre de un NPC: letras, números, _ y -"
        ));
        Config.set("Npcs.Exists", Arrays.asList(
                "%prefix% &cEl NPC &e%arg 1% &cya existe"
        ));
        Config.set("Npcs.Created", Arrays.asList(
                "%prefix% &7El NPC &e%arg 1% &7está creado donde estás, con tu skin"
        ));
        Config.set("Npcs.Not-Found", Arrays.asList(
                "%prefix% &cEl NPC &e%arg 1% &cno existe"
        ));
        Config.set("Npcs.Deleted", Arrays.asList(
                "%prefix% &7El NPC &e%arg 1% &7está borrado"
        ));
        // Six arguments: name, world, a bracketed value, skin owner, and the two action counts for
        // left and right clicks.
        Config.set("Npcs.Info", Arrays.asList(
                "%prefix% &e%arg 1% &7en &e%arg 2% &7(%arg 3%), skin de &e%arg 4%&7, &e%arg 5% &7acción(es) con clic izquierdo, &e%arg 6% &7acción(es) con clic derecho"
        ));
        // Three arguments per line and no %prefix%, unlike most Npcs messages.
        Config.set("Npcs.Info-Action", Arrays.asList(
                "&8 %arg 1% %arg 2%. &7%arg 3%"
        ));
        Config.set("Npcs.Enabled", Arrays.asList(
                "%prefix% &7El NPC &e%arg 1% &7está activado"
        ));
        Config.set("Npcs.Disabled", Arrays.asList(
                "%prefix% &7El NPC &e%arg 1% &7está desactivado"
        ));
        Config.set("Npcs.Moved", Arrays.asList(
                "%prefix% &7El NPC &e%arg 1% &7está ahora donde estás"
        ));
        Config.set("Npcs.Renamed", Arrays.asList(
                "%prefix% &7El nombre de &e%arg 1% &7ha cambiado"
        ));
        Config.set("Npcs.Bad-Side", Arrays.asList(
                "%prefix% &cEscribe left (clic izquierdo) o right (clic derecho)"
        ));
        // Arguments appear in the order 1, 3, 2: the action number is the third value passed but
        // is written before the click side.
        Config.set("Npcs.Bad-Action", Arrays.asList(
                "%prefix% &cEl NPC &e%arg 1% &cno tiene la acción &e%arg 3% &cde clic %arg 2%"
        ));
        // Uses the same numbering as Bad-Action, with %arg 3% the action count and %arg 2% the
        // click side.
        Config.set("Npcs.Actions-Changed", Arrays.asList(
                "%prefix% &7El NPC &e%arg 1% &7tiene ahora &e%arg 3% &7acción(es) de clic %arg 2%"
        ));
        Config.set("Npcs.Skin-Loading", Arrays.asList(
                "%prefix% &7Buscando la skin de &e%arg 1%&7..."
        ));
        // One argument, the name whose skin could not be found.
        Config.set("Npcs.Skin-Not-Found", Arrays.asList(
                "%prefix% &cNinguna skin encontrada para &e%arg 1% &c(la cuenta no existe, o Mojang no responde)"
        ));
        Config.set("Npcs.Skin-Set", Arrays.asList(
                "%prefix% &7El NPC &e%arg 1% &7lleva la skin de &e%arg 2%"
        ));
        // These last three help texts join the existing Command.Help section, so in the fresh
        // defaults they follow Hawn-Hologram and the earlier help entries.
        Config.set("Command.Help.Hawn-Portal", "Zonas que ejecutan acciones cuando un jugador entra");
        Config.set("Command.Help.Hawn-Parkour", "Parkours con reloj, checkpoints y récords");
        Config.set("Command.Help.Hawn-Npc", "NPC con skin que ejecutan acciones con un clic");

        // The defaults, the content read from disk and the file go to ConfigDefaults.apply, and
        // its return value, not the defaults object built above, becomes Config for getConfig and
        // saveConfigFile. Every default therefore has to be set before this call; a set placed
        // after it would act on the returned object instead.
        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
