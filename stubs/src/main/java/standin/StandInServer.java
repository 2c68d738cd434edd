// Stand-in for the Minecraft server (a Paper/Folia server with its org.bukkit.Server): loads a plugin jar as a
// server does, keeps players, worlds and a tick clock, and runs the host lines (README: "The stand-in server").
package standin;

import io.papermc.paper.threadedregions.scheduler.AsyncScheduler;
import io.papermc.paper.threadedregions.scheduler.GlobalRegionScheduler;
import io.papermc.paper.threadedregions.scheduler.RegionScheduler;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.ServerLinks;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public final class StandInServer implements Server {

    /** The region of the global tick (Folia); the other regions are the worlds. */
    static final Object GLOBAL = new Object();
    private static final String FOLIA_CLASS = "io.papermc.paper.threadedregions.RegionizedServer";

    final boolean folia;
    /** The Minecraft version it plays (--version), 1.21.4 by default. */
    final String version;
    final File dir;
    final Plugins plugins = new Plugins(this);
    final SimpleCommandMap commandMap = new SimpleCommandMap(this);
    final Clock clock = new Clock(this);
    final Console console = new Console();
    final Links links = new Links();
    final Channels channels = new Channels();
    final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    final Map<String, StandInWorld> worlds = new LinkedHashMap<>();
    final List<StandInEntity> entities = new ArrayList<>();
    private final Logger logger = Console.logger(null);
    private final Host host = new Host(this);
    private volatile Thread mainThread = Thread.currentThread();
    /** The region the main thread runs in now: GLOBAL, a World, or null between ticks. */
    private Object region;
    private int nextEntityId = 1;
    private JavaPlugin plugin;
    private URLClassLoader loader;

    private StandInServer(File dir, boolean folia, String version) {
        this.dir = dir;
        this.folia = folia;
        this.version = version;
        world("world");
        world("world_nether");
    }

    /**
     * Starts a server in dir with the plugin jar: --folia (Folia mode), --no-packetevents, --papi,
     * --plugin name[:off] (a stand-in plug-in declaring /name, loaded before the jar; :off for one that does not start),
     * and --version 1.19.2 (the Minecraft version it plays).
     */
    public static StandInServer start(File dir, File pluginJar, String... options) {
        List<String> opts = Arrays.asList(options);
        int v = opts.indexOf("--version");
        StandInServer s = new StandInServer(dir, opts.contains("--folia"), v >= 0 && v + 1 < opts.size() ? opts.get(v + 1) : "1.21.4");
        Bukkit.setServer(s);
        s.region = GLOBAL;
        try {
            s.load(pluginJar, opts);
        } finally {
            s.region = null;
        }
        s.links.flush();
        return s;
    }

    private void load(File jar, List<String> opts) {
        File pluginsDir = new File(dir, "plugins");
        pluginsDir.mkdirs();
        List<Plugins.StandIn> others = new ArrayList<>();
        if (!opts.contains("--no-packetevents")) {
            others.add(new Plugins.StandIn(this, "packetevents", null));
        }
        if (opts.contains("--papi")) {
            others.add(new Plugins.StandIn(this, "PlaceholderAPI", null));
        }
        for (int i = 0; i < opts.size() - 1; i++) {
            if (opts.get(i).equals("--plugin")) {
                String[] named = opts.get(i + 1).split(":");
                Plugins.StandIn other = new Plugins.StandIn(this, named[0], named[0].toLowerCase(Locale.ROOT));
                other.starts = named.length < 2 || !named[1].equals("off");
                others.add(other);
            }
        }
        try {
            File copy = new File(pluginsDir, jar.getName());
            if (!copy.getCanonicalFile().equals(jar.getCanonicalFile())) {
                Files.copy(jar.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            PluginDescriptionFile description;
            try (JarFile file = new JarFile(copy); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
                description = new PluginDescriptionFile(in);
            }
            loader = new Loader(copy.toURI().toURL(), getClass().getClassLoader(), folia);
            plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
            plugin.init(this, description, new File(pluginsDir, description.getName()), Console.logger(description.getName()));
        } catch (Exception e) {
            throw new IllegalStateException("Could not load " + jar, e);
        }
        for (Plugins.StandIn other : others) {
            plugins.add(other);
        }
        plugins.add(plugin);
        for (Plugins.StandIn other : others) {
            if (other.starts) {
                plugins.enablePlugin(other);
            }
        }
        plugins.enablePlugin(plugin);
    }

    /** The class loader of the plugin jar: it refuses the Folia marker class unless in Folia mode. */
    private static final class Loader extends URLClassLoader {
        private final boolean folia;

        Loader(URL jar, ClassLoader parent, boolean folia) {
            super(new URL[]{jar}, parent);
            this.folia = folia;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!folia && name.equals(FOLIA_CLASS)) {
                throw new ClassNotFoundException(name);
            }
            return super.loadClass(name, resolve);
        }
    }

    /**
     * Runs one host line on the calling thread, which becomes the main thread, in the global region (a player's line
     * in the region of the player); the lines it printed.
     */
    public List<String> run(String line) {
        mainThread = Thread.currentThread();
        region = GLOBAL;
        int from = Out.lines().size();
        try {
            host.run(line);
        } finally {
            region = null;
            links.flush();
        }
        List<String> all = Out.lines();
        return new ArrayList<>(all.subList(Math.min(from, all.size()), all.size()));
    }

    /** A class of the loaded plugin. */
    public Class<?> pluginClass(String name) {
        try {
            return Class.forName(name, true, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    /** Disables the plugins (the last enabled first) and stops the clock. */
    public void stop() {
        mainThread = Thread.currentThread();
        region = GLOBAL;
        try {
            List<org.bukkit.plugin.Plugin> all = new ArrayList<>(Arrays.asList(plugins.getPlugins()));
            Collections.reverse(all);
            for (org.bukkit.plugin.Plugin p : all) {
                plugins.disablePlugin(p);
            }
        } finally {
            region = null;
            links.flush();
            clock.shutdown();
            try {
                loader.close();
            } catch (IOException ignored) {
                // the jar stays open until the JVM ends
            }
        }
    }

    /** java -jar server.jar [options] plugin.jar: reads the host lines from standard input. */
    public static void main(String[] args) throws IOException {
        List<String> options = new ArrayList<>();
        File dir = new File("server");
        File jar = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--dir") && i + 1 < args.length) {
                dir = new File(args[++i]);
            } else if ((args[i].equals("--plugin") || args[i].equals("--version")) && i + 1 < args.length) {
                options.add(args[i]);
                options.add(args[++i]);
            } else if (args[i].startsWith("--")) {
                options.add(args[i]);
            } else {
                jar = new File(args[i]);
            }
        }
        if (jar == null) {
            System.err.println("usage: java -jar hawn-stubs-1.0.0-server.jar [--dir <folder>] [--folia] [--no-packetevents] [--papi] [--plugin <name>[:off]] [--version <minecraft version>] <plugin jar>");
            System.exit(2);
        }
        StandInServer server = start(dir, jar, options.toArray(new String[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.err.println("host line \"" + line + "\": " + e);
                e.printStackTrace();
            }
        }
        server.stop();
        System.exit(0);
    }

    // --- threads and regions ---

    boolean onMain() {
        return Thread.currentThread() == mainThread;
    }

    /** Runs a piece of work in a region of the main thread (GLOBAL or a world). */
    void inRegion(Object where, Runnable work) {
        Object before = region;
        region = where;
        try {
            work.run();
        } finally {
            region = before;
        }
    }

    @Override
    public boolean isPrimaryThread() {
        return onMain() && (!folia || region != null);
    }

    @Override
    public boolean isGlobalTickThread() {
        return onMain() && (!folia || region == GLOBAL);
    }

    @Override
    public boolean isOwnedByCurrentRegion(Entity entity) {
        return onMain() && (!folia || region == entity.getWorld());
    }

    @Override
    public boolean isOwnedByCurrentRegion(Location location) {
        return onMain() && (!folia || region == location.getWorld());
    }

    // --- the state of the server ---

    int nextEntityId() {
        return nextEntityId++;
    }

    /** A world by name, made on demand. */
    StandInWorld world(String name) {
        return worlds.computeIfAbsent(name, n -> new StandInWorld(this, n));
    }

    StandInPlayer online(String name) {
        StandInPlayer p = players.get(name.toLowerCase(Locale.ROOT));
        if (p == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return p;
    }

    /** One tick of the moving entities: flying pearls and their riders. */
    void moveEntities() {
        for (StandInEntity e : new ArrayList<>(entities)) {
            e.move();
        }
    }

    // --- org.bukkit.Server ---

    @Override
    public String getName() {
        return "StandIn";
    }

    @Override
    public String getVersion() {
        return "git-StandIn (MC: " + version + ")";
    }

    @Override
    public String getBukkitVersion() {
        return version + "-R0.1-SNAPSHOT";
    }

    @Override
    public boolean getOnlineMode() {
        // Always offline mode here, where a real server reads this from its settings.
        return false;
    }

    @Override
    public int getMaxPlayers() {
        // A fixed 20 here, where a real server takes the limit from its settings.
        return 20;
    }

    @Override
    public org.bukkit.plugin.messaging.Messenger getMessenger() {
        return channels;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(players.values()));
    }

    @Override
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        // Returns the first prefix match in join order, whereas the Bukkit server picks the prefix
        // match whose name length is closest to the query.
        for (StandInPlayer p : players.values()) {
            if (p.getName().toLowerCase(Locale.ROOT).startsWith(lower)) {
                return p;
            }
        }
        return null;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (StandInPlayer p : players.values()) {
            if (p.getUniqueId().equals(id)) {
                return p;
            }
        }
        return null;
    }

    @Override
    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public World getWorld(String name) {
        // Case-sensitive here, unlike the real server, which looks world names up without regard
        // to case.
        return worlds.get(name);
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    @Override
    public PluginManager getPluginManager() {
        return plugins;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return clock;
    }

    @Override
    public CommandMap getCommandMap() {
        return commandMap;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** Runs a command line; an unknown one tells the sender so, a failing one logs the error. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        try {
            if (commandMap.dispatch(sender, commandLine)) {
                return true;
            }
        } catch (CommandException e) {
            sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
            logger.log(Level.SEVERE, "Command exception: /" + commandLine, e.getCause() != null ? e.getCause() : e);
            return false;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size <= 0 || size > 54 || size % 9 != 0) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, between 9 and 54 slots (got " + size + ")");
        }
        return new StandInInventory(this, InventoryType.CHEST, size, owner, title == null ? "Chest" : title);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return new StandInInventory(this, type, type.getDefaultSize(), owner, title);
    }

    @Override
    public BlockData createBlockData(Material material) {
        return StandInWorld.data(material);
    }

    @Override
    public ServerLinks getServerLinks() {
        return links;
    }

    @Override
    public GlobalRegionScheduler getGlobalRegionScheduler() {
        return clock;
    }

    @Override
    public RegionScheduler getRegionScheduler() {
        return clock;
    }

    @Override
    public AsyncScheduler getAsyncScheduler() {
        return clock;
    }
}
