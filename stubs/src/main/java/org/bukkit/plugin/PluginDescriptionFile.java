// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile): what a plugin.yml declares.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {

    private final String name;
    private final String main;
    private final String version;
    private final Map<String, Map<String, Object>> commands;
    private final List<Permission> permissions = new ArrayList<>();

    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        this(read(stream));
    }

    @SuppressWarnings("unchecked")
    private PluginDescriptionFile(Map<?, ?> map) {
        // A missing name or main throws IllegalArgumentException, where Bukkit throws
        // InvalidDescriptionException; a missing version, which Bukkit refuses, becomes "null".
        if (map.get("name") == null || map.get("main") == null) {
            throw new IllegalArgumentException("plugin.yml needs a name and a main class");
        }
        name = map.get("name").toString();
        main = map.get("main").toString();
        version = String.valueOf(map.get("version"));
        commands = new LinkedHashMap<>();
        if (map.get("commands") instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("commands")).entrySet()) {
                Map<String, Object> values = new LinkedHashMap<>();
                if (e.getValue() instanceof Map) {
                    values.putAll((Map<String, Object>) e.getValue());
                }
                commands.put(e.getKey().toString(), values);
            }
        }
        // permissions: name -> default (true, false, op, not op), op when not given
        if (map.get("permissions") instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("permissions")).entrySet()) {
                Object value = e.getValue() instanceof Map ? ((Map<?, ?>) e.getValue()).get("default") : null;
                // Only true, false, op and not op parse; Bukkit also takes spellings such as notop
                // or !op, which throw here, and reads children, which are ignored.
                permissions.add(new Permission(e.getKey().toString(), value == null ? Permission.DEFAULT_PERMISSION
                        : PermissionDefault.valueOf(value.toString().toUpperCase(java.util.Locale.ROOT).replace(' ', '_'))));
            }
        }
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    private static Map<?, ?> read(InputStream stream) throws InvalidDescriptionException {
        try {
            Object yaml = new Yaml().load(stream);
            if (!(yaml instanceof Map)) {
                throw new InvalidDescriptionException("plugin.yml is not a map");
            }
            return (Map<?, ?>) yaml;
        } catch (RuntimeException e) {
            throw new InvalidDescriptionException(e, "plugin.yml cannot be read");
        }
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    public String getFullName() {
        return name + " v" + version;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
