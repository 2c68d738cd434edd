// Stand-in for the Bukkit API: org.bukkit.configuration.MemorySection.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A section kept in memory: its keys in insertion order, sub-sections as MemorySection values.
 * A value missing here is read from the root's defaults at the same full path.
 */
public class MemorySection implements ConfigurationSection {

    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final Configuration root;
    private final String fullPath;

    /** The root section: only a Configuration is its own root. */
    protected MemorySection() {
        if (!(this instanceof Configuration)) {
            throw new IllegalStateException("Cannot construct a root MemorySection when not a Configuration");
        }
        this.root = (Configuration) this;
        this.fullPath = "";
    }

    /**
     * Unlike Bukkit, which throws IllegalArgumentException for a null parent or path, this
     * constructor checks neither.
     */
    protected MemorySection(ConfigurationSection parent, String path) {
        this.root = parent.getRoot();
        this.fullPath = parent.getCurrentPath().isEmpty() ? path : parent.getCurrentPath() + "." + path;
    }

    /** The path of a key of this section, from the root. */
    private String full(String key) {
        return fullPath.isEmpty() ? key : fullPath + "." + key;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        ConfigurationSection defaults = root.options().copyDefaults() ? getDefaultSection() : null;
        if (defaults != null) {
            keys.addAll(defaults.getKeys(deep));
        }
        keys.addAll(getValues(deep, false).keySet());
        return keys;
    }

    @Override
    public Map<String, Object> getValues(boolean deep) {
        return getValues(deep, true);
    }

    private Map<String, Object> getValues(boolean deep, boolean withDefaults) {
        Map<String, Object> values = new LinkedHashMap<>();
        ConfigurationSection defaults = withDefaults && root.options().copyDefaults() ? getDefaultSection() : null;
        if (defaults != null) {
            values.putAll(defaults.getValues(deep));
        }
        collect(values, this, "", deep);
        return values;
    }

    private static void collect(Map<String, Object> out, MemorySection section, String prefix, boolean deep) {
        for (Map.Entry<String, Object> e : section.map.entrySet()) {
            out.put(prefix + e.getKey(), e.getValue());
            if (deep && e.getValue() instanceof MemorySection) {
                collect(out, (MemorySection) e.getValue(), prefix + e.getKey() + ".", true);
            }
        }
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public boolean isSet(String path) {
        return root.options().copyDefaults() ? contains(path) : get(path, null) != null;
    }

    @Override
    public String getCurrentPath() {
        return fullPath;
    }

    @Override
    public Configuration getRoot() {
        return root;
    }

    @Override
    public Object get(String path) {
        return get(path, getDefault(path));
    }

    @Override
    public Object get(String path, Object def) {
        if (path.isEmpty()) {
            return this;
        }
        MemorySection section = this;
        String key = path;
        int dot;
        // Paths here always split at '.'; Bukkit splits at the root's options().pathSeparator(),
        // which is '.' only by default.
        while ((dot = key.indexOf('.')) >= 0) {
            Object child = section.map.get(key.substring(0, dot));
            if (!(child instanceof MemorySection)) {
                return def;
            }
            section = (MemorySection) child;
            key = key.substring(dot + 1);
        }
        Object value = section.map.get(key);
        return value == null ? def : value;
    }

    /** The section holding the last key of a path, made on the way when make is true. */
    private MemorySection holder(String path, boolean make) {
        MemorySection section = this;
        int dot;
        String key = path;
        while ((dot = key.indexOf('.')) >= 0) {
            String name = key.substring(0, dot);
            Object child = section.map.get(name);
            if (!(child instanceof MemorySection)) {
                if (!make) {
                    return null;
                }
                child = new MemorySection(section, name);
                section.map.put(name, child);
            }
            section = (MemorySection) child;
            key = key.substring(dot + 1);
        }
        return section;
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    @Override
    public void set(String path, Object value) {
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Cannot set to an empty path");
        }
        MemorySection section = holder(path, value != null);
        if (section == null) {
            return;
        }
        if (value == null) {
            section.map.remove(last(path));
        } else {
            section.map.put(last(path), value);
        }
    }

    @Override
    public ConfigurationSection createSection(String path) {
        // An empty path isn't rejected here: holder gives this section and the new section is
        // stored under the key "", while Bukkit throws IllegalArgumentException.
        MemorySection section = holder(path, true);
        MemorySection created = new MemorySection(section, last(path));
        section.map.put(last(path), created);
        return created;
    }

    @Override
    public ConfigurationSection createSection(String path, Map<?, ?> map) {
        ConfigurationSection section = createSection(path);
        for (Map.Entry<?, ?> e : map.entrySet()) {
            if (e.getValue() instanceof Map) {
                section.createSection(e.getKey().toString(), (Map<?, ?>) e.getValue());
            } else {
                section.set(e.getKey().toString(), e.getValue());
            }
        }
        return section;
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public String getString(String path, String def) {
        Object value = get(path, def);
        return value == null ? def : value.toString();
    }

    @Override
    public boolean isString(String path) {
        return get(path) instanceof String;
    }

    @Override
    public int getInt(String path) {
        return getInt(path, getDefault(path) instanceof Number ? ((Number) getDefault(path)).intValue() : 0);
    }

    @Override
    public int getInt(String path, int def) {
        Object value = get(path, def);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    @Override
    public boolean isInt(String path) {
        return get(path) instanceof Integer;
    }

    @Override
    public boolean getBoolean(String path) {
        return getBoolean(path, getDefault(path) instanceof Boolean && (Boolean) getDefault(path));
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        Object value = get(path, def);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    @Override
    public double getDouble(String path) {
        return getDouble(path, getDefault(path) instanceof Number ? ((Number) getDefault(path)).doubleValue() : 0);
    }

    @Override
    public double getDouble(String path, double def) {
        Object value = get(path, def);
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }

    @Override
    public long getLong(String path) {
        return getLong(path, getDefault(path) instanceof Number ? ((Number) getDefault(path)).longValue() : 0);
    }

    public long getLong(String path, long def) {
        Object value = get(path, def);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    @Override
    public List<?> getList(String path) {
        Object def = getDefault(path);
        return getList(path, def instanceof List ? (List<?>) def : null);
    }

    public List<?> getList(String path, List<?> def) {
        Object value = get(path, def);
        return value instanceof List ? (List<?>) value : def;
    }

    @Override
    public boolean isList(String path) {
        return get(path) instanceof List;
    }

    /** Strings, numbers, booleans and characters of the list, as text. */
    @Override
    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) {
            for (Object o : list) {
                if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
                    out.add(String.valueOf(o));
                }
            }
        }
        return out;
    }

    /**
     * The section at the path; a section that only the defaults hold is created here (empty, its
     * values then read from the defaults).
     */
    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path, null);
        if (value != null) {
            return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
        }
        return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
    }

    @Override
    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    /** The defaults' section at the same full path, or null. */
    public ConfigurationSection getDefaultSection() {
        Configuration defaults = root.getDefaults();
        return defaults != null && defaults.isConfigurationSection(fullPath)
                ? defaults.getConfigurationSection(fullPath) : null;
    }

    @Override
    public void addDefault(String path, Object value) {
        root.addDefault(full(path), value);
    }

    /** The defaults' value at the same full path, or null. */
    protected Object getDefault(String path) {
        Configuration defaults = root.getDefaults();
        return defaults == null ? null : defaults.get(full(path));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + fullPath + "', root='" + root.getClass().getSimpleName() + "']";
    }
}
