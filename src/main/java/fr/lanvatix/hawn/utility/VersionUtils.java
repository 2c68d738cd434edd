package fr.lanvatix.hawn.utility;

import org.bukkit.Bukkit;

/** The version of Minecraft that the server runs, read from Bukkit.getBukkitVersion() (1.21.1-R0.1-SNAPSHOT). */
public class VersionUtils {

    private final int[] version = new int[3];

    public VersionUtils() {
        String[] parts = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
        for (int i = 0; i < Math.min(3, parts.length); i++) {
            try {
                version[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException ignored) {
                // 1.21 has no patch number: 0
            }
        }
    }

    public boolean isAtLeast(int major, int minor, int patch) {
        int[] wanted = {major, minor, patch};
        for (int i = 0; i < 3; i++) {
            if (version[i] != wanted[i]) return version[i] > wanted[i];
        }
        return true;
    }

    /** 113 for 1.13, 121 for every 1.21.x. */
    public int getSpigot_Version() {
        return version[0] * 100 + version[1];
    }
}
