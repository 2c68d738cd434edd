package fr.lanvatix.hawn.utility;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.SQL;
import fr.lanvatix.hawn.utility.config.configs.ConfigGeneral;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLocaleChangeEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Per-player language: which shipped language pack a player reads. A player either follows the
 * server language, reads through their client locale, or keeps a choice of their own, stored in
 * their player data.
 */
public final class Lang {

    private Lang() {}

    /** The shipped language packs. */
    public static final List<String> CODES = Collections.unmodifiableList(Arrays.asList(
            "en_US", "fr_FR", "de_DE", "nl_NL", "es_ES", "it_IT", "pt_BR"));

    /** The cached choice of each player: empty when following the server language, absent while not loaded. */
    private static final Map<UUID, String> chosen = new ConcurrentHashMap<>();

    /** Players whose client locale is not known yet; they read the server language meanwhile. */
    private static final Set<UUID> waiting = ConcurrentHashMap.newKeySet();

    /** How long a join waits for the client to announce its locale. */
    private static final long WAIT_TICKS = 40L;

    /** Where the choice is stored, in the player file and in MySQL. */
    private static final String PATH  = "player_language.Value";
    private static final String TABLE = "player_language";

    /** Tracks the players' languages from join to quit. */
    public static final class Events implements Listener {

        @EventHandler(priority = EventPriority.LOW)
        public void onJoin(PlayerJoinEvent e) {
            Player player = e.getPlayer();
            // The saved choice is loaded before the locale check, so of() has it from the first
            // message on. A choice stored in MySQL reaches the player file first.
            syncFromMySQL(player.getUniqueId().toString());
            load(player);             // the saved choice

            // Only an en_us locale on servers older than 1.20.2 is treated as possibly
            // unannounced. Any other locale is taken as the client's real one.
            if (!Main.getInstance().getVersionUtils().isAtLeast(1, 20, 2)
                    && "en_us".equalsIgnoreCase(locale(player))) {
                UUID id = player.getUniqueId();
                waiting.add(id);

                // Before 1.20.2 an en_us locale may not be the client's real one yet: the server
                // language is used until the locale changes or the wait runs out.
                Tasks.later(player, () -> waiting.remove(id), WAIT_TICKS);
            }
        }

        /** The client announced its locale: it no longer has to wait. */
        @EventHandler(priority = EventPriority.MONITOR)
        public void onLocale(PlayerLocaleChangeEvent e) {
            // Also runs for players who were never waiting, which is harmless.
            waiting.remove(e.getPlayer().getUniqueId());
        }

        /** Drops the cached state of a leaving player. */
        @EventHandler(priority = EventPriority.MONITOR)
        public void onQuit(PlayerQuitEvent e) {
            Lang.forget(e.getPlayer());
        }
    }

    /** Whether players may read a language of their own; on by default. */
    public static boolean perPlayer() {
        // An unloaded general config leaves per-player languages on.
        return ConfigGeneral.getConfig() == null
                || ConfigGeneral.getConfig().getBoolean("Plugin.Language-Per-Player", true);
    }

    /** The server language, English when the configured one is not a shipped pack. */
    public static String server() {
        // An unknown or missing configured language falls back to English rather than null.
        String code = normalize(Main.LanguageType);
        return code == null ? "en_US" : code;
    }

    /**
     * The language for someone's messages: a player's own choice first, then their client
     * locale, the server language otherwise.
     */
    public static String of(CommandSender sender) {
        if (sender instanceof Player && perPlayer()) {
            Player player = (Player) sender;
            String choice = chosen.get(player.getUniqueId());

            // The isOnline check keeps offline players out of the cache, since only quitting
            // clears it.
            if (choice == null && player.isOnline()) {
                // not loaded yet, e.g. after a reload while players are online
                load(player);

                choice = chosen.get(player.getUniqueId());
            }

            // An empty choice means no own pack, so it falls through to the client locale.
            if (choice != null && !choice.isEmpty()) {
                return choice;
            }

            // the client locale is not known yet
            if (waiting.contains(player.getUniqueId())) {
                return server();
            }

            String client = fromLocale(locale(player));
            return client == null ? server() : client;
        }

        return server();
    }

