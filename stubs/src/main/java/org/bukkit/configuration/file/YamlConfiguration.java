// Stand-in for the Bukkit API: org.bukkit.configuration.file.YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

/**
 * A configuration in YAML (SnakeYAML): block style, two spaces, unicode kept readable. The
 * comment lines at the top of a file, up to a blank line, are its header.
 */
public class YamlConfiguration extends FileConfiguration {

    @Override
    public String saveToString() {
        DumperOptions dump = new DumperOptions();
        // The indent is fixed at 2 here; Bukkit takes it from options().indent().
        dump.setIndent(2);
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dump.setAllowUnicode(true);
        Representer representer = new Representer(dump) {
            {
                // Only sections get a mapping here; Bukkit's representer also writes
                // ConfigurationSerializable objects as maps tagged with a '==' key.
                multiRepresenters.put(ConfigurationSection.class, data -> representMapping(Tag.MAP,
                        ((ConfigurationSection) data).getValues(false), DumperOptions.FlowStyle.AUTO));
            }
        };
        String body = new Yaml(representer, dump).dump(getValues(false));
        if (body.equals("{}\n")) {
            body = "";
        }
        String header = options().header();
        if (header == null || header.isEmpty()) {
            return body;
        }
        StringBuilder out = new StringBuilder();
        for (String line : header.split("\n", -1)) {
            out.append(line.isEmpty() ? "#" : "# " + line).append('\n');
        }
        return out.append('\n').append(body).toString();
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        LoaderOptions load = new LoaderOptions();
        load.setMaxAliasesForCollections(Integer.MAX_VALUE);
        load.setCodePointLimit(Integer.MAX_VALUE);
        Object top;
        try {
            // A plain loader: a map with a '==' key stays a map here, where Bukkit's constructor
            // turns it back into a ConfigurationSerializable object.
            top = new Yaml(load).load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        } catch (ClassCastException e) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        if (top != null && !(top instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        map.clear();
        String header = header(contents);
        if (header != null) {
            options().header(header);
        }
        if (top != null) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) top).entrySet()) {
                if (e.getValue() instanceof Map) {
                    createSection(String.valueOf(e.getKey()), (Map<?, ?>) e.getValue());
                } else {
                    set(String.valueOf(e.getKey()), e.getValue());
                }
            }
        }
    }

    /** The leading comment lines when a blank line (or the end) follows them, else null. */
    private static String header(String contents) {
        String[] lines = contents.replace("\r", "").split("\n", -1);
        StringBuilder header = new StringBuilder();
        int i = 0;
        for (; i < lines.length && lines[i].startsWith("#"); i++) {
            String line = lines[i].substring(lines[i].startsWith("# ") ? 2 : 1);
            header.append(i == 0 ? "" : "\n").append(line);
        }
        return i > 0 && (i == lines.length || lines[i].trim().isEmpty()) ? header.toString() : null;
    }

    @Override
    public YamlConfigurationOptions options() {
        if (options == null) {
            options = new YamlConfigurationOptions();
        }
        return (YamlConfigurationOptions) options;
    }

    /** The file's configuration; a missing or unreadable file gives an empty one (logged). */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ignored) {
            // a new file: empty
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }
}
