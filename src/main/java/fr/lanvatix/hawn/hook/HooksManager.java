package fr.lanvatix.hawn.hook;

import org.bukkit.Bukkit;

/** The plug-ins that Hawn works with when they are there. */
public final class HooksManager {

    private HooksManager() {}

    /** PlaceholderAPI is enabled: its placeholders are replaced too. */
    public static boolean papi() {
        return Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI");
    }

    /** LuckPerms is enabled: the ranks may come from its groups. */
    public static boolean luckPerms() {
        return Bukkit.getPluginManager().isPluginEnabled("LuckPerms");
    }
}
