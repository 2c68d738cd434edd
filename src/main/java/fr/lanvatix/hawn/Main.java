/*
 * Enables Hawn in a fixed order: config files and message packs, then translations, then modules,
 * and only after those the listeners, the plugin channel and the commands. A reload runs
 * loadFiles, Translations.load and loadModules again in that same order, but registers nothing
 * again. The static fields hold state that the rest of the program reads through Main: the
 * instance, the server language, the build-bypass list and the two cooldown maps. onDisable
 * cancels the tasks, stops the modules and closes the MySQL connection when there is one.
 */
package fr.lanvatix.hawn;

import fr.lanvatix.hawn.command.CommandConflicts;
import fr.lanvatix.hawn.command.SafeCommands;
import fr.lanvatix.hawn.command.commands.HawnCommand;
import fr.lanvatix.hawn.command.commands.HawnShortcutCommand;
import fr.lanvatix.hawn.command.commands.OptionCommand;
import fr.lanvatix.hawn.command.commands.tab.HawnTabCompletion;
import fr.lanvatix.hawn.modules.ServerLinks;
import fr.lanvatix.hawn.modules.admin.SetupUtils.SetupModules;
import fr.lanvatix.hawn.modules.chat.OnChat;
import fr.lanvatix.hawn.modules.holograms.Holograms;
import fr.lanvatix.hawn.modules.menus.Menus;
import fr.lanvatix.hawn.modules.npcs.Npcs;
import fr.lanvatix.hawn.modules.onjoin.cji.CustomJoinItem;
import fr.lanvatix.hawn.modules.onjoin.cji.JoinItemGuard;
import fr.lanvatix.hawn.modules.onjoin.cji.SpecialIteGrappling;
import fr.lanvatix.hawn.modules.onjoin.cji.SpecialItePearlMount;
import fr.lanvatix.hawn.modules.parkour.Parkours;
import fr.lanvatix.hawn.modules.portals.PortalBlocks;
import fr.lanvatix.hawn.modules.portals.Portals;
import fr.lanvatix.hawn.modules.ranks.Ranks;
import fr.lanvatix.hawn.utility.HawnMetrics;
import fr.lanvatix.hawn.utility.Lang;
import fr.lanvatix.hawn.utility.PlaceHolders;
import fr.lanvatix.hawn.utility.Tasks;
import fr.lanvatix.hawn.utility.Translations;
import fr.lanvatix.hawn.utility.VersionUtils;
import fr.lanvatix.hawn.utility.config.configs.ConfigGeneral;
import fr.lanvatix.hawn.utility.config.configs.AutoBroadcastConfig;
import fr.lanvatix.hawn.utility.config.configs.RanksConfig;
import fr.lanvatix.hawn.utility.config.configs.ScoreboardMainConfig;
import fr.lanvatix.hawn.utility.config.configs.ServerLinksConfig;
import fr.lanvatix.hawn.utility.config.configs.cosmeticsfun.ConfigFDoubleJump;
import fr.lanvatix.hawn.utility.config.configs.cosmeticsfun.ConfigGLP;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.ConfigCJIGeneral;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.SpecialCjiFunGun;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.SpecialCjiGrappling;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.SpecialCjiHidePlayers;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.SpecialCjiLobbyBow;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.SpecialCjiPearlMount;
import fr.lanvatix.hawn.utility.config.configs.events.OnChatConfig;
import fr.lanvatix.hawn.utility.config.configs.events.OnJoinConfig;
import fr.lanvatix.hawn.utility.config.configs.events.VoidTPConfig;
import fr.lanvatix.hawn.utility.config.configs.messages.ConfigMAdmin;
import fr.lanvatix.hawn.utility.config.configs.messages.ConfigMMsg;
import fr.lanvatix.hawn.utility.config.configs.messages.SetupLangFile;
import fr.lanvatix.hawn.utility.config.configs.messages.de_de.DEAdminAMConfig;
import fr.lanvatix.hawn.utility.config.configs.messages.de_de.DESetupLangFile;
import fr.lanvatix.hawn.utility.config.configs.messages.es_es.ESAdminAMConfig;
import fr.lanvatix.hawn.utility.config.configs.messages.nl_nl.NLSetupLangFile;
import fr.lanvatix.hawn.utility.config.configs.messages.pt_br.PTAdminAMConfig;
import fr.lanvatix.hawn.utility.config.configs.tab.TablistConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.CommandMap;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Starts Hawn: its files, its listeners, its commands and its modules. */
public class Main extends JavaPlugin {

