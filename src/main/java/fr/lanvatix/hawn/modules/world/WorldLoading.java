package fr.lanvatix.hawn.modules.world;

import fr.lanvatix.hawn.modules.world.generator.Generators;
import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.Tasks;
import fr.lanvatix.hawn.utility.config.configs.ConfigWorldGeneral;
import fr.lanvatix.hawn.utility.config.configs.messages.WorldManagerPanelConfig;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Loads a world from the world list config and unloads one cleanly.
 */
public final class WorldLoading {

    private WorldLoading() {
    }

    private static YamlConfiguration cfg() {
        return ConfigWorldGeneral.getConfig();
    }

    /**
     * Loads a world from its record in the world list config — environment,
     * generator and type all come from there. For a world without a recorded
     * environment, {@link #guessEnvironment} decides what sort of world it was.
     *
     * @param worldname the folder name
     * @return the loaded world, or {@code null} when it could not start
     */
    public static World load(String worldname) {
        // An already loaded world is returned as is, and its config record is not applied.
        World loaded = Bukkit.getWorld(worldname);
        if (loaded != null) {
            return loaded;
        }
        // Bukkit config paths use '.' as a separator, so a name containing a dot points at a
        // nested key.
        String path = "World-List." + worldname;

        // A copied folder can carry the UID of another world; free it before loading.
        WorldFolders.freeDuplicateUid(worldname);

        // A recorded environment wins over the folder guess. A recorded value that is not
        // recognised loads as NORMAL.
        World.Environment environment = cfg().isSet(path + ".Environment")
                ? environment(cfg().getString(path + ".Environment"))
                : guessEnvironment(worldname);

        WorldCreator creator = new WorldCreator(worldname).environment(environment);

        // A generator takes precedence, and Type is then ignored.
        if (cfg().isSet(path + ".Generator")) {
            String generator = cfg().getString(path + ".Generator");
            // "hvg" is Hawn's void marker, not a generator Bukkit knows: map it to
            // the shared void chunk generator.
            if (generator.equalsIgnoreCase("hvg")) {
                creator.generator(Generators.voidGenerator());
            } else {
                // Any other value is handed to Bukkit as a generator name.
                creator.generator(generator);
            }
        } else if (cfg().isSet(path + ".Type")) {
            String type = cfg().getString(path + ".Type");
            // An unrecognised type leaves the creator's default type.
            if (type.equalsIgnoreCase("flat")) {
                creator.type(WorldType.FLAT);
            } else if (type.equalsIgnoreCase("amplified")) {
                creator.type(WorldType.AMPLIFIED);
            } else if (type.equalsIgnoreCase("large_biomes")) {
                creator.type(WorldType.LARGE_BIOMES);
            }
        }

        World world;
        try {
            // createWorld can also return null. Both that and an exception reach the caller as
            // null.
            world = Bukkit.getServer().createWorld(creator);
        } catch (Exception e) {
            // One broken world must not take the rest of the list down with it.
            Bukkit.getLogger().warning("[Hawn] The world " + worldname + " could not be loaded: " + e);
            return null;
        }

        if (world != null) {
            // The spawn is fixed only for a world that actually started.
            WorldFolders.fixSpawn(world);
        }
        return world;
    }

    private static World.Environment environment(String name) {
        if (name == null) {
            return World.Environment.NORMAL;
        }
        // These names match what environmentName writes, so a saved environment reads back the
        // same. "normal", and anything unknown, give NORMAL.
        if (name.equalsIgnoreCase("the_end")) {
            return World.Environment.THE_END;
        }
        if (name.equalsIgnoreCase("nether")) {
            return World.Environment.NETHER;
        }
        return World.Environment.NORMAL;
    }

    /**
     * The environment of a world folder, from the dimension folders a server leaves
     * in it — {@code DIM-1} and {@code DIM1} are the nether and the end.
     *
     * @param worldname the folder name
     * @return the guessed environment
     */
    public static World.Environment guessEnvironment(String worldname) {
        File folder = new File(Bukkit.getWorldContainer(), worldname);
        // Nether is checked first, so a folder holding both DIM-1 and DIM1 is guessed as NETHER.
        if (new File(folder, "DIM-1").isDirectory()) {
            return World.Environment.NETHER;
        }
        if (new File(folder, "DIM1").isDirectory()) {
            return World.Environment.THE_END;
        }
        return World.Environment.NORMAL;
    }

