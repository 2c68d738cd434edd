/*
 * Builds the English admin messages and the per-language message sets, all held in static fields.
 * loadConfig reads Messages/en_US/Admin.yml, and create replaces Config with a fresh default set
 * grouped by command: errors, help, debug, ranks, holograms, menus, portals, parkours and NPCs.
 * create passes that set, with the read values, to ConfigDefaults.apply. LangFiles.server is then
 * given the resulting English set, and LangFiles.load is given what server returns. getConfig and
 * getConfig(CommandSender) read those two results, while saveConfigFile writes only the English
 * Config.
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
 * The admin messages, in English: Messages/en_US/Admin.yml (edit this file then /hawn reload).
 * The translated packs (Messages/de_DE/Admin.yml...) answer for their language, English for the
 * messages that they lack.
 */
public class ConfigMAdmin {

    /**
     * Stored so that reloadConfig can run loadConfig again with the same plugin.
     */
    private static Plugin pl;
    private static File file;
    /**
     * The English set built by create; saveConfigFile writes this one, while getConfig() hands out
     * server instead.
     */
    private static YamlConfiguration Config;
    /** The pack of the server language, and the pack of each language that has one. */
    private static YamlConfiguration server;
    /**
     * Built by LangFiles.load and read through LangFiles.of in getConfig(CommandSender); like
     * server, it is replaced on every load.
     */
    private static Map<String, YamlConfiguration> byLanguage;

    /**
     * Each call replaces file, Config, server and byLanguage, in that order; reloadConfig is this
     * same call with the stored plugin.
     */
    public static void loadConfig(Plugin plugin) {
        pl = plugin;
        file = new File(pl.getDataFolder(), "Messages/en_US/Admin.yml");
        Config = YamlConfiguration.loadConfiguration(file);
        if (!pl.getDataFolder().exists()) {
            pl.getDataFolder().mkdir();
        }
        create();

        // Must follow create, so that LangFiles.server gets the finished English set rather than
        // the raw file contents.
        server = LangFiles.server(pl, "Admin.yml", Config);
        // Is handed server, not Config, so it must run after the line above has set server;
        // swapping the two would pass null on a first load or a stale set on a reload.
        byLanguage = LangFiles.load(pl, "Admin.yml", server);
    }

    public static File getFile() {
        return file;
    }

    /** The messages in the server language. */
    public static YamlConfiguration getConfig() {
        // Returns server, not the English Config that saveConfigFile writes, so a change made to
        // this object is saved by saveConfigFile only when LangFiles.server returned Config
        // itself.
        return server;
    }

    /** The messages in the language of the sender. */
    public static YamlConfiguration getConfig(CommandSender sender) {
        // Choosing the sender's set is left to LangFiles.of, given the per-language map and
        // server; before loadConfig has run, both arguments are null.
        return LangFiles.of(byLanguage, server, sender);
    }

    public static void reloadConfig() {
        loadConfig(pl);
    }

