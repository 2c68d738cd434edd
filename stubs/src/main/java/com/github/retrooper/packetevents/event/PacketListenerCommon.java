package com.github.retrooper.packetevents.event;

/** Stand-in for PacketEvents: PacketListenerCommon, a listener with its priority. */
public abstract class PacketListenerCommon {

    private final PacketListenerPriority priority;

    protected PacketListenerCommon(PacketListenerPriority priority) {
        this.priority = priority;
    }

    public PacketListenerPriority getPriority() {
        return priority;
    }
}