    /**
     * Set first thing in onEnable; getInstance returns null before that.
     */
    private static Main instance;

    /** The server language of general.yml, as Lang reads it. */
    public static String LanguageType = "en_US";

    /** The players who may build and move their join items (the build bypass). */
    public static final List<Player> buildbypasscommand = new ArrayList<>();
    /** When each player last used the grappling hook, then the pearl mount. */
    public static final Map<Player, Long> grapplingCooldowns = new ConcurrentHashMap<>();
    public static final Map<Player, Long> pearlMountCooldowns = new ConcurrentHashMap<>();

    /** The sub-commands of /hawn that are also short commands: /npc runs /hawn npc. */
    public static final String[] SHORT_COMMANDS = {"npc", "hologram", "parkour", "portal", "menu", "rank"};

    /**
     * Made once per enable; a reload keeps the same object.
     */
    private VersionUtils versionUtils;
    /**
     * Replaced by each loadFiles call, and null both when MySQL is switched off and when
     * SQL.connect could not reach the database.
     */
    private SQL sql;

    public static Main getInstance() {
        return instance;
    }

    public VersionUtils getVersionUtils() {
        return versionUtils;
    }

    /** The MySQL connection, null while MySQL is off. */
    public SQL getSql() {
        return sql;
    }

    @Override
    public void onEnable() {
        // Set before anything else, because loadFiles reaches SQL.connect, which calls
        // Main.getInstance() for its logger and to register itself as a listener.
        instance = this;
        versionUtils = new VersionUtils();

        // Files, translations, then modules: the order that reload repeats.
        loadFiles();
        Translations.load();
        loadModules();

        // The profile menu's toggles: the command, and the visibility stage on join and quit.
        OptionCommand option = new OptionCommand();
        // The same OptionCommand object is registered here as a listener and below as the /option
        // command, so its join and quit handlers and its command share one instance.
        for (Listener listener : new Listener[]{new Lang.Events(), new Menus(), new Npcs.Events(), new Holograms.Events(),
                new Parkours.Events(), new Portals.Events(), new PortalBlocks(), new Ranks(), new SetupModules(),
                new CustomJoinItem(), new JoinItemGuard(), new SpecialIteGrappling(), new SpecialItePearlMount(), new OnChat(), option}) {
            getServer().getPluginManager().registerEvents(listener, this);
        }
        // The join counts of the player files, and the proxy's channel: [bungee] and %bungee_<server>%.
        PlaceHolders.Events placeholders = new PlaceHolders.Events();
        // The one placeholders object is both an event listener and the receiver of the incoming
        // channel, so what it learns from the proxy and from joins stays in one place.
        getServer().getPluginManager().registerEvents(placeholders, this);
        // The channel is registered both ways, outgoing to ask the proxy and incoming for its
        // answers.
        getServer().getMessenger().registerOutgoingPluginChannel(this, PlaceHolders.CHANNEL);
        getServer().getMessenger().registerIncomingPluginChannel(this, PlaceHolders.CHANNEL, placeholders);

        PluginCommand root = getCommand("hawn");
        root.setExecutor(SafeCommands.guard(new HawnCommand()));
        root.setTabCompleter(new HawnTabCompletion());
        // Each command registered here has the fallback prefix "hawn", so /npc also answers as
        // /hawn:npc.
        CommandMap commands = SafeCommands.guard(getServer().getCommandMap());
        // One shortcut per entry of SHORT_COMMANDS: six of them, each named after the /hawn
        // sub-command it stands for.
        for (String sub : SHORT_COMMANDS) {
            commands.register("hawn", new HawnShortcutCommand(sub, sub));
        }
        commands.register("hawn", option);
        // Once every plugin is enabled: the first tick.
        Tasks.next(CommandConflicts::afterStartup);

        HawnMetrics.start(this);
        // Folia is named in the log only when Tasks.isFolia() reports it.
        getLogger().info("Hawn is enabled" + (Tasks.isFolia() ? ", on the schedulers of Folia" : ""));
    }

