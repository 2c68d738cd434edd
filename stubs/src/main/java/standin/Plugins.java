// Stand-in server: its plugin manager (org.bukkit.plugin.PluginManager): the plugins, the event bus (@EventHandler
// methods by priority, ignoreCancelled) and the registered permissions; and the server's stand-in plug-ins.
package standin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Plugins implements PluginManager {

    private final StandInServer server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, Permission> permissions = new LinkedHashMap<>();

    Plugins(StandInServer server) {
        this.server = server;
    }

    /** One @EventHandler method of a registered listener. */
    private static final class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;
        final Class<?> type;
        final EventHandler annotation;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.type = method.getParameterTypes()[0];
            this.annotation = method.getAnnotation(EventHandler.class);
        }
    }

    void add(Plugin plugin) {
        plugins.put(plugin.getName().toLowerCase(Locale.ROOT), plugin);
        plugin.onLoad();
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    /** Registers the commands of its plugin.yml, then enables it; a plugin that throws is disabled again. */
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        List<Command> commands = PluginCommandYamlParser.parse(plugin);
        if (plugin instanceof StandIn) {
            for (Command command : commands) {
                ((StandIn) plugin).answer((PluginCommand) command);
            }
        }
        server.commandMap.registerAll(plugin.getName(), commands);
        // A permission that is already defined is skipped silently here, while CraftBukkit tries
        // to add each one and logs a warning for a duplicate.
        plugin.getDescription().getPermissions().stream().filter(p -> getPermission(p.getName()) == null).forEach(this::addPermission);
        plugin.getLogger().info("Enabling " + plugin.getDescription().getFullName());
        try {
            enabled(plugin, true);
        } catch (Throwable t) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", t);
            // A failing plug-in is disabled here and gets no PluginEnableEvent, while Bukkit's
            // Java plug-in loader logs the same error and still calls PluginEnableEvent.
            disablePlugin(plugin);
            return;
        }
        callEvent(new PluginEnableEvent(plugin));
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
        try {
            enabled(plugin, false);
        } catch (Throwable t) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", t);
        }
        // The event comes after the plug-in is marked disabled, so callEvent skips that plug-in's
        // own handlers, while Bukkit's loader calls PluginDisableEvent before setEnabled(false).
        callEvent(new PluginDisableEvent(plugin));
        server.clock.cancelAll(plugin);
        synchronized (handlers) {
            handlers.removeIf(h -> h.plugin == plugin);
        }
    }

    private static void enabled(Plugin plugin, boolean on) {
        if (plugin instanceof JavaPlugin) {
            ((JavaPlugin) plugin).setEnabled(on);
        } else {
            ((StandIn) plugin).enabled = on;
        }
    }

    /**
     * Each handler of the event's handler list, by priority then by registration: the list of the event's class or of
     * its nearest parent that declares getHandlerList (a PlayerTeleportEvent is not a PlayerMoveEvent's).
     */
    @Override
    public void callEvent(Event event) {
        // There is no thread check here, while Bukkit throws IllegalStateException when a
        // synchronous event is called off the main thread.
        Class<?> list = event.getClass();
        while (Arrays.stream(list.getDeclaredMethods()).noneMatch(m -> m.getName().equals("getHandlerList"))) {
            list = list.getSuperclass();
        }
        List<Handler> called = new ArrayList<>();
        synchronized (handlers) {
            for (Handler h : handlers) {
                // Only handlers whose parameter is exactly that class match, while Bukkit serves a
                // handler for a subclass without its own list through the parent's list.
                if (h.type == list) {
                    called.add(h);
                }
            }
        }
        called.sort(Comparator.comparingInt(h -> h.annotation.priority().ordinal()));
        for (Handler h : called) {
            if (!h.plugin.isEnabled()
                    || h.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + h.plugin.getDescription().getFullName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            // Bukkit throws IllegalPluginAccessException here, with the same message.
            throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        }
        Set<Method> methods = new HashSet<>();
        Collections.addAll(methods, listener.getClass().getMethods());
        Collections.addAll(methods, listener.getClass().getDeclaredMethods());
        List<Method> sorted = new ArrayList<>(methods);
        sorted.sort(Comparator.comparing(Method::getName));
        synchronized (handlers) {
            for (Method m : sorted) {
                // A handler whose parameter is not an Event is skipped silently, while Bukkit logs
                // it as an invalid EventHandler method signature.
                if (m.isAnnotationPresent(EventHandler.class) && !m.isBridge() && !m.isSynthetic()
                        && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    m.setAccessible(true);
                    handlers.add(new Handler(plugin, listener, m));
                }
            }
        }
    }

    @Override
    public Permission getPermission(String name) {
        return permissions.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public void addPermission(Permission permission) {
        String name = permission.getName().toLowerCase(Locale.ROOT);
        if (permissions.containsKey(name)) {
            throw new IllegalArgumentException("The permission " + name + " is already defined!");
        }
        permissions.put(name, permission);
    }

    @Override
    public void removePermission(String name) {
        permissions.remove(name.toLowerCase(Locale.ROOT));
    }

    /**
     * A stand-in plug-in of the server (packetevents, PlaceholderAPI, or one declaring a command): its command answers
     * "<name>: /<label> <args>" to the sender.
     */
    static final class StandIn implements Plugin {
        private final StandInServer server;
        private final PluginDescriptionFile description;
        private final Logger logger;
        boolean enabled;
        /** false for a plug-in that does not start with the server. */
        boolean starts = true;

        StandIn(StandInServer server, String name, String command) {
            this.server = server;
            String yml = "name: " + name + "\nversion: '1.0'\nmain: standin.Plugins\n"
                    + (command == null ? "" : "commands:\n  " + command + ":\n    description: The command of " + name + "\n");
            try {
                description = new PluginDescriptionFile(new ByteArrayInputStream(yml.getBytes(StandardCharsets.UTF_8)));
            } catch (InvalidDescriptionException e) {
                throw new IllegalArgumentException(e);
            }
            logger = Console.logger(name);
        }

        /** What its declared command does. */
        void answer(PluginCommand command) {
            command.setExecutor((CommandSender sender, Command c, String label, String[] args) -> {
                sender.sendMessage(getName() + ": /" + label + (args.length == 0 ? "" : " " + String.join(" ", args)));
                return true;
            });
        }

        @Override
        public File getDataFolder() {
            return new File(server.dir, "plugins/" + getName());
        }

        @Override
        public PluginDescriptionFile getDescription() {
            return description;
        }

        @Override
        public Server getServer() {
            return server;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void onLoad() {
        }

        @Override
        public void onEnable() {
        }

        @Override
        public void onDisable() {
        }

        @Override
        public Logger getLogger() {
            return logger;
        }

        @Override
        public String getName() {
            return description.getName();
        }
    }
}
