package com.github.retrooper.packetevents.protocol.entity.data;

import java.util.Optional;

import net.kyori.adventure.text.Component;

/** Stand-in for PacketEvents: EntityDataTypes, the metadata value kinds that the plug-in sends. */
public final class EntityDataTypes {

    /**
     * Each type here is an empty marker, whereas PacketEvents' types carry an id and a value
     * reader and writer.
     */
    public static final EntityDataType<Byte> BYTE = new EntityDataType<>();
    public static final EntityDataType<Boolean> BOOLEAN = new EntityDataType<>();
    public static final EntityDataType<Component> ADV_COMPONENT = new EntityDataType<>();
    public static final EntityDataType<Optional<Component>> OPTIONAL_ADV_COMPONENT =
            new EntityDataType<>();

    private EntityDataTypes() {}
}
