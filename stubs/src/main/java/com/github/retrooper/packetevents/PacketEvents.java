package com.github.retrooper.packetevents;

/** Stand-in for PacketEvents: PacketEvents, the holder of the one API instance. */
public final class PacketEvents {

    private static final PacketEventsAPI API = new PacketEventsAPI();

    private PacketEvents() {}

    public static PacketEventsAPI getAPI() {
        return API;
    }
}
