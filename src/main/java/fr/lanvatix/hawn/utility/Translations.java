package fr.lanvatix.hawn.utility;

import fr.lanvatix.hawn.Main;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Pieces of text chosen from the language of the player who sees them: the key
 * <code>{lang_&lt;key&gt;}</code> inside a menu or a message is replaced by the text which
 * this key carries in the player's language.
 * <p>
 * There is one file per language in <i>Translations&#47;&lt;code&gt;.yml</i>, and the default
 * keys are written into every file which lacks them. For a key which does not exist in a
 * language, it is the language of the server which answers, then English, then the name
 * of the key is left in the text.
 */
public final class Translations {

    private Translations() {}

    /**
     * "{lang_menu.title}" captures "menu.title". A dotted key is read as a YAML path.
     */
    private static final Pattern KEY = Pattern.compile("\\{lang_([A-Za-z0-9_.-]+)}");

    // language code to the keys of its file
    private static final Map<String, YamlConfiguration> files = new HashMap<>();

    public static synchronized void load() {
        files.clear();

        File folder = new File(Main.getInstance().getDataFolder(), "Translations");
        // If the folder cannot be made, the map stays empty: get() returns null and apply() leaves
        // every key as its bare name.
        if (!folder.exists() && !folder.mkdirs()) return;

        for (String code : Lang.CODES) {
            File file = new File(folder, code + ".yml");
            YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
            // A new file is always written, even when no default key is added, so it gets its
            // header.
            boolean changed = !file.exists();

            if (!file.exists()) {
                config.options().header(
                        "The texts of {lang_<key>} in " + code + " (see Plugin.Language-Per-Player in general.yml).\n"
                        + "Write {lang_<key>} in a menu, a scoreboard, the tab list or a message: each player sees the text of the key\n"
                        + "in their language. Add your own keys in every file of this folder.\n"
                        + "Documentation: https://docs.example/help/translating");
            }

            for (Map.Entry<String, String> e : DefaultTranslations.of(code).entrySet()) {
                // Values already in the file, edited ones included, are never overwritten.
                if (!config.isSet(e.getKey())) {
                    config.set(e.getKey(), e.getValue());
                    changed = true;
                }
            }

            if (changed) {
                try {
                    config.save(file);
                } catch (IOException e) {
                    Main.getInstance().getLogger()
                            .warning("Translations/" + file.getName() + " could not be written: " + e);
                }
            }

            files.put(code, config);
        }

        // The languages added by hand beside the ones of Hawn too.
        File[] others = folder.listFiles((dir, name) -> name.endsWith(".yml"));
        if (others != null) {
            for (File f : others) {
                // "pt_PT.yml" gives the code "pt_PT".
                String code = f.getName().substring(0, f.getName().length() - 4);
                // A code already loaded with its defaults keeps that config. Files added by hand
                // are loaded as they are, with no defaults added.
                files.putIfAbsent(code, YamlConfiguration.loadConfiguration(f));
            }
        }
    }

    /**
     * The text of the key in the given language, then in the language of the server, then
     * in English. null when no file knows this key.
     */
    public static String get(String key, String code) {
        for (String c : new String[]{code, Lang.server(), "en_US"}) {
            // A null code, such as an unknown language of the recipient, is skipped, and the next
            // language answers.
            YamlConfiguration config = c == null ? null : files.get(c);
            // isString: a section or a number under the key does not count as a text.
            if (config != null && config.isString(key)) return config.getString(key);
        }
        return null;
    }

    /**
     * The text with every <code>{lang_&lt;key&gt;}</code> replaced by the text of the matching
     * key, in the language of the player. The text which carries no key comes back as it is.
     *
     * @param to the recipient, null to take the server's language
     */
    public static String apply(String text, CommandSender to) {
        if (text == null || text.indexOf("{lang_") < 0) return text;

        String code = to == null ? Lang.server() : Lang.of(to);
        Matcher m = KEY.matcher(text);
        StringBuffer out = new StringBuffer();

        while (m.find()) {
            String value = get(m.group(1), code);
            // quoteReplacement keeps '$' and '\' in a translation literal. An unknown key is left
            // as its name without braces: "{lang_foo}" becomes "foo".
            m.appendReplacement(out, Matcher.quoteReplacement(
                    value == null ? m.group(1) : MessageUtils.colourTheStuff(value)));
        }
        m.appendTail(out);

        return out.toString();
    }
}
