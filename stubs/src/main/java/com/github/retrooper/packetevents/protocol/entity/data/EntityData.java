package com.github.retrooper.packetevents.protocol.entity.data;

/** Stand-in for PacketEvents: EntityData, one metadata entry (index, kind, value). */
public class EntityData<T> {

    private final int index;
    private final T value;

    public EntityData(int index, EntityDataType<T> type, T value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public T getValue() {
        return value;
    }
}
