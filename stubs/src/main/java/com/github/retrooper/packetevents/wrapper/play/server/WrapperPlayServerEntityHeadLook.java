package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.wrapper.PacketWrapper;

/** Stand-in for PacketEvents: WrapperPlayServerEntityHeadLook. */
public class WrapperPlayServerEntityHeadLook extends PacketWrapper<WrapperPlayServerEntityHeadLook> {

    /**
     * Kept only for toString, without PacketEvents' getters.
     */
    private final int entityId;
    private final float headYaw;

    public WrapperPlayServerEntityHeadLook(int entityId, float headYaw) {
        this.entityId = entityId;
        this.headYaw = headYaw;
    }

    @Override
    public String toString() {
        return "id=" + entityId + " yaw=" + headYaw;
    }
}
