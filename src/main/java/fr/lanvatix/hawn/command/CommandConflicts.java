package fr.lanvatix.hawn.command;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.utility.config.configs.ConfigGeneral;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.PluginIdentifiableCommand;
import org.bukkit.plugin.Plugin;

/**
 * When a command of Hawn is also declared by another plugin, Hawn leaves the
 * plain label to that plugin (unless the config keeps it for Hawn), and
 * /hawn:label always is the command of Hawn. If the other plugin did not
 * start, Hawn gets back the command it left.
 */
public final class CommandConflicts {

    /** Label to declaring plugin, built once on the first lookup. */
    private static Map<String, String> declared;
    /** Our commands left to other plugins, by label, to give them back. */
    private static final Map<String, Command> ours = new HashMap<>();
    /** The command map the left commands were removed from. */
    private static CommandMap commandMap;
    /** The commands left to the other plugins. */
    private static final Map<String, String> yielded = new TreeMap<>();
    /** The commands of Hawn kept because the config told so. */
    private static final Map<String, String> kept = new TreeMap<>();
    /** The commands already held by another plugin or the server. */
    private static final Map<String, String> taken = new TreeMap<>();

    private CommandConflicts() {
    }

    /**
     * Called each time a command of Hawn is registered through the guarded
     * command map.
     */
    static synchronized void registered(CommandMap map, Command command) {
        // Labels are compared in lower case, as owner and keep store them, so /Spawn and /spawn
        // are one label.
        String label = command.getName().toLowerCase(Locale.ROOT);
        // Null when no other plugin declares the label or an alias in its plugin.yml; Hawn itself
        // is skipped by owner.
        String other = owner(label);
        Map<String, Command> known = known(map);
        if (other == null) {
            Command holder = known == null ? null : known.get(label);
            // No plugin declares the label, but the map may still hold another command under it;
            // that is only recorded in taken and nothing is moved. holder == command means the map
            // holds our own wrapped command.
            if (holder != null && holder != command) {
                taken.put(label, holder instanceof PluginIdentifiableCommand
                        ? ((PluginIdentifiableCommand) holder).getPlugin().getName() : "the server");
            }
            return;
        }
        // Keep wins over giving way: the plain label is set to Hawn's command even if the other
        // plugin already put its own there.
        if (keep().contains(label)) {
            kept.put(label, other);
            if (known != null) {
                known.put(label, command);
            }
            return;
        }
        // With giving way turned off nothing is recorded, so label() returns the plain label.
        if (!giveWay()) {
            return;
        }
        yielded.put(label, other);
        // The command and map are stored so afterStartup can put the command back under the plain
        // label.
        ours.put(label, command);
        commandMap = map;
        // Removed only when the plain label points to our command; an entry the other plugin
        // already holds is left alone.
        if (known != null && known.get(label) == command) {
            known.remove(label);
        }
    }

    /** Once all plugins are enabled: commands left to plugins that did not start are given back to Hawn. */
    public static synchronized void afterStartup() {
        if (yielded.isEmpty() || commandMap == null) {
            return;
        }
        Map<String, Command> known = known(commandMap);
        if (known == null) {
            return;
        }
        Map<String, String> back = new TreeMap<>();
        // Loops over a copy because entries are removed from yielded inside the loop.
        for (Map.Entry<String, String> e : new TreeMap<>(yielded).entrySet()) {
            // A declaring plugin that is not enabled now means the label goes back to Hawn; put
            // overwrites whatever holds it.
            if (!Bukkit.getPluginManager().isPluginEnabled(e.getValue())) {
                known.put(e.getKey(), ours.get(e.getKey()));
                yielded.remove(e.getKey());
                back.put(e.getKey(), e.getValue());
            }
        }
        if (!back.isEmpty()) {
            // Sorted and without duplicates, so a plugin that left two labels is named once.
            Set<String> plugins = new TreeSet<>(back.values());
            Main.getInstance().getLogger().info(back.size() + " command(s) given back to Hawn, because " + String.join(", ", plugins) + " did not start: /" + String.join(", /", back.keySet()));
        }
    }

