package com.github.retrooper.packetevents.protocol.entity.type;

/** Stand-in for PacketEvents: EntityTypes, the entity kinds that the plug-in spawns. */
public final class EntityTypes {

    public static final EntityType PLAYER = define("PLAYER");
    public static final EntityType ARMOR_STAND = define("ARMOR_STAND");
    public static final EntityType TEXT_DISPLAY = define("TEXT_DISPLAY");

    private EntityTypes() {}

    /**
     * Builds a type that knows only its name, whereas PacketEvents' entity types also carry an id.
     */
    private static EntityType define(String name) {
        return new EntityType() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
