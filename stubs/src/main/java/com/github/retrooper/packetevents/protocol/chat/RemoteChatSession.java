package com.github.retrooper.packetevents.protocol.chat;

/** Stand-in for PacketEvents: RemoteChatSession, a player's chat signing session (none is ever sent). */
public class RemoteChatSession {
}
