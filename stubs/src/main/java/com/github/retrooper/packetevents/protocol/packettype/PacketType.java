package com.github.retrooper.packetevents.protocol.packettype;

/** Stand-in for PacketEvents: PacketType, the client packets that the plug-in listens to. */
public final class PacketType {

    private PacketType() {}

    public static final class Play {

        private Play() {}

        public enum Client implements PacketTypeCommon {
            ATTACK, INTERACT_ENTITY
        }
    }
}
