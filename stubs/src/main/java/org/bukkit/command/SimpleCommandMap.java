// Stand-in for the Bukkit API (org.bukkit.command.SimpleCommandMap): the labels of the server's commands.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.entity.Player;

public class SimpleCommandMap implements CommandMap {

    protected final Map<String, Command> knownCommands = new HashMap<>();
    private final Server server;

    public SimpleCommandMap(Server server) {
        this.server = server;
    }

    @Override
    public void registerAll(String fallbackPrefix, List<Command> commands) {
        for (Command command : commands) {
            register(fallbackPrefix, command);
        }
    }

    @Override
    public boolean register(String fallbackPrefix, Command command) {
        return register(command.getName(), fallbackPrefix, command);
    }

    /**
     * "prefix:label" always leads to the command; the plain label only when no other command
     * holds it as its own name. Aliases never take a label that is held.
     */
    public synchronized boolean register(String label, String fallbackPrefix, Command command) {
        label = label.toLowerCase(Locale.ROOT).trim();
        fallbackPrefix = fallbackPrefix.toLowerCase(Locale.ROOT).trim();
        boolean registered = put(label, fallbackPrefix, command, false);
        for (String alias : command.getAliases()) {
            // An alias whose plain label is taken stays in the command's alias list; Bukkit
            // removes such an alias from the list.
            put(alias.toLowerCase(Locale.ROOT).trim(), fallbackPrefix, command, true);
        }
        if (!registered) {
            command.setLabel(fallbackPrefix + ":" + label);
        }
        command.register(this);
        return registered;
    }

    private boolean put(String label, String prefix, Command command, boolean alias) {
        knownCommands.put(prefix + ":" + label, command);
        Command holder = knownCommands.get(label);
        if (holder != null && (alias || holder.getLabel().equals(label))) {
            return false;
        }
        if (!alias) {
            command.setLabel(label);
        }
        knownCommands.put(label, command);
        return true;
    }

    @Override
    public boolean dispatch(CommandSender sender, String commandLine) throws CommandException {
        String[] parts = commandLine.split(" ", -1);
        if (parts.length == 0) {
            return false;
        }
        String sentLabel = parts[0].toLowerCase(Locale.ROOT);
        Command target = getCommand(sentLabel);
        if (target == null) {
            return false;
        }
        try {
            target.execute(sender, sentLabel, Arrays.copyOfRange(parts, 1, parts.length));
        } catch (CommandException e) {
            throw e;
        } catch (Throwable t) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target, t);
        }
        return true;
    }

    @Override
    public synchronized Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ROOT));
    }

    /** A line without a space completes the labels the sender may use; else the command's arguments. */
    @Override
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        int space = commandLine.indexOf(' ');
        if (space < 0) {
            String typed = commandLine.toLowerCase(Locale.ROOT);
            List<String> labels = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<String, Command> e : knownCommands.entrySet()) {
                    if (e.getKey().startsWith(typed) && e.getValue().testPermissionSilent(sender)) {
                        labels.add((sender instanceof Player ? "/" : "") + e.getKey());
                    }
                }
            }
            labels.sort(String.CASE_INSENSITIVE_ORDER);
            return labels;
        }
        String sentLabel = commandLine.substring(0, space);
        Command target = getCommand(sentLabel);
        if (target == null || !target.testPermissionSilent(sender)) {
            return null;
        }
        String[] args = commandLine.substring(space + 1).split(" ", -1);
        try {
            return target.tabComplete(sender, sentLabel, args);
        } catch (CommandException e) {
            throw e;
        } catch (Throwable t) {
            throw new CommandException("Unhandled exception executing tab-completer for '" + commandLine + "' in " + target, t);
        }
    }

    @Override
    public Map<String, Command> getKnownCommands() {
        return knownCommands;
    }

    public Server getServer() {
        return server;
    }
}
