// Stand-in for the Bukkit API (org.bukkit.command.PluginCommandYamlParser): the commands of a plugin.yml.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import org.bukkit.plugin.Plugin;

public class PluginCommandYamlParser {

    public static List<Command> parse(Plugin plugin) {
        List<Command> commands = new ArrayList<>();
        Map<String, Map<String, Object>> map = plugin.getDescription().getCommands();
        // Names and aliases containing ':' are kept here, whereas Bukkit logs an error and skips
        // them.
        for (Map.Entry<String, Map<String, Object>> entry : map.entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey(), plugin);
            Map<String, Object> values = entry.getValue();
            if (values != null) {
                if (values.get("description") != null) {
                    command.setDescription(values.get("description").toString());
                }
                if (values.get("usage") != null) {
                    command.setUsage(values.get("usage").toString());
                }
                Object aliases = values.get("aliases");
                if (aliases instanceof Collection) {
                    List<String> list = new ArrayList<>();
                    for (Object alias : (Collection<?>) aliases) {
                        list.add(alias.toString());
                    }
                    command.setAliases(list);
                } else if (aliases != null) {
                    command.setAliases(List.of(aliases.toString()));
                }
                if (values.get("permission") != null) {
                    command.setPermission(values.get("permission").toString());
                }
            }
            commands.add(command);
        }
        return commands;
    }
}
