package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.wrapper.PacketWrapper;

/** Stand-in for PacketEvents: WrapperPlayServerEntityRotation. */
public class WrapperPlayServerEntityRotation extends PacketWrapper<WrapperPlayServerEntityRotation> {

    private final int entityId;
    private final float yaw;
    private final float pitch;

    /**
     * onGround is dropped, whereas PacketEvents keeps it for the packet.
     */
    public WrapperPlayServerEntityRotation(int entityId, float yaw, float pitch, boolean onGround) {
        this.entityId = entityId;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public String toString() {
        return "id=" + entityId + " yaw=" + yaw + " pitch=" + pitch;
    }
}
