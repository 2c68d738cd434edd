package com.github.retrooper.packetevents.protocol.entity.type;

/** Stand-in for PacketEvents: EntityType, a kind of entity (its toString is its name). */
public interface EntityType {
}