    /** The client locale, or {@code null} where the server cannot tell it. */
    private static String locale(Player player) {
        try {
            // Catching Throwable, not just exceptions, means any failure here, errors included,
            // reads as an unknown locale.
            return player.getLocale();
        } catch (Throwable ignored) {
            return null;
        }
    }

    // The shipped packs
    // -----------------

    /** A shipped pack's proper code for a string of whatever case, or {@code null}. */
    public static String normalize(String code) {
        if (code == null) {
            return null;
        }

        for (String shipped : CODES) {
            // Trimmed and case-insensitive, so " FR_fr " gives "fr_FR".
            if (shipped.equalsIgnoreCase(code.trim())) {
                return shipped;
            }
        }

        return null;
    }

    /**
     * A client locale mapped onto a shipped pack: an exact match first, then the first pack of
     * the same language, {@code null} when none fits.
     */
    public static String fromLocale(String locale) {
        // A locale needs at least two characters for the language prefix, and substring(0, 2)
        // would throw on anything shorter.
        if (locale == null || locale.length() < 2) {
            return null;
        }

        String exact = normalize(locale);
        if (exact != null) {
            return exact;
        }

        // For example, "fr_CA" has no exact pack, so its prefix "fr" gives "fr_FR", and "pt_PT"
        // gives "pt_BR". When several packs share a prefix, the order of CODES decides.
        String language = locale.substring(0, 2).toLowerCase(Locale.ROOT);
        for (String shipped : CODES) {
            if (shipped.startsWith(language)) {
                return shipped;
            }
        }

        return null;
    }

    // Persistence
    // -----------

    /** Reads a player's saved choice into the cache. */
    public static void load(Player player) {
        // A missing entry reads as "", which normalize turns into null, just like an unknown saved
        // code.
        String saved = ConfigPlayerGet.getFile(player.getUniqueId().toString())
                .getString(PATH, "");
        String code  = normalize(saved);

        // Always stores a value, never null, so of() only loads once per player.
        chosen.put(player.getUniqueId(), code == null ? "" : code);
    }

    /** Forgets a player's cached state; the saved choice stays. */
    public static void forget(Player player) {
        chosen.remove(player.getUniqueId());
        waiting.remove(player.getUniqueId());
    }

    /** The player's own choice, empty when they follow the server language. */
    public static String choice(Player player) {
        String code = chosen.get(player.getUniqueId());
        return code == null ? "" : code;
    }

    /**
     * Records the player's own choice: empty follows the server language, a known code sets the
     * player's own pack, an unknown one is ignored.
     */
    public static void choose(Player player, String code) {
        // A blank code clears the choice to "". An unknown code normalizes to null and returns
        // before anything is written.
        String value = code == null || code.trim().isEmpty() ? "" : normalize(code);
        if (value == null) {
            return;
        }

        // The cache is updated first, so messages use the new pack even while the file and MySQL
        // writes follow.
        chosen.put(player.getUniqueId(), value);

        String uuid = player.getUniqueId().toString();
        ConfigPlayerGet.writeString(uuid, PATH, value);

        // The player file is always written; MySQL is written as well only when SQL is set up and
        // player data is not kept in YAML.
        if (Main.getInstance().getSql() != null
                && !Main.getInstance().getSql().useyamllistplayer) {
            // The table is created on first use.
            if (!SQL.tableExists(TABLE)) {
                SQL.createTable(TABLE, "player TEXT, player_UUID TEXT, Value TEXT");
            }

            if (SQL.exists("player_UUID", uuid, TABLE)) {
                // The name is rewritten with the value, so an existing row carries the player's
                // current name.
                SQL.set(TABLE, "Value", value, "player_UUID", uuid);
                SQL.set(TABLE, "player", player.getName(), "player_UUID", uuid);
            } else {
                SQL.insertData("player, player_UUID, Value", " '" + SQL.q(player.getName())
                        + "', '" + SQL.q(uuid) + "', '" + SQL.q(value) + "' ", TABLE);
            }
        }
    }

    /** Copies the cached MySQL value onto the player's file. */
    static void syncFromMySQL(String uuid) {
        String value = SQL.cachedValue(TABLE, "Value", uuid);
        // With nothing cached in MySQL, the file is left as it is.
        if (value != null) {
            ConfigPlayerGet.writeString(uuid, PATH, value);
        }
    }
}
