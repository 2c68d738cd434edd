// Stand-in for the Bukkit API (org.bukkit.command.Command).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class Command {

    private final String name;
    private String label;
    private List<String> aliases;
    private CommandMap commandMap;
    protected String description;
    protected String usageMessage;
    private String permission;

    protected Command(String name) {
        this(name, "", "/" + name, new ArrayList<>());
    }

    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.label = name;
        this.description = description == null ? "" : description;
        this.usageMessage = usageMessage == null ? "/" + name : usageMessage;
        this.aliases = aliases == null ? new ArrayList<>() : new ArrayList<>(aliases);
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /** By default the names of the online players the sender can see that start with the last argument. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
        List<String> names = new ArrayList<>();
        if (args.length == 0) {
            return names;
        }
        String last = args[args.length - 1].toLowerCase(Locale.ROOT);
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getName().toLowerCase(Locale.ROOT).startsWith(last) && (!(sender instanceof Player) || ((Player) sender).canSee(p))) {
                names.add(p.getName());
            }
        }
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public boolean setLabel(String label) {
        if (commandMap != null) {
            return false;
        }
        this.label = label == null ? "" : label;
        return true;
    }

    public boolean register(CommandMap map) {
        if (commandMap != null && commandMap != map) {
            return false;
        }
        commandMap = map;
        return true;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public Command setAliases(List<String> aliases) {
        // This replaces the aliases even after the command is registered; in Bukkit the aliases in
        // use only change while the command is unregistered.
        this.aliases = new ArrayList<>(aliases);
        return this;
    }

    public String getDescription() {
        return description;
    }

    public Command setDescription(String description) {
        this.description = description == null ? "" : description;
        return this;
    }

    public String getUsage() {
        return usageMessage;
    }

    public Command setUsage(String usage) {
        this.usageMessage = usage == null ? "" : usage;
        return this;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /** Whether the sender has the command's permission (each of a ";" list is enough). */
    public boolean testPermissionSilent(CommandSender target) {
        if (permission == null || permission.isEmpty()) {
            return true;
        }
        for (String p : permission.split(";")) {
            if (target.hasPermission(p)) {
                return true;
            }
        }
        return false;
    }

    /** As testPermissionSilent, telling the sender when the permission is missing. */
    public boolean testPermission(CommandSender target) {
        if (testPermissionSilent(target)) {
            return true;
        }
        // This stub always sends this fixed text; Bukkit sends the command's own permission
        // message instead when one is set, and nothing when that message is empty.
        target.sendMessage("\u00a7cI'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
        return false;
    }

    @Override
    public String toString() {
        return getClass().getName() + "(" + name + ")";
    }
}
