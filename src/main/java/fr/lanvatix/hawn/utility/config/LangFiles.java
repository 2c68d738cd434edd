package fr.lanvatix.hawn.utility.config;

import fr.lanvatix.hawn.utility.Lang;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The Messages files, per language, used by the commands to speak in the language of
 * the player. A translated file falls back on the server's file for every message it
 * does not contain.
 */
public final class LangFiles {

    private LangFiles() {}

    /**
     * The file of a command, for the languages which have one below
     * <i>Messages&#47;&lt;code&gt;&#47;</i>. The server's language maps to the server
     * configuration itself, and the missing keys of the other files are read from it.
     *
     * @param pl     the plugin where the file is searched
     * @param name   the file name of the command: 'lang.yml', 'help.yml'…
     * @param server the configuration of the server, taken when the player's language has
     *               no translated file
     */
    public static Map<String, YamlConfiguration> load(Plugin pl, String name, YamlConfiguration server) {
        Map<String, YamlConfiguration> byLanguage = new HashMap<>();
        String serverCode = Lang.server();

        for (String code : Lang.CODES) {
            // The server's language always maps to the server configuration itself.
            // Messages/<server code>/ is never read.
            if (code.equals(serverCode)) {
                byLanguage.put(code, server);
                continue;
            }

            File file = new File(pl.getDataFolder(), "Messages/" + code + "/" + name);
            // A language without its own file is absent from the map, and of() then answers with
            // the server configuration.
            if (!file.exists()) continue;

            YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
            // Any key missing from the translated file is read from the server configuration.
            config.setDefaults(server);
            byLanguage.put(code, config);
        }

        // Read-only: callers cannot add or replace languages in the returned map.
        return Collections.unmodifiableMap(byLanguage);
    }

    /**
     * The configuration of the server: the file of its language below <i>Messages&#47;</i> when it has
     * one, reading the English configuration for every message it lacks; the English one otherwise.
     */
    public static YamlConfiguration server(Plugin pl, String name, YamlConfiguration english) {
        File own = new File(pl.getDataFolder(), "Messages/" + Lang.server() + "/" + name);
        if (Lang.server().equals("en_US") || !own.exists()) return english;
        YamlConfiguration config = YamlConfiguration.loadConfiguration(own);
        config.setDefaults(english);
        return config;
    }

    /**
     * The configuration of a player: theirs when they speak a language which the command
     * knows, the one of the server otherwise.
     */
    public static YamlConfiguration of(Map<String, YamlConfiguration> byLanguage, YamlConfiguration server, CommandSender to) {
        // A null recipient or map gives the server configuration.
        if (to == null || byLanguage == null) return server;
        YamlConfiguration config = byLanguage.get(Lang.of(to));
        return config == null ? server : config;
    }

}