    public static void saveConfigFile() {
        try {
            // Writes only the English file; the other language sets are not saved here, and an
            // IOException is printed rather than thrown.
            Config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void create() {
        // Kept so that ConfigDefaults.apply at the end still sees what was read from disk after
        // Config is replaced.
        YamlConfiguration loaded = Config;
        Config = new YamlConfiguration();
        // The \n splits the header into two lines; <code> is literal text showing where the other
        // language files go.
        Config.options().header("The admin messages of Hawn in English: edit this file then /hawn reload.\nThe other languages: Messages/<code>/Admin.yml, English for the messages that they lack.");

        // Messages are written as lists of lines, even with one line, while the Command.Help
        // entries and the Ranks.Source words are single strings; code reading a key must expect
        // the kind written here.
        Config.set("Error.Console.Not-A-Player", Arrays.asList("&cYou are not a player"));
        Config.set("Error.Command.Hawn", Arrays.asList("&cError, try /hawn"));

        // These Help values are single strings, one per subcommand; more keys are added to this
        // same Command section further down.
        Config.set("Command.Help.Hawn-Reload", "Reload the configuration files");
        Config.set("Command.Help.Hawn-Setup", "Set up Hawn for the first time");
        Config.set("Command.Help.Hawn-Debug", "The errors of the configuration files and the hidden errors");
        Config.set("Command.Help.Hawn-Rank", "Give, remove or see the rank of a player (Ranks.yml)");

        Config.set("Debug.Header", Arrays.asList("&8&m-----&r &6Hawn debug &8&m-----"));
        Config.set("Debug.No-Config-Error", Arrays.asList("&aNo error in the configuration files."));
        // Config-Errors, Auto and Hidden-Errors each take one value, %arg 1%, placed before a
        // plural; with 3 the Config-Errors text reads "3 error(s) in the configuration files:"
        // apart from the &-codes.
        Config.set("Debug.Config-Errors", Arrays.asList("&e%arg 1% &7error(s) in the configuration files:"));
        Config.set("Debug.Auto", Arrays.asList("&e%arg 1% &7option(s) on AUTO, left to another plugin:"));
        Config.set("Debug.No-Hidden-Error", Arrays.asList("&aNo hidden error since the start."));
        Config.set("Debug.Hidden-Errors", Arrays.asList("&e%arg 1% &7error(s) that Hawn passed over since the start:"));
        Config.set("Debug.Tip", Arrays.asList("&7Plugin.Debug: true in general.yml writes them in the console, with their details."));

        // Most Ranks messages start with %prefix%, but List-Line does not, unlike the List-Header
        // before it.
        Config.set("Ranks.Usage", Arrays.asList("%prefix% &7/hawn rank set <player> <rank> &8| &7remove <player> &8| &7info <player> &8| &7list"));
        Config.set("Ranks.Off", Arrays.asList("%prefix% &cThe ranks are off (Ranks.yml, Ranks.Enable: false)"));
        Config.set("Ranks.Unknown-Rank", Arrays.asList("%prefix% &cThe rank &e%arg 1% &cdoes not exist or is off. Ranks: &7%arg 2%"));
        Config.set("Ranks.LuckPerms-Source", Arrays.asList("%prefix% &7The ranks come from LuckPerms (Ranks.Source): change the group of &e%arg 1% &7in LuckPerms (&e/lp user %arg 1% parent set <group>&7)"));
        Config.set("Ranks.Set", Arrays.asList("%prefix% &e%arg 1% &7now has the rank &e%arg 2%"));
        Config.set("Ranks.Removed", Arrays.asList("%prefix% &e%arg 1% &7no longer has a rank given by hand"));
        Config.set("Ranks.No-Rank-By-Hand", Arrays.asList("%prefix% &e%arg 1% &chas no rank given by hand (the permissions or LuckPerms give it)"));
        Config.set("Ranks.Name-With-Dot", Arrays.asList("%prefix% &e%arg 1% &chas a dot in the name (Bedrock): the player must be online to get a rank, kept under their UUID"));
        // Takes four numbered values, %arg 1% to %arg 4%, in that order in the text; %arg 3% sits
        // in brackets.
        Config.set("Ranks.Info", Arrays.asList("%prefix% &e%arg 1%&7: rank &e%arg 2% &7(%arg 3%) &8| &r%arg 4%"));
        Config.set("Ranks.Info-Offline", Arrays.asList("%prefix% &e%arg 1% &7is offline. Rank given by hand: &e%arg 2%"));
        Config.set("Ranks.List-Header", Arrays.asList("%prefix% &e%arg 1% &7rank(s), the first one on top of the tab list:"));
        Config.set("Ranks.List-Line", Arrays.asList("&8- &e%arg 1% &7(priority %arg 2%) &r%arg 3% &8| &7online: &f%arg 4%"));
        // Plain strings under upper-case keys; each key is part of the path, so renaming one such
        // as HAND changes the path that a lookup must use.
        Config.set("Ranks.Source.HAND", "given by hand");
        Config.set("Ranks.Source.PERMISSION", "by a permission");
        Config.set("Ranks.Source.LUCKPERMS", "by LuckPerms");
        Config.set("Ranks.Source.DEFAULT", "the default rank");
        Config.set("Ranks.Source.NONE", "none");

        // Joins the Command.Help section begun above; setting it here does not make a second
        // Command section.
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
        // Has neither %prefix% nor an argument: a short fragment, unlike the full messages around
        // it.
        Config.set("Holograms.Off-Tag", Arrays.asList("&8(off)"));
        Config.set("Holograms.No-PacketEvents", Arrays.asList("%prefix% &cThe holograms need the plugin &ePacketEvents&c: modrinth.com/plugin/packetevents"));
        Config.set("Holograms.Bad-Name", Arrays.asList("%prefix% &cThe name of a hologram: letters, numbers, _ and -"));

        Config.set("Command.Help.Hawn-Hologram", "Show a text at a place, in the language of each player");

        Config.set("Menus.Usage", Arrays.asList("%prefix% &7/hawn menu open <menu> [player] &8| &7list"));
        // Opened and Not-Opened both take the menu as %arg 1% and the player as %arg 2%.
        Config.set("Menus.Opened", Arrays.asList("%prefix% &7The menu &e%arg 1% &7is open for &e%arg 2%"));
        Config.set("Menus.Not-Opened", Arrays.asList("%prefix% &cThe menu &e%arg 1% &cwas not opened for &e%arg 2% &c(permission or world)"));
        Config.set("Menus.List", Arrays.asList("%prefix% &7Menus: &e%arg 1%"));
        Config.set("Menus.None", Arrays.asList("%prefix% &7No menu in the Menus folder"));

        // A list like the other messages, though it sits in the Command section next to the
        // string-valued Help entries.
        Config.set("Command.Reload", Arrays.asList("&aConfiguration reloaded"));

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
        // Takes five values, %arg 1% to %arg 5%; %arg 4% sits in brackets.
        Config.set("Portals.Info", Arrays.asList("%prefix% &e%arg 1%&7: &e%arg 2% &7blocks in &e%arg 3% &7(%arg 4%), &e%arg 5% &7action(s)"));
        Config.set("Portals.Info-Action", Arrays.asList("&8 %arg 1%. &7%arg 2%"));
        Config.set("Portals.Enabled", Arrays.asList("%prefix% &7The portal &e%arg 1% &7is on"));
        Config.set("Portals.Disabled", Arrays.asList("%prefix% &7The portal &e%arg 1% &7is off"));
        Config.set("Portals.Bad-Action", Arrays.asList("%prefix% &cThe portal &e%arg 1% &chas no action &e%arg 2%"));
        Config.set("Portals.Changed", Arrays.asList("%prefix% &7The portal &e%arg 1% &7now has &e%arg 2% &7action(s)"));
        Config.set("Portals.Filled", Arrays.asList("%prefix% &7The portal &e%arg 1% &7is filled with &e%arg 2% &7portal blocks: they do not break and do not lead to the nether"));
        // %arg 2% comes before %arg 1% here: the number names the value, not its place in the
        // text, so the order may differ from message to message.
        Config.set("Portals.Cleared", Arrays.asList("%prefix% &e%arg 2% &7portal blocks removed from &e%arg 1%"));
        // With gate, 900 and 500 this reads "The portal gate has 900 blocks: at most 500 can be
        // filled" apart from the &-codes.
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
        // Takes six values, as does Npcs.Info; no other message here takes more.
        Config.set("Parkours.Info", Arrays.asList("%prefix% &e%arg 1% &7in &e%arg 2%&7: start &e%arg 3%&7, &e%arg 4% &7checkpoint(s), end &e%arg 5%&7, &e%arg 6% &7record(s)"));
        // %arg 1% appears twice, in the text and in the command shown, so both places take the
        // same value.
        Config.set("Parkours.Not-Ready", Arrays.asList("%prefix% &cThe parkour &e%arg 1% &chas no end yet: /hawn parkour setend %arg 1%"));
        Config.set("Parkours.Top-Empty", Arrays.asList("%prefix% &7Nobody has finished &e%arg 1% &7yet"));
        Config.set("Parkours.Top-Header", Arrays.asList("%prefix% &7The best times on &e%arg 1%&7:"));
        // Has no %prefix%, like the other row messages Ranks.List-Line and Portals.Info-Action.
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
        // Three values: %arg 1% and %arg 2% before the dot, and %arg 3% after it.
        Config.set("Npcs.Info-Action", Arrays.asList("&8 %arg 1% %arg 2%. &7%arg 3%"));
        Config.set("Npcs.Enabled", Arrays.asList("%prefix% &7The NPC &e%arg 1% &7is on"));
        Config.set("Npcs.Disabled", Arrays.asList("%prefix% &7The NPC &e%arg 1% &7is off"));
        Config.set("Npcs.Moved", Arrays.asList("%prefix% &7The NPC &e%arg 1% &7now stands where you are"));
        Config.set("Npcs.Renamed", Arrays.asList("%prefix% &7The name of &e%arg 1% &7is changed"));
        Config.set("Npcs.Bad-Side", Arrays.asList("%prefix% &cWrite left (left click) or right (right click)"));
        // Reads "no %arg 2% click action %arg 3%", so the side word fills %arg 2% and the number
        // fills %arg 3%.
        Config.set("Npcs.Bad-Action", Arrays.asList("%prefix% &cThe NPC &e%arg 1% &chas no %arg 2% click action &e%arg 3%"));
        // %arg 3% comes before %arg 2% in the text; with left as %arg 2% and 2 as %arg 3% it reads
        // "now has 2 left click action(s)".
        Config.set("Npcs.Actions-Changed", Arrays.asList("%prefix% &7The NPC &e%arg 1% &7now has &e%arg 3% %arg 2%&7 click action(s)"));
        Config.set("Npcs.Skin-Loading", Arrays.asList("%prefix% &7Looking for the skin of &e%arg 1%&7..."));
        Config.set("Npcs.Skin-Not-Found", Arrays.asList("%prefix% &cNo skin found for &e%arg 1% &c(the account does not exist, or Mojang does not answer)"));
        Config.set("Npcs.Skin-Set", Arrays.asList("%prefix% &7The NPC &e%arg 1% &7wears the skin of &e%arg 2%"));

        // Three more Help strings join the Command.Help section begun at the top of create.
        Config.set("Command.Help.Hawn-Portal", "Areas that run actions when a player walks in");
        Config.set("Command.Help.Hawn-Parkour", "Parkours with a clock, checkpoints and records");
        Config.set("Command.Help.Hawn-Npc", "NPCs with a skin, that run actions on a click");

        // Must stay last in create, since only the keys already set on Config reach
        // ConfigDefaults.apply.
        Config = ConfigDefaults.apply(file, loaded, Config);
    }

}
