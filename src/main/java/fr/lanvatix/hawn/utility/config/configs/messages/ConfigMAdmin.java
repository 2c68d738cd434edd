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
 * The admin messages, in English: Messages/en_US/Admin.yml (edit this file then /hawn reload).
 * The translated packs (Messages/de_DE/Admin.yml...) answer for their language, English for the
 * messages that they lack.
 */
public class ConfigMAdmin {

    private static Plugin pl;
    private static File file;
    private static YamlConfiguration Config;
    /** The pack of the server language, and the pack of each language that has one. */
    private static YamlConfiguration server;
    private static Map<String, YamlConfiguration> byLanguage;

    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(), "Messages/en_US/Admin.yml");
        Config = YamlConfiguration.loadConfiguration(file);
        if (!pl.getDataFolder().exists()) {
            pl.getDataFolder().mkdir();
        }
        create();

        server = LangFiles.server(pl, "Admin.yml", Config);
        byLanguage = LangFiles.load(pl, "Admin.yml", server);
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
        return LangFiles.of(byLanguage, server, sender);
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
        Config.options().header("The admin messages of Hawn in English: edit this file then /hawn reload.\nThe other languages: Messages/<code>/Admin.yml, English for the messages that they lack.");

        Config.set("Error.Console.Not-A-Player", Arrays.asList("&cYou are not a player"));
        Config.set("Error.Command.Hawn", Arrays.asList("&cError, try /hawn"));
        Config.set("Error.Command.Delspawn", Arrays.asList("&c/hawn delspawn <spawn>"));
        Config.set("Error.Command.Name-already-exist", Arrays.asList("&cThis name already exists"));
        Config.set("Error.Argument-Missing", Arrays.asList("&cOne or more arguments are missing."));
        Config.set("Error.No-Spawn", Arrays.asList("&cThis spawn does not exist"));

        Config.set("Command.Help.Hawn-SpawnManager", "Manage the spawns");
        Config.set("Command.Help.Hawn-Reload", "Reload the configuration files");
        Config.set("Command.Help.Hawn-Version", "Show the version of the plugin");
        Config.set("Command.Help.Hawn-Tps", "Show the TPS of the server");
        Config.set("Command.Help.Hawn-Info", "Show information about the server");
        Config.set("Command.Help.Hawn-Build", "Bypass the protections for a while");
        Config.set("Command.Help.Hawn-Hooks", "Check whether the supported plugins are enabled");
        Config.set("Command.Help.Hawn-Urgent", "Use the urgent mode");
        Config.set("Command.Help.Hawn-Maintenance", "Use the maintenance mode");

        Config.set("Command.Help.Hawn-Donors", "Show the donors of the plugin");
        Config.set("Command.Help.Hawn-About", "Show some information");
        Config.set("Command.Help.Hawn-Parse", "Show what a placeholder gives");
        Config.set("Command.Help.Hawn-NightVision", "See in the dark");
        Config.set("Command.Help.Hawn-NoClip", "Walk through blocks in creative mode");
        Config.set("Command.Help.Hawn-SlotView", "Show the number of the slot you click");
        Config.set("Command.Help.Hawn-EditPlayer", "Edit a player");

        Config.set("Command.Help.Hawn-Setup", "Set up Hawn for the first time");
        Config.set("Command.Help.Hawn-Debug", "The errors of the configuration files and the hidden errors");
        Config.set("Command.Help.Hawn-Rank", "Give, remove or see the rank of a player (Ranks.yml)");

        Config.set("Command.Help.Broadcast", "Send a message to everyone");
        Config.set("Command.Help.Warning", "Send a warning to everyone");
        Config.set("Command.Help.Broadcast-Title", "Send a title to everyone");
        Config.set("Command.Help.Broadcast-ActionBar", "Send an action bar message to everyone");

        Config.set("Command.Help.AdminPanel", "Open the admin panel");
        Config.set("Command.Help.CheckAccount", "Check a player");
        Config.set("Command.Help.ClearInv", "Clear the inventory of a player");
        Config.set("Command.Help.InvSee", "See the inventory of a player");
        Config.set("Command.Help.Ip", "Show the IP of a player");

        Config.set("Command.Help.List", "The list of the players in the lobby");

        Config.set("Command.Help.Spawn", "Go to the spawn");
        Config.set("Command.Help.Spawn-Tp", "Teleport a player to a spawn");
        Config.set("Command.Help.DelSpawn", "Remove a spawn");
        Config.set("Command.Help.SpawnList", "Show the list of the spawns");
        Config.set("Command.Help.SetSpawn", "Set a spawn");

        Config.set("Command.Help.SetWarp", "Set a warp");
        Config.set("Command.Help.Warp", "Go to a warp");
        Config.set("Command.Help.WarpList", "Show the list of the warps");
        Config.set("Command.Help.DelWarp", "Remove a warp");
        Config.set("Command.Help.EditWarp", "Change the position of a warp");

        Config.set("Command.Help.Sun", "Clear weather");
        Config.set("Command.Help.Rain", "Rain in the world");
        Config.set("Command.Help.Thunder", "A storm, if you like bad weather");
        Config.set("Command.Help.Day", "Make it day");
        Config.set("Command.Help.Night", "Make it night");

        Config.set("Command.Help.Fly", "Turn the fly mode on or off");
        Config.set("Command.Help.FlySpeed", "Change the fly speed of a player");
        Config.set("Command.Help.Speed", "Change the speed, or turn it on or off");
        Config.set("Command.Help.Heal", "Heal a player");
        Config.set("Command.Help.Feed", "Feed a player");
        Config.set("Command.Help.Ping", "Show the ping of a player");
        Config.set("Command.Help.Vanish", "Make a player invisible");
        Config.set("Command.Help.Gamemode", "Change the game mode of a player");

        Config.set("Command.Help.Burn", "Set a player on fire");
        Config.set("Command.Help.Cleargrounditems", "Remove the items on the ground");
        Config.set("Command.Help.Clearmobs", "Remove the mobs");
        Config.set("Command.Help.EnderChest", "Open the ender chest");
        Config.set("Command.Help.Exp", "Change the experience of a player");
        Config.set("Command.Help.Getpos", "Show the position of a player");
        Config.set("Command.Help.Hat", "Put on a hat");
        Config.set("Command.Help.Kickall", "Kick every player");

        Config.set("Command.Help.Repair", "Repair an item");
        Config.set("Command.Help.Skull", "Get the head of a player");
        Config.set("Command.Help.Suicide", "Kill yourself");
        Config.set("Command.Help.Workbench", "Open a crafting table");

        Config.set("Command.Help.ClearChat", "Show the help of /clearchat");
        Config.set("Command.Help.DelayChat", "Set a delay in the chat");
        Config.set("Command.Help.Gmute", "Mute the chat");
        Config.set("Command.Help.Help", "Show the custom help, if enabled");

        Config.set("Command.Help.Gotop", "Go to the highest block of your position");
        Config.set("Command.Help.Emoji", "Open the emoji menu");

        Config.set("Command.Help.Scoreboard", "Turn the scoreboard on or off");
        Config.set("Command.Help.Scoreboard-Set", "Change the current scoreboard");
        Config.set("Command.Help.Scoreboard-Keep", "Keep the scoreboard between servers");
        Config.set("Command.Help.Scoreboard-List", "Show every scoreboard");

        Config.set("Command.Help.Option", "The options of the players");
        Config.set("Command.Help.Hworld", "Manage the worlds");

        Config.set("Command.Server-Info.General", Arrays.asList("&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lServer information (All)",
                "        &3made by Jorvik Tann",
                "",
                "  &8→ &6&lServer",
                "&7&lTps&r&8:&r %tps%",
                "&7&lJava version&r&8:&r %javaversion%",
                "&7&lOS&r&8:&r %osversion%",
                "&7&lHawn updates&r&8:&r %checkupdatehawn%",
                "&7&lServer version&r&8:&r %serverversion%",
                "",
                "  &8→ &6&lMemory",
                "&7&lMaximum memory &o(Java)&r&8:&r %maxmemory%&8MB",
                "&a&lFree&7&l/&c&lTotal&r&8:&r %freememory%&8MB&7/&7%totalmemory%&8MB",
                "&8Bar-[%barmemory%&8]",
                "",
                "  &8→ &6&lCPU (Processor)",
                "&7&lAverage load&8:&r %averagecpuload%&8%",
                "&7&lCurrent load&8:&r %cpuload%&8%",
                "&8Bar-[%barcpu%&8]",
                "",
                "  &8→ &6&lDisk space",
                "&7&lTotal space&r&8:&r %totalspace%&8MB",
                "&a&lFree&7&l/&c&lTotal&7&l usable&r&8:&r %freespace%&8MB&7/&7%totalspace%&8MB",
                "&8Bar-[%bardisk%&8]",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
        Config.set("Command.Server-Info.Memory", Arrays.asList("&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lServer information (Memory)",
                "",
                "  &8→ &6&lMemory",
                "&7&lMaximum memory &o(Java)&r&8:&r %maxmemory%&8MB",
                "&a&lFree&7&l/&c&lTotal&r&8:&r %freememory%&8MB&7/&7%totalmemory%&8MB",
                "&8Bar-[%barmemory%&8]",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
        Config.set("Command.Server-Info.CPU", Arrays.asList("&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lServer information (CPU)",
                "",
                "  &8→ &6&lCPU (Processor)",
                "&7&lAverage load&8:&r %averagecpuload%&8%",
                "&7&lCurrent load&8:&r %cpuload%&8%",
                "&8Bar-[%barcpu%&8]",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
        Config.set("Command.Server-Info.Disk", Arrays.asList("&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lServer information (Disk space)",
                "",
                "  &8→ &6&lDisk space",
                "&7&lTotal space&r&8:&r %totalspace%&8MB",
                "&a&lFree&7&l/&c&lTotal&7&l usable&r&8:&r %freespace%&8MB&7/&7%totalspace%&8MB",
                "&8Bar-[%bardisk%&8]",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
        Config.set("Command.Server-Info.Server", Arrays.asList("&8//&7&m---------------&r&8\\\\ &3[&bHawn&3] &8//&7&m---------------&r&8\\\\",
                "",
                "     &l>> &e&o&lServer information (Server)",
                "",
                "  &8→ &6&lServer",
                "&7&lTps&r&8:&r %tps%",
                "&7&lJava version&r&8:&r %javaversion%",
                "&7&lOS&r&8:&r %osversion%",
                "&7&lHawn updates&r&8:&r %checkupdatehawn%",
                "&7&lServer version&r&8:&r %serverversion%",
                "",
                "&8\\\\&7&m---------------&r&8// &3[&bHawn&3] &8\\\\&7&m---------------&r&8//"));
        Config.set("Command.Server-Info.Tps", Arrays.asList("  &8→ &6&lTps&8: &r%tps%"));
        Config.set("Command.Version", Arrays.asList("  &8→ &6&lHawn version (made by Jorvik Tann)&8: &r%gethawnversion%"));

        Config.set("Debug.Header", Arrays.asList("&8&m-----&r &6Hawn debug &8&m-----"));
        Config.set("Debug.No-Config-Error", Arrays.asList("&aNo error in the configuration files."));
        Config.set("Debug.Config-Errors", Arrays.asList("&e%arg 1% &7error(s) in the configuration files:"));
        Config.set("Debug.Auto", Arrays.asList("&e%arg 1% &7option(s) on AUTO, left to another plugin:"));
        Config.set("Debug.No-Hidden-Error", Arrays.asList("&aNo hidden error since the start."));
        Config.set("Debug.Hidden-Errors", Arrays.asList("&e%arg 1% &7error(s) that Hawn passed over since the start:"));
        Config.set("Debug.Tip", Arrays.asList("&7Plugin.Debug: true in general.yml writes them in the console, with their details."));

        Config.set("Ranks.Usage", Arrays.asList("%prefix% &7/hawn rank set <player> <rank> &8| &7remove <player> &8| &7info <player> &8| &7list"));
        Config.set("Ranks.Off", Arrays.asList("%prefix% &cThe ranks are off (Ranks.yml, Ranks.Enable: false)"));
        Config.set("Ranks.Unknown-Rank", Arrays.asList("%prefix% &cThe rank &e%arg 1% &cdoes not exist or is off. Ranks: &7%arg 2%"));
        Config.set("Ranks.LuckPerms-Source", Arrays.asList("%prefix% &7The ranks come from LuckPerms (Ranks.Source): change the group of &e%arg 1% &7in LuckPerms (&e/lp user %arg 1% parent set <group>&7)"));
        Config.set("Ranks.Set", Arrays.asList("%prefix% &e%arg 1% &7now has the rank &e%arg 2%"));
        Config.set("Ranks.Removed", Arrays.asList("%prefix% &e%arg 1% &7no longer has a rank given by hand"));
        Config.set("Ranks.No-Rank-By-Hand", Arrays.asList("%prefix% &e%arg 1% &chas no rank given by hand (the permissions or LuckPerms give it)"));
        Config.set("Ranks.Name-With-Dot", Arrays.asList("%prefix% &e%arg 1% &chas a dot in the name (Bedrock): the player must be online to get a rank, kept under their UUID"));
        Config.set("Ranks.Info", Arrays.asList("%prefix% &e%arg 1%&7: rank &e%arg 2% &7(%arg 3%) &8| &r%arg 4%"));
        Config.set("Ranks.Info-Offline", Arrays.asList("%prefix% &e%arg 1% &7is offline. Rank given by hand: &e%arg 2%"));
        Config.set("Ranks.List-Header", Arrays.asList("%prefix% &e%arg 1% &7rank(s), the first one on top of the tab list:"));
        Config.set("Ranks.List-Line", Arrays.asList("&8- &e%arg 1% &7(priority %arg 2%) &r%arg 3% &8| &7online: &f%arg 4%"));
        Config.set("Ranks.Source.HAND", "given by hand");
        Config.set("Ranks.Source.PERMISSION", "by a permission");
        Config.set("Ranks.Source.LUCKPERMS", "by LuckPerms");
        Config.set("Ranks.Source.DEFAULT", "the default rank");
        Config.set("Ranks.Source.NONE", "none");

        Config.set("Command.Help.Hawn-Menu", "Open a menu of the Menus folder for you or a player, or list them");

        Config.set("Holograms.Usage", Arrays.asList("%prefix% &7/hawn hologram create <name> [text] &8| &7delete <name> &8| &7movehere <name> &8| &7addline <name> <text> &8| &7setline <name> <line> <text> &8| &7removeline <name> <line> &8| &7list &8| &7enable <name> &8| &7disable <name>"));
        Config.set("Holograms.Created", Arrays.asList("%prefix% &7The hologram &e%arg 1% &7was created at your position"));
        Config.set("Holograms.Exists", Arrays.asList("%prefix% &cThe hologram &e%arg 1% &calready exists"));
        Config.set("Holograms.Not-Found", Arrays.asList("%prefix% &cThe hologram &e%arg 1% &cdoes not exist"));
        Config.set("Holograms.Deleted", Arrays.asList("%prefix% &7The hologram &e%arg 1% &7was deleted"));
        Config.set("Holograms.Moved", Arrays.asList("%prefix% &7The hologram &e%arg 1% &7is now at your position"));
        Config.set("Holograms.Changed", Arrays.asList("%prefix% &7The hologram &e%arg 1% &7now has &e%arg 2% &7line(s)"));
        Config.set("Holograms.Bad-Line", Arrays.asList("%prefix% &cThe hologram &e%arg 1% &chas no line &e%arg 2%"));
        Config.set("Holograms.List", Arrays.asList("%prefix% &7Holograms: &e%arg 1%"));
        Config.set("Holograms.None", Arrays.asList("%prefix% &7No hologram in the Holograms folder"));
        Config.set("Holograms.Enabled", Arrays.asList("%prefix% &7The hologram &e%arg 1% &7is on: it is shown"));
        Config.set("Holograms.Disabled", Arrays.asList("%prefix% &7The hologram &e%arg 1% &7is off: it is hidden"));
        Config.set("Holograms.Off-Tag", Arrays.asList("&8(off)"));
        Config.set("Holograms.No-PacketEvents", Arrays.asList("%prefix% &cThe holograms need the plugin &ePacketEvents&c: modrinth.com/plugin/packetevents"));
        Config.set("Holograms.Bad-Name", Arrays.asList("%prefix% &cThe name of a hologram: letters, numbers, _ and -"));

        Config.set("Command.Help.Hawn-Hologram", "Show a text at a place, in the language of each player");

        Config.set("Menus.Usage", Arrays.asList("%prefix% &7/hawn menu open <menu> [player] &8| &7list"));
        Config.set("Menus.Opened", Arrays.asList("%prefix% &7The menu &e%arg 1% &7is open for &e%arg 2%"));
        Config.set("Menus.Not-Opened", Arrays.asList("%prefix% &cThe menu &e%arg 1% &cwas not opened for &e%arg 2% &c(permission or world)"));
        Config.set("Menus.List", Arrays.asList("%prefix% &7Menus: &e%arg 1%"));
        Config.set("Menus.None", Arrays.asList("%prefix% &7No menu in the Menus folder"));

        Config.set("TPS.Check.15", Arrays.asList("&cYour TPS are below %arg 1%, do something for the stability of your lobby"));
        Config.set("TPS.Check.5", Arrays.asList("&cYour TPS are below %arg 1%, your server could crash: use /stop to avoid problems.", "&cWARNING: CRITICAL STATE OF THE SERVER"));
        Config.set("Command.Reload", Arrays.asList("&aConfiguration reloaded"));
        Config.set("Command.Build-Bypass.On", Arrays.asList("&bYou can now bypass all the build restrictions"));
        Config.set("Command.Build-Bypass.Off", Arrays.asList("&cYou can no longer bypass the build restrictions"));
        Config.set("Vanish.Vanish-On.Enable", true);
        Config.set("Vanish.Vanish-On.Messages", Arrays.asList("&7[ %player% is now invisible ]"));
        Config.set("Vanish.Vanish-Off.Enable", true);
        Config.set("Vanish.Vanish-Off.Messages", Arrays.asList("&7[ %player% is no longer invisible ]"));
        Config.set("Vanish.Vanish-On-Others", Arrays.asList("&7[ %target% was made invisible by %player% ]"));
        Config.set("Vanish.Vanish-Off-Others", Arrays.asList("&7[ %target% was made visible again by %player% ]"));

        Config.set("Maintenance.On", Arrays.asList("%prefix% &7You &aenabled &7the maintenance"));
        Config.set("Maintenance.Off", Arrays.asList("%prefix% &7You &cdisabled &7the maintenance"));
        Config.set("Maintenance.Broadcast.On", Arrays.asList(" &4* &cThe maintenance is &eon&4 *"));
        Config.set("Maintenance.Broadcast.Off", Arrays.asList(" &4* &cThe maintenance is &eover&4 *"));

        Config.set("Urgent-mode.On", Arrays.asList("%prefix% &7You &aenabled &7the urgent mode"));
        Config.set("Urgent-mode.Off", Arrays.asList("%prefix% &7You &cdisabled &7the urgent mode"));
        Config.set("Urgent-mode.Broadcast.On", Arrays.asList(" &4* &cThe urgent mode is &eon&4 *"));
        Config.set("Urgent-mode.Broadcast.Off", Arrays.asList(" &4* &cThe urgent mode is &eover&4 *"));
        Config.set("Urgent-mode.Zip", Arrays.asList("&8[&eHawn-Urgent&8] &cA backup of Hawn was made"));
        Config.set("Urgent-mode.Error-Disable", Arrays.asList("&8[&eHawn-Urgent&8] &cError: the urgent mode can only be ended in the console"));
        Config.set("Urgent-mode.Error-cant-use-the-command", Arrays.asList("&8[&eHawn-Urgent&8] &cYou cannot use this command"));
        Config.set("Urgent-mode.Hawn-Watch-Panel-Admin", Arrays.asList("&8[&eHawn-Urgent&8] &cA change by %player% in the admin panel was detected", "%arg1% in the file %arg2%"));
        Config.set("Urgent-mode.Disabled-Plugin-function", Arrays.asList("&8[&eHawn-Urgent&8] &cAll the plugins were disabled"));
        Config.set("Urgent-mode.Ops-Removed", Arrays.asList("&8[&eHawn-Urgent&8] &c%arg1% operator(s) removed until the end of the urgent mode"));
        Config.set("Urgent-mode.Ops-Restored", Arrays.asList("&8[&eHawn-Urgent&8] &7%arg1% operator(s) given back"));
        Config.set("Urgent-mode.Lockdown-Command", Arrays.asList("&8[&eHawn-Urgent&8] &cThe server is in urgent mode: the commands are disabled"));
        Config.set("Urgent-mode.Lockdown-Chat", Arrays.asList("&8[&eHawn-Urgent&8] &cThe server is in urgent mode: the chat is disabled"));
        Config.set("Urgent-mode.Zip-Failed", Arrays.asList("&8[&eHawn-Urgent&8] &cThe backup failed, see the console"));
        Config.set("Urgent-mode.Console-Only", Arrays.asList("&8[&eHawn-Urgent&8] &cThe urgent mode can only be started in the console"));
        Config.set("Urgent-mode.Back-To-Normal-For-All-Plugins", Arrays.asList("&8[&eHawn-Urgent&8] &7All the plugins were &aenabled", "&ePlease restart the server to avoid problems"));

        Config.set("Command-Blocker.Notify-Staff", Arrays.asList("%prefix% &e%player% tried to run this command: &b%arg1%"));

        Config.set("Command.SlotView.On", Arrays.asList("%prefix% &7You now &asee&7 the number of each slot you click in a menu or an inventory"));
        Config.set("Command.SlotView.Off", Arrays.asList("%prefix% &7SlotView is &cdisabled"));

        Config.set("Command.IP", Arrays.asList("%prefix% &7The IP of the player is: &e%getplayerip%"));
        Config.set("Command.Kickall", Arrays.asList("%prefix% &7All the players were kicked"));

        Config.set("Command.ClearGroundItems", Arrays.asList("%prefix% &7All the items were removed"));
        Config.set("Command.ClearMobs", Arrays.asList("%prefix% &7All the mobs were removed"));

        Config.set("Command.CheckAccount", Arrays.asList(
                "",
                "  &8→ &r&lPlayer info of&8:&r &b%target%",
                "&7&lLast join&r&8:&e %hawn_player_join_date%",
                "&7&lFirst join&r&8:&e %hawn_player_first_join_date%",
                "&7&lIp&r&8:&e %player_ip%",
                "",
                "  &8→ &r&lOptions&8:&r &8(&aGreen &8=&7 on / &cRed&8 = &7off&8)",
                "&7&lPlayers visible: %pv_point%",
                "&7&lSpeed: %ps_point% &7(&e%ps_number%&7)",
                "&7&lFly: %pof_point%",
                "&7&lDouble jump: %dj_point%",
                "&7&lAnnouncements: %ab_point%",
                "&7&lInvisible: %v_point%",
                "&7&lKeep the scoreboard: %ksb_point% &8(&e%scorename%&8)",
                "&7&lJump boost: %jb_point%",
                "",
                "&7&lGame mode: &e%gm_number%",
                ""));

        Config.set("Command.List.Part-One", Arrays.asList("§8//§7§m---------------§r§8\\\\ §3[§bList§3] §8//§7§m---------------§r§8\\\\",
                " ",
                "  &8→ &6&lPage %number%",
                " "));
        Config.set("Command.List.Part-Two", Arrays.asList("§8\\\\§7§m---------------§r§8// §3[§bList§3] §8\\\\§7§m---------------§r§8//"));
        Config.set("Command.List.Gui.Other.Page.Next", "&bNext");
        Config.set("Command.List.Gui.Other.Page.Back", "&bBack");
        Config.set("Command.List.Gui.Other.Back.PanelAdmin", "&c&lBack to the admin panel");
        Config.set("Command.List.Gui.Player.Survival", "&cSURVIVAL");
        Config.set("Command.List.Gui.Player.Spectator", "&eSPECTATOR");
        Config.set("Command.List.Gui.Player.Creative", "&6CREATIVE");
        Config.set("Command.List.Gui.Player.Adventure", "&aADVENTURE");
        Config.set("Command.List.Gui.Player.Gamemode", "&7Game mode: ");
        Config.set("Command.List.Gui.Player.World", "&7World: &e");
        Config.set("Command.List.Gui.Player.LeftClick", "&eLeft click&7 to edit the player");

        Config.set("Command.EditPlayer.Gui.Gamemode.LeftClick", "&eLeft click&7 to change the game mode");
        Config.set("Command.EditPlayer.Gui.Gamemode.Survival", "&cSURVIVAL");
        Config.set("Command.EditPlayer.Gui.Gamemode.Spectator", "&eSPECTATOR");
        Config.set("Command.EditPlayer.Gui.Gamemode.Creative", "&6CREATIVE");
        Config.set("Command.EditPlayer.Gui.Gamemode.Adventure", "&aADVENTURE");
        Config.set("Command.EditPlayer.Gui.ClearInv.LeftClick", "&eLeft click&7 to clear the inventory and the armor");
        Config.set("Command.EditPlayer.Gui.ClearInv.Item-Name", "&6Clear the inventory");
        Config.set("Command.EditPlayer.Gui.Teleport.LeftClick", "&eLeft click&7 to teleport to the player");
        Config.set("Command.EditPlayer.Gui.Teleport.Item-Name", "&6Teleport to this player");
        Config.set("Command.EditPlayer.Gui.MoreSoon.Item-Name", "More soon");
        Config.set("Command.EditPlayer.Gui.BackToPlayerList.Item-Name", "&cBack to the list of the players");
        Config.set("Command.EditPlayer.Gui.Gamemode.Lore", Arrays.asList("", "&7Left click: the next game mode", "&7Right click: the previous one"));
        Config.set("Command.EditPlayer.Gui.Head.Lore", Arrays.asList("&7World: &f%world%", "&7Game mode: &f%gamemode%", "&7Rank: &f%rank%"));
        Config.set("Command.EditPlayer.Gui.On", "&aon");
        Config.set("Command.EditPlayer.Gui.Off", "&coff");
        Config.set("Command.EditPlayer.Gui.Toggle.Lore", Arrays.asList("", "&7Click to turn it on or off"));
        Config.set("Command.EditPlayer.Gui.Fly.Item-Name", "&eFly: %value%");
        Config.set("Command.EditPlayer.Gui.Vanish.Item-Name", "&eVanish: %value%");
        Config.set("Command.EditPlayer.Gui.Walk-Speed.Item-Name", "&eWalk speed: &f%value%/10");
        Config.set("Command.EditPlayer.Gui.Fly-Speed.Item-Name", "&eFly speed: &f%value%/10");
        Config.set("Command.EditPlayer.Gui.Speed.Lore", Arrays.asList("", "&7Left click: &a+1&7, right click: &c-1", "&7Shift + click: normal speed"));
        Config.set("Command.EditPlayer.Gui.Heal.Item-Name", "&eHeal and feed");
        Config.set("Command.EditPlayer.Gui.Heal.Lore", Arrays.asList("", "&7Left click: heal", "&7Right click: feed"));
        Config.set("Command.EditPlayer.Gui.Teleport-Here.Item-Name", "&6Bring this player to you");
        Config.set("Command.EditPlayer.Gui.Teleport-Here.LeftClick", "&eLeft click&7 to teleport the player to you");
        Config.set("Command.EditPlayer.Gui.Rank.Item-Name", "&eRank by hand: &f%value%");
        Config.set("Command.EditPlayer.Gui.Rank.Lore", Arrays.asList("", "&7Left click: the next rank", "&7Right click: the previous one", "&7(- : no rank by hand)"));
        Config.set("Command.EditPlayer.Gui.Rank.LuckPerms", Arrays.asList("", "&7The ranks come from LuckPerms:", "&7change the group of the player there"));
        Config.set("Command.EditPlayer.Gui.Hider.Item-Name", "&eWho the player sees: %value%");
        Config.set("Command.EditPlayer.Gui.Hider.Everyone", "&aeveryone");
        Config.set("Command.EditPlayer.Gui.Hider.Staff", "&estaff and VIP");
        Config.set("Command.EditPlayer.Gui.Hider.Nobody", "&cnobody");
        Config.set("Command.EditPlayer.Gui.Hider.Lore", Arrays.asList("", "&7Click: the next state"));
        Config.set("Command.EditPlayer.Changed", Arrays.asList("%prefix% &e%arg2% &8» %arg1%"));

        Config.set("Command.No-Clip.Enable", Arrays.asList("%prefix% &7No-Clip is &aenabled"));
        Config.set("Command.No-Clip.Disable", Arrays.asList("%prefix% &7No-Clip is &cdisabled"));

        Config.set("Command.NightVision", Arrays.asList("%prefix% &7You can now see in the dark"));
        Config.set("Command.NightVision-Off", Arrays.asList("%prefix% &7You no longer see in the dark"));

        Config.set("Command.Spawn.Spawn-Set.Default", Arrays.asList("&cYou gave no name to this spawn, a name was chosen for it", "§eSpawn set with the name %spawnName%"));
        Config.set("Command.Spawn.Spawn-Set.Other", Arrays.asList("§eSpawn set with the name %spawnName%"));

        Config.set("Command.Del.Spawn-Delete", Arrays.asList("&bThe spawn &e%spawn%&b was deleted"));

        Config.set("Portals.Usage", Arrays.asList("%prefix% &7/hawn portal pos1 &8| &7pos2 &8| &7create <name> [action] &8| &7delete <name> &8| &7list &8| &7info <name> &8| &7addaction <name> <action> &8| &7removeaction <name> <number> &8| &7fill <name> &8| &7clear <name> &8| &7enable <name> &8| &7disable <name>"));
        Config.set("Portals.None", Arrays.asList("%prefix% &7No portal in the Portals folder"));
        Config.set("Portals.List", Arrays.asList("%prefix% &7Portals: &e%arg 1%"));
        Config.set("Portals.Pos-Set", Arrays.asList("%prefix% &7Corner &e%arg 1% &7of the portal: &e%arg 2%"));
        Config.set("Portals.Bad-Name", Arrays.asList("%prefix% &cThe name of a portal: letters, numbers, _ and -"));
        Config.set("Portals.Exists", Arrays.asList("%prefix% &cThe portal &e%arg 1% &calready exists"));
        Config.set("Portals.No-Selection", Arrays.asList("%prefix% &cSelect the area first: the WorldEdit wand, or /hawn portal pos1 and pos2"));
        Config.set("Portals.Different-Worlds", Arrays.asList("%prefix% &cThe two corners are in two worlds"));
        Config.set("Portals.Created", Arrays.asList("%prefix% &7The portal &e%arg 1% &7is created (&e%arg 2% &7blocks). Add its actions with /hawn portal addaction"));
        Config.set("Portals.Not-Found", Arrays.asList("%prefix% &cThe portal &e%arg 1% &cdoes not exist"));
        Config.set("Portals.Deleted", Arrays.asList("%prefix% &7The portal &e%arg 1% &7is deleted"));
        Config.set("Portals.Info", Arrays.asList("%prefix% &e%arg 1%&7: &e%arg 2% &7blocks in &e%arg 3% &7(%arg 4%), &e%arg 5% &7action(s)"));
        Config.set("Portals.Info-Action", Arrays.asList("&8 %arg 1%. &7%arg 2%"));
        Config.set("Portals.Enabled", Arrays.asList("%prefix% &7The portal &e%arg 1% &7is on"));
        Config.set("Portals.Disabled", Arrays.asList("%prefix% &7The portal &e%arg 1% &7is off"));
        Config.set("Portals.Bad-Action", Arrays.asList("%prefix% &cThe portal &e%arg 1% &chas no action &e%arg 2%"));
        Config.set("Portals.Changed", Arrays.asList("%prefix% &7The portal &e%arg 1% &7now has &e%arg 2% &7action(s)"));
        Config.set("Portals.Filled", Arrays.asList("%prefix% &7The portal &e%arg 1% &7is filled with &e%arg 2% &7portal blocks: they do not break and do not lead to the nether"));
        Config.set("Portals.Cleared", Arrays.asList("%prefix% &e%arg 2% &7portal blocks removed from &e%arg 1%"));
        Config.set("Portals.Fill-Too-Big", Arrays.asList("%prefix% &cThe portal &e%arg 1% &chas &e%arg 2% &cblocks: at most &e%arg 3% &ccan be filled"));

        Config.set("Parkours.Usage", Arrays.asList("%prefix% &7/hawn parkour create <name> &8| &7setstart <name> &8| &7setend <name> &8| &7addcheckpoint <name> &8| &7removecheckpoint <name> <number> &8| &7delete <name> &8| &7list &8| &7info <name> &8| &7top <name> &8| &7reset <name> [player] &8| &7enable <name> &8| &7disable <name>"));
        Config.set("Parkours.None", Arrays.asList("%prefix% &7No parkour in the Parkours folder"));
        Config.set("Parkours.List", Arrays.asList("%prefix% &7Parkours: &e%arg 1%"));
        Config.set("Parkours.Bad-Name", Arrays.asList("%prefix% &cThe name of a parkour: letters, numbers, _ and -"));
        Config.set("Parkours.Exists", Arrays.asList("%prefix% &cThe parkour &e%arg 1% &calready exists"));
        Config.set("Parkours.Created", Arrays.asList("%prefix% &7The parkour &e%arg 1% &7starts on the block you stand on (&e%arg 2%&7). Add its checkpoints, then its end with /hawn parkour setend"));
        Config.set("Parkours.Not-Found", Arrays.asList("%prefix% &cThe parkour &e%arg 1% &cdoes not exist"));
        Config.set("Parkours.Other-World", Arrays.asList("%prefix% &cThe parkour &e%arg 1% &cis in the world &e%arg 2%"));
        Config.set("Parkours.Start-Set", Arrays.asList("%prefix% &7The start of &e%arg 1% &7is here: &e%arg 2%"));
        Config.set("Parkours.End-Set", Arrays.asList("%prefix% &7The end of &e%arg 1% &7is here: &e%arg 2%"));
        Config.set("Parkours.Checkpoint-Added", Arrays.asList("%prefix% &7Checkpoint &e%arg 2% &7of &e%arg 1% &7added here: &e%arg 3%"));
        Config.set("Parkours.Bad-Checkpoint", Arrays.asList("%prefix% &cThe parkour &e%arg 1% &chas no checkpoint &e%arg 2%"));
        Config.set("Parkours.Checkpoint-Removed", Arrays.asList("%prefix% &7Checkpoint &e%arg 2% &7of &e%arg 1% &7removed, &e%arg 3% &7left"));
        Config.set("Parkours.Deleted", Arrays.asList("%prefix% &7The parkour &e%arg 1% &7and its records are deleted"));
        Config.set("Parkours.Info", Arrays.asList("%prefix% &e%arg 1% &7in &e%arg 2%&7: start &e%arg 3%&7, &e%arg 4% &7checkpoint(s), end &e%arg 5%&7, &e%arg 6% &7record(s)"));
        Config.set("Parkours.Not-Ready", Arrays.asList("%prefix% &cThe parkour &e%arg 1% &chas no end yet: /hawn parkour setend %arg 1%"));
        Config.set("Parkours.Top-Empty", Arrays.asList("%prefix% &7Nobody has finished &e%arg 1% &7yet"));
        Config.set("Parkours.Top-Header", Arrays.asList("%prefix% &7The best times on &e%arg 1%&7:"));
        Config.set("Parkours.Top-Line", Arrays.asList("&8 %arg 1%. &e%arg 2% &7- &a%arg 3%"));
        Config.set("Parkours.Reset", Arrays.asList("%prefix% &7The records of &e%arg 1% &7are deleted"));
        Config.set("Parkours.Reset-Player", Arrays.asList("%prefix% &7The record of &e%arg 2% &7on &e%arg 1% &7is deleted"));
        Config.set("Parkours.Enabled", Arrays.asList("%prefix% &7The parkour &e%arg 1% &7is on"));
        Config.set("Parkours.Disabled", Arrays.asList("%prefix% &7The parkour &e%arg 1% &7is off"));

        Config.set("Npcs.No-PacketEvents", Arrays.asList("%prefix% &cThe NPCs need the plugin &ePacketEvents&c: modrinth.com/plugin/packetevents"));
        Config.set("Npcs.Usage", Arrays.asList("%prefix% &7/hawn npc create <name> [name above] &8| &7delete <name> &8| &7list &8| &7info <name> &8| &7movehere <name> &8| &7rename <name> <text> &8| &7skin <name> <player> &8| &7addaction <name> <left|right> <action> &8| &7removeaction <name> <left|right> <number> &8| &7enable <name> &8| &7disable <name>"));
        Config.set("Npcs.None", Arrays.asList("%prefix% &7No NPC in the NPCs folder"));
        Config.set("Npcs.List", Arrays.asList("%prefix% &7NPCs: &e%arg 1%"));
        Config.set("Npcs.Bad-Name", Arrays.asList("%prefix% &cThe name of an NPC: letters, numbers, _ and -"));
        Config.set("Npcs.Exists", Arrays.asList("%prefix% &cThe NPC &e%arg 1% &calready exists"));
        Config.set("Npcs.Created", Arrays.asList("%prefix% &7The NPC &e%arg 1% &7is created where you stand, with your skin"));
        Config.set("Npcs.Not-Found", Arrays.asList("%prefix% &cThe NPC &e%arg 1% &cdoes not exist"));
        Config.set("Npcs.Deleted", Arrays.asList("%prefix% &7The NPC &e%arg 1% &7is deleted"));
        Config.set("Npcs.Info", Arrays.asList("%prefix% &e%arg 1% &7in &e%arg 2% &7(%arg 3%), skin of &e%arg 4%&7, &e%arg 5% &7left click action(s), &e%arg 6% &7right click action(s)"));
        Config.set("Npcs.Info-Action", Arrays.asList("&8 %arg 1% %arg 2%. &7%arg 3%"));
        Config.set("Npcs.Enabled", Arrays.asList("%prefix% &7The NPC &e%arg 1% &7is on"));
        Config.set("Npcs.Disabled", Arrays.asList("%prefix% &7The NPC &e%arg 1% &7is off"));
        Config.set("Npcs.Moved", Arrays.asList("%prefix% &7The NPC &e%arg 1% &7now stands where you are"));
        Config.set("Npcs.Renamed", Arrays.asList("%prefix% &7The name of &e%arg 1% &7is changed"));
        Config.set("Npcs.Bad-Side", Arrays.asList("%prefix% &cWrite left (left click) or right (right click)"));
        Config.set("Npcs.Bad-Action", Arrays.asList("%prefix% &cThe NPC &e%arg 1% &chas no %arg 2% click action &e%arg 3%"));
        Config.set("Npcs.Actions-Changed", Arrays.asList("%prefix% &7The NPC &e%arg 1% &7now has &e%arg 3% %arg 2%&7 click action(s)"));
        Config.set("Npcs.Skin-Loading", Arrays.asList("%prefix% &7Looking for the skin of &e%arg 1%&7..."));
        Config.set("Npcs.Skin-Not-Found", Arrays.asList("%prefix% &cNo skin found for &e%arg 1% &c(the account does not exist, or Mojang does not answer)"));
        Config.set("Npcs.Skin-Set", Arrays.asList("%prefix% &7The NPC &e%arg 1% &7wears the skin of &e%arg 2%"));

        Config.set("Command.Help.Hawn-Portal", "Areas that run actions when a player walks in");
        Config.set("Command.Help.Hawn-Parkour", "Parkours with a clock, checkpoints and records");
        Config.set("Command.Help.Hawn-Npc", "NPCs with a skin, that run actions on a click");

        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
