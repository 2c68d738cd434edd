package com.github.retrooper.packetevents.event;

/** Stand-in for PacketEvents: PacketListenerAbstract, told of every packet a client sends. */
public abstract class PacketListenerAbstract extends PacketListenerCommon {

    protected PacketListenerAbstract(PacketListenerPriority priority) {
        super(priority);
    }

    public void onPacketReceive(PacketReceiveEvent event) {}
}
