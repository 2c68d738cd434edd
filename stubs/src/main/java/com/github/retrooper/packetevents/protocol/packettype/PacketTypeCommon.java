package com.github.retrooper.packetevents.protocol.packettype;

/** Stand-in for PacketEvents: PacketTypeCommon, any packet type. */
public interface PacketTypeCommon {
}