    private static String environmentName(World.Environment environment) {
        return environment == World.Environment.NETHER
                ? "nether" : (environment == World.Environment.THE_END ? "the_end" : "normal");
    }

    /**
     * Loads a world asked for from the world manager panel, keeping the player
     * informed and the panel's view of the worlds up to date.
     *
     * @param p         the player, given the messages
     * @param worldname the folder name typed
     */
    public static void loadFromMenu(Player p, String worldname) {
        // The name is checked before anything is loaded or written.
        if (!WorldFolders.validImportName(worldname)) {
            say(p, WorldManagerPanelConfig.getConfig().getStringList("Error.NotGoodName"), worldname);
            return;
        }
        say(p, WorldManagerPanelConfig.getConfig().getStringList("Gui.Import.Importing-A-World"), worldname);

        String path = "World-List." + worldname;
        World world = load(worldname);
        p.resetTitle();

        if (world == null) {
            say(p, WorldDeletion.message("Gui.Import.Failed",
                    "%prefix% &cThe world &e%arg1% &ccould not be loaded, see the console"), worldname);
            // The pages are refreshed on failure too, so the panel shows the current list either
            // way.
            GuiSystem.refreshWorldPages();
            return;
        }

        // Remember it as loaded so a restart brings it back in the same state.
        cfg().set(path + ".Load", true);
        cfg().set(path + ".Environment", environmentName(world.getEnvironment()));
        ConfigWorldGeneral.saveConfigFile();
        say(p, WorldManagerPanelConfig.getConfig().getStringList("Gui.Import.World-Loaded"), worldname);
        GuiSystem.refreshWorldPages();
    }

    /**
     * Unloads a world, moving its players to the default world first.
     *
     * @param sender    who asked, given the messages
     * @param worldname the folder name
     * @return {@code true} when it was unloaded
     */
    public static boolean unload(CommandSender sender, String worldname) {
        World world = Bukkit.getWorld(worldname);
        if (world == null) {
            say(sender, WorldManagerPanelConfig.getConfig().getStringList("Command.Unload.Error"), worldname);
            return false;
        }
        // Worlds the server needs are never unloaded.
        if (WorldDeletion.isProtected(world.getName())) {
            say(sender, WorldDeletion.message("Error.Unload-Protected",
                    "%prefix% &cThe world &e%arg1% &ccan't be unloaded: the server needs it"), worldname);
            return false;
        }
        if (DefaultWorld.is(world.getName())) {
            say(sender, WorldManagerPanelConfig.getConfig().getStringList("Error.Default-World"), worldname);
            return false;
        }

        // Move the players out first, and tell them where they are now.
        World target = Bukkit.getWorld(DefaultWorld.get());
        // If the default world is missing or is the world being unloaded, players go to the
        // server's first world instead.
        if (target == null || target.equals(world)) {
            target = Bukkit.getWorlds().get(0);
        }
        // unloadWorld refuses a world that still holds players. That refusal is reported by the
        // Failed message below.
        for (Player player : world.getPlayers()) {
            Tasks.teleport(player, target.getSpawnLocation());
            for (String msg : WorldDeletion.message("Gui.Unload-Moved",
                    "%prefix% &7The world &e%arg1% &7was unloaded: you are now in &e%arg2%")) {
                // Only the world name passes through noAction; the target world name is inserted
                // as is.
                ConfigEventUtils.ExecuteEvent(player,
                        msg.replace("%arg1%", ConfigEventUtils.noAction(worldname))
                                .replace("%arg2%", target.getName()),
                        "", "", false);
            }
        }

        // Saves the world while unloading it.
        if (!Bukkit.getServer().unloadWorld(world, true)) {
            say(sender, WorldDeletion.message("Command.Unload.Failed",
                    "%prefix% &cThe world &e%arg1% &ccould not be unloaded: no player must be in it"), worldname);
            return false;
        }
        say(sender, WorldManagerPanelConfig.getConfig().getStringList("Gui.Unload"), worldname);
        GuiSystem.refreshWorldPages();
        return true;
    }

    private static void say(CommandSender sender, List<String> messages, String worldname) {
        for (String msg : messages) {
            // Each line gets the world name for %arg1%. Players get it through ExecuteEvent and
            // the console gets it as a plain message.
            msg = msg.replace("%arg1%", ConfigEventUtils.noAction(worldname));
            if (sender instanceof Player) {
                ConfigEventUtils.ExecuteEvent((Player) sender, msg, "", "", false);
            } else {
                MessageUtils.ConsoleMessages(msg);
            }
        }
    }
}
