package com.github.retrooper.packetevents.protocol.player;

/** Stand-in for PacketEvents: InteractionHand. */
public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
