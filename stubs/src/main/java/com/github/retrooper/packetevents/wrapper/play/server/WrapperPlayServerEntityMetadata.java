package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.protocol.entity.data.EntityData;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.List;
import java.util.Optional;

import net.kyori.adventure.text.Component;

/** Stand-in for PacketEvents: WrapperPlayServerEntityMetadata. */
public class WrapperPlayServerEntityMetadata extends PacketWrapper<WrapperPlayServerEntityMetadata> {

    /**
     * These fields are kept only for toString, with no getters, whereas PacketEvents' wrapper
     * exposes the entity id and metadata list.
     */
    private final int entityId;
    private final List<EntityData<?>> entityMetadata;

    public WrapperPlayServerEntityMetadata(int entityId, List<EntityData<?>> entityMetadata) {
        this.entityId = entityId;
        this.entityMetadata = entityMetadata;
    }

    /** "id=<id> <index>=<value> ...", texts quoted, an empty optional as none. */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("id=").append(entityId);
        for (EntityData<?> d : entityMetadata) b.append(' ').append(d.getIndex()).append('=').append(value(d.getValue()));
        return b.toString();
    }

    private static String value(Object v) {
        if (v instanceof Optional) return ((Optional<?>) v).map(WrapperPlayServerEntityMetadata::value).orElse("none");
        if (v instanceof Component) return text((Component) v);
        return String.valueOf(v);
    }
}
