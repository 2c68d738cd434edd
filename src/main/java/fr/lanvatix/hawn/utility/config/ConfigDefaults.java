package fr.lanvatix.hawn.utility.config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The merge that every config holder ends with: the values of the file win, the default keys (and
 * the header) which the file lacks are added, and the file is written when it is new or completed.
 */
public final class ConfigDefaults {

    private ConfigDefaults() {}

    /**
     * @param file     the file of the holder
     * @param loaded   what was read from the file, empty when it does not exist yet
     * @param defaults the defaults that the holder built
     * @return the config that the holder answers from now on
     */
    public static YamlConfiguration apply(File file, YamlConfiguration loaded, YamlConfiguration defaults) {
        // A file with text but no key could not be read: it is left for its owner to mend, not
        // replaced by the defaults, which serve until then.
        boolean unreadable = file.length() > 0 && loaded.getKeys(false).isEmpty();
        boolean changed = !file.exists();
        String header = loaded.options().header();
        String wanted = defaults.options().header();
        if ((header == null || header.isEmpty()) && wanted != null && !wanted.isEmpty()) {
            loaded.options().header(wanted);
            changed = true;
        }
        // A value of the file where the defaults hold a section keeps its place, children included.
        List<String> kept = new ArrayList<>();

        for (String key : defaults.getKeys(true)) {
            if (below(key, kept)) continue;
            if (loaded.isSet(key)) {
                if (!loaded.isConfigurationSection(key)) kept.add(key);
                continue;
            }
            if (defaults.isConfigurationSection(key)) {
                // An empty section of the defaults is written as it is, the others through their keys.
                if (defaults.getConfigurationSection(key).getKeys(false).isEmpty()) {
                    loaded.createSection(key);
                    changed = true;
                }
                continue;
            }
            loaded.set(key, defaults.get(key));
            changed = true;
        }

        if (changed && !unreadable) {
            file.getAbsoluteFile().getParentFile().mkdirs();
            try {
                loaded.save(file);
            } catch (IOException e) {
                Bukkit.getLogger().warning("Hawn | " + file.getName() + " could not be written: " + e);
            }
        }
        return loaded;
    }

    private static boolean below(String key, List<String> kept) {
        for (String k : kept) {
            if (key.startsWith(k + ".")) return true;
        }
        return false;
    }
}
