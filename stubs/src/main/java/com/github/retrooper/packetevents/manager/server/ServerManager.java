package com.github.retrooper.packetevents.manager.server;

/** Stand-in for PacketEvents: ServerManager. */
public final class ServerManager {

    /** The stand-in server plays 1.21. */
    public ServerVersion getVersion() {
        return ServerVersion.V_1_21;
    }
}
