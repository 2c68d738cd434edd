package com.github.retrooper.packetevents.protocol.entity.data;

/** Stand-in for PacketEvents: EntityDataType, the kind of value of a metadata entry. */
public final class EntityDataType<T> {

    EntityDataType() {}
}
