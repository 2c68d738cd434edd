package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.protocol.entity.type.EntityType;
import com.github.retrooper.packetevents.util.Vector3d;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.Optional;
import java.util.UUID;

/** Stand-in for PacketEvents: WrapperPlayServerSpawnEntity. */
public class WrapperPlayServerSpawnEntity extends PacketWrapper<WrapperPlayServerSpawnEntity> {

    private final int entityId;
    private final EntityType entityType;
    private final Vector3d position;
    private final float pitch;
    private final float yaw;

    /**
     * Drops the UUID, head yaw, data and velocity, which PacketEvents' wrapper keeps.
     */
    public WrapperPlayServerSpawnEntity(int entityId, Optional<UUID> uuid, EntityType entityType,
            Vector3d position, float pitch, float yaw, float headYaw, int data,
            Optional<Vector3d> velocity) {
        this.entityId = entityId;
        this.entityType = entityType;
        this.position = position;
        this.pitch = pitch;
        this.yaw = yaw;
    }

    @Override
    public String toString() {
        return "id=" + entityId + " type=" + entityType + " at " + position + " yaw=" + yaw + " pitch=" + pitch;
    }
}
