package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.protocol.entity.data.EntityData;
import com.github.retrooper.packetevents.protocol.entity.type.EntityType;
import com.github.retrooper.packetevents.util.Vector3d;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.List;
import java.util.UUID;

/** Stand-in for PacketEvents: WrapperPlayServerSpawnLivingEntity (before 1.19). */
public class WrapperPlayServerSpawnLivingEntity extends PacketWrapper<WrapperPlayServerSpawnLivingEntity> {

    private final int entityId;
    private final EntityType entityType;
    private final Vector3d position;
    private final float yaw;
    private final float pitch;

    /**
     * Drops the UUID, head pitch, velocity and metadata, which PacketEvents' wrapper keeps.
     */
    public WrapperPlayServerSpawnLivingEntity(int entityId, UUID entityUUID, EntityType entityType,
            Vector3d position, float yaw, float pitch, float headPitch, Vector3d velocity,
            List<EntityData<?>> entityMetadata) {
        this.entityId = entityId;
        this.entityType = entityType;
        this.position = position;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public String toString() {
        return "id=" + entityId + " type=" + entityType + " at " + position + " yaw=" + yaw + " pitch=" + pitch;
    }
}
