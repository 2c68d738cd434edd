/*
 * Rounds the Bukkit version down to the newest constant in this stub's short list, while
 * PacketEvents gives the exact release.
 */
package com.github.retrooper.packetevents.manager.server;

import org.bukkit.Bukkit;

/** Stand-in for PacketEvents: ServerManager. */
public final class ServerManager {

    /** The newest version not above the server's (Bukkit.getBukkitVersion(), 1.19.2-R0.1-SNAPSHOT gives V_1_19). */
    public ServerVersion getVersion() {
        int server = number(Bukkit.getBukkitVersion().split("-")[0]);
        ServerVersion found = null;
        for (ServerVersion v : ServerVersion.values()) {
            if (number(v.name().substring(2)) <= server) {
                found = v;
            }
        }
        if (found == null) {
            throw new IllegalStateException("The PacketEvents stand-in has no version up to " + Bukkit.getBukkitVersion());
        }
        return found;
    }

    /** 1.19.2 or 1_19_2 as 11902. */
    private static int number(String version) {
        String[] parts = version.split("[._]");
        int n = 0;
        for (int i = 0; i < 3; i++) {
            n = n * 100 + (i < parts.length ? Integer.parseInt(parts[i]) : 0);
        }
        return n;
    }
}