    /** The plugin declaring this command (or alias). */
    static synchronized String owner(String label) {
        // Built on the first call only and never rebuilt, so plugins loaded later are not seen.
        if (declared == null) {
            declared = new HashMap<>();
            for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
                if (plugin == Main.getInstance()) {
                    continue;
                }
                Map<String, Map<String, Object>> commands;
                try {
                    // A plugin whose description cannot be read is skipped instead of stopping the
                    // scan.
                    commands = plugin.getDescription().getCommands();
                } catch (RuntimeException e) {
                    continue;
                }
                if (commands == null) {
                    continue;
                }
                for (Map.Entry<String, Map<String, Object>> c : commands.entrySet()) {
                    add(c.getKey(), plugin);
                    // Aliases in plugin.yml may be a list or a single value; both are read.
                    Object aliases = c.getValue() == null ? null : c.getValue().get("aliases");
                    if (aliases instanceof Collection) {
                        for (Object alias : (Collection<?>) aliases) {
                            add(String.valueOf(alias), plugin);
                        }
                    } else if (aliases != null) {
                        add(String.valueOf(aliases), plugin);
                    }
                }
            }
        }
        return declared.get(label.toLowerCase(Locale.ROOT));
    }

    /** Adds a label, the first declaring plugin keeps it. */
    private static void add(String label, Plugin plugin) {
        // The first plugin in getPlugins order keeps the label; later declarations are ignored.
        declared.putIfAbsent(label.toLowerCase(Locale.ROOT), plugin.getName());
    }

    private static boolean giveWay() {
        // True when the key is missing.
        return ConfigGeneral.getConfig().getBoolean("Plugin.Commands.Conflicts.Give-Way-To-Other-Plugins", true);
    }

    private static Set<String> keep() {
        Set<String> labels = new HashSet<>();
        for (String label : ConfigGeneral.getConfig().getStringList("Plugin.Commands.Conflicts.Keep-Hawn-Commands")) {
            // An entry such as "/Spawn " becomes "spawn", matching the lower-case labels.
            labels.add(label.replace("/", "").trim().toLowerCase(Locale.ROOT));
        }
        return labels;
    }

    /** The known commands of the map, read by its method or else by its field. */
    private static Map<String, Command> known(CommandMap map) {
        try {
            // A public getKnownCommands is used when present; otherwise the knownCommands field is
            // looked up in the class and its parents.
            Method method = map.getClass().getMethod("getKnownCommands");
            return (Map<String, Command>) method.invoke(map);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // no usable getKnownCommands: look for the field in the class and its parents
        }
        Class<?> c = map.getClass();
        while (c != null) {
            try {
                Field field = c.getDeclaredField("knownCommands");
                field.setAccessible(true);
                return (Map<String, Command>) field.get(map);
            } catch (NoSuchFieldException e) {
                // Not declared in this class: try the parent.
                c = c.getSuperclass();
            } catch (ReflectiveOperationException | RuntimeException e) {
                // Any other failure, such as access being refused, ends the search.
                break;
            }
        }
        Main.getInstance().getLogger().warning("The commands of the server could not be read: the commands of Hawn that another plugin has too are not left to it");
        // Callers treat null as: leave the server's commands unchanged.
        return null;
    }

    /** The label to type for the command of Hawn: prefixed when another plugin has the plain one. */
    public static synchronized String label(String command) {
        String lower = command.toLowerCase(Locale.ROOT);
        // Yielded or taken labels get the prefix, kept ones do not; the given case is kept, e.g.
        // "Spawn" yielded gives "hawn:Spawn".
        return yielded.containsKey(lower) || taken.containsKey(lower) ? "hawn:" + command : command;
    }

    /** The commands involved, with the plugin holding each one. */
    public static synchronized Map<String, String> yielded() {
        Map<String, String> all = new TreeMap<>(yielded);
        // A label in both maps shows the holder from taken.
        all.putAll(taken);
        return Collections.unmodifiableMap(all);
    }

    /** Lines describing the conflicting commands. */
    public static synchronized List<String> lines() {
        // Order is yielded, then taken, then kept, each sorted by label.
        List<String> lines = new ArrayList<>();
        for (Map.Entry<String, String> e : yielded.entrySet()) {
            lines.add("/" + e.getKey() + " is left to " + e.getValue() + ": the command of Hawn is /hawn:" + e.getKey()
                    + " (general.yml, Plugin.Commands.Conflicts.Keep-Hawn-Commands to keep it)");
        }
        for (Map.Entry<String, String> e : taken.entrySet()) {
            lines.add("/" + e.getKey() + " was taken first by " + e.getValue() + ": the command of Hawn is /hawn:" + e.getKey() + " (or remove it with DISABLE_THE_COMMAND_COMPLETELY)");
        }
        for (Map.Entry<String, String> e : kept.entrySet()) {
            // The other plugin's prefix is its name in lower case, e.g. plugin "MyPlugin" and
            // label "spawn" give /myplugin:spawn.
            lines.add("/" + e.getKey() + " is kept by Hawn (Keep-Hawn-Commands): the command of " + e.getValue() + " is /" + e.getValue().toLowerCase(Locale.ROOT) + ":" + e.getKey());
        }
        return lines;
    }
}