    @Override
    public void onDisable() {
        // Tasks are cancelled before the modules stop, then the database is closed last.
        Tasks.cancelAll();
        Npcs.stop();
        Holograms.stop();
        Parkours.stop();
        SpecialItePearlMount.stopAll();
        if (sql != null) {
            sql.close();
        }
        getLogger().info("Hawn is disabled");
    }

    /** Reads every config file and message pack, and connects to MySQL when general.yml says so. */
    public void loadFiles() {
        // general.yml is read first, since both the language here and the MySQL switch at the end
        // come from it; a missing Plugin.Language gives "en_US".
        ConfigGeneral.loadConfig(this);
        LanguageType = ConfigGeneral.getConfig().getString("Plugin.Language", "en_US");
        // The translated packs first: the English ones, which answer for the server, read them.
        DEAdminAMConfig.loadConfig(this);
        ESAdminAMConfig.loadConfig(this);
        PTAdminAMConfig.loadConfig(this);
        DESetupLangFile.loadConfig(this);
        NLSetupLangFile.loadConfig(this);
        // The English admin, message and setup packs follow the translated ones.
        ConfigMAdmin.loadConfig(this);
        ConfigMMsg.loadConfig(this);
        SetupLangFile.loadConfig(this);

        RanksConfig.loadConfig(this);
        ServerLinksConfig.loadConfig(this);
        ConfigCJIGeneral.loadConfig(this);
        SpecialCjiGrappling.loadConfig(this);
        SpecialCjiPearlMount.loadConfig(this);
        SpecialCjiHidePlayers.loadConfig(this);
        SpecialCjiLobbyBow.loadConfig(this);
        SpecialCjiFunGun.loadConfig(this);
        ConfigFDoubleJump.loadConfig(this);
        ConfigGLP.loadConfig(this);
        OnChatConfig.loadConfig(this);
        OnJoinConfig.loadConfig(this);
        VoidTPConfig.loadConfig(this);
        TablistConfig.loadConfig(this);
        ScoreboardMainConfig.loadConfig(this);
        AutoBroadcastConfig.loadConfig(this);
        // The old connection is closed before the switch is read again. The old SQL object stays
        // registered as a listener, but its onPreLogin returns at once because getSql() no longer
        // returns it.
        if (sql != null) {
            sql.close();
        }
        // SQL.connect returns null when it cannot connect, so a failed connection falls back to
        // the YAML files just as a disabled one does.
        sql = ConfigGeneral.getConfig().getBoolean("Plugin.Use.MYSQL.Enable") ? SQL.connect(ConfigGeneral.getConfig()) : null;
    }

    /** Starts the modules, or starts them again after a reload. */
    public void loadModules() {
        Menus.load();
        Npcs.load();
        Holograms.load();
        Parkours.load();
        Portals.load();
        Ranks.load();
        ServerLinks.load();
    }

    /** /hawn reload: the files, the translations, then the modules. */
    public void reload() {
        // Same three steps as onEnable; listeners, channels and commands registered there are
        // kept.
        loadFiles();
        Translations.load();
        loadModules();
    }
}
