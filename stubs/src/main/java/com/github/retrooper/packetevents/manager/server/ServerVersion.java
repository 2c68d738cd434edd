package com.github.retrooper.packetevents.manager.server;

/** Stand-in for PacketEvents: ServerVersion, the versions that the plug-in compares with. */
public enum ServerVersion {
    // oldest first: the comparisons go by declaration order
    V_1_17, V_1_19, V_1_19_3, V_1_19_4, V_1_20_2, V_1_21, V_1_21_9;

    public boolean isNewerThanOrEquals(ServerVersion other) {
        return compareTo(other) >= 0;
    }

    public boolean isOlderThan(ServerVersion other) {
        return compareTo(other) < 0;
    }
}
