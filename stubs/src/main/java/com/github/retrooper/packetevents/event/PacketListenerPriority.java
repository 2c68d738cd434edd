package com.github.retrooper.packetevents.event;

/** Stand-in for PacketEvents: PacketListenerPriority, called first to last. */
public enum PacketListenerPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
