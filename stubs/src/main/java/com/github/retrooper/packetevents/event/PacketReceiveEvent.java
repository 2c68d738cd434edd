package com.github.retrooper.packetevents.event;

import com.github.retrooper.packetevents.protocol.packettype.PacketTypeCommon;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;

/**
 * Stand-in for PacketEvents: PacketReceiveEvent, a packet from a client. The packet itself comes
 * as the wrapper that the client side built; wrappers made from the event read their fields there.
 */
public final class PacketReceiveEvent {

    private final Object player;
    private final PacketTypeCommon packetType;
    private final PacketWrapper<?> packet;

    public PacketReceiveEvent(Object player, PacketTypeCommon packetType, PacketWrapper<?> packet) {
        this.player = player;
        this.packetType = packetType;
        this.packet = packet;
    }

    public PacketTypeCommon getPacketType() {
        return packetType;
    }

    @SuppressWarnings("unchecked")
    public <T> T getPlayer() {
        return (T) player;
    }

    public PacketWrapper<?> getLastUsedWrapper() {
        return packet;
    }
}
