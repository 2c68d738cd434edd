package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.protocol.entity.data.EntityData;
import com.github.retrooper.packetevents.protocol.world.Location;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.List;
import java.util.UUID;

/** Stand-in for PacketEvents: WrapperPlayServerSpawnPlayer (before 1.20.2). */
public class WrapperPlayServerSpawnPlayer extends PacketWrapper<WrapperPlayServerSpawnPlayer> {

    private final int entityId;
    private final Location location;

    /**
     * Drops the UUID and metadata, which PacketEvents keeps.
     */
    public WrapperPlayServerSpawnPlayer(int entityId, UUID uuid, Location location,
            List<EntityData<?>> entityMetadata) {
        this.entityId = entityId;
        this.location = location;
    }

    @Override
    public String toString() {
        return "id=" + entityId + " at " + location.getX() + " " + location.getY() + " " + location.getZ()
                + " yaw=" + location.getYaw() + " pitch=" + location.getPitch();
    }
}
