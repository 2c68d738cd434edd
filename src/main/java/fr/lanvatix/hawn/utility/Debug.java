package fr.lanvatix.hawn.utility;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.utility.config.configs.ConfigGeneral;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

/** The errors that Hawn passes over, and the configuration warnings given once. */
public final class Debug {

    private Debug() {}

    /** Each hidden error since the start, once: "where: error". */
    private static final Set<String> hidden = Collections.synchronizedSet(new LinkedHashSet<>());
    private static final Set<String> warned = ConcurrentHashMap.newKeySet();

    /**
     * An error that Hawn goes on after: kept for /hawn debug, and written in the console with its
     * details when general.yml has Plugin.Debug: true.
     */
    public static void hidden(String where, Throwable error) {
        hidden.add(where + ": " + error);
        if (ConfigGeneral.getConfig() != null && ConfigGeneral.getConfig().getBoolean("Plugin.Debug")) {
            Main.getInstance().getLogger().log(Level.WARNING, "Hidden error (Plugin.Debug) in " + where, error);
        }
    }

    /** The hidden errors since the start, for /hawn debug. */
    public static List<String> errors() {
        synchronized (hidden) {
            return new ArrayList<>(hidden);
        }
    }

    /** true the first time only for this kind of warning at this place, so that it is written once. */
    public static boolean firstTime(String kind, String where) {
        return warned.add(kind + " " + where);
    }
}
