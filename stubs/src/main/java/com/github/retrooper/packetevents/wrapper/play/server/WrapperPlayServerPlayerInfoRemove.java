package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/** Stand-in for PacketEvents: WrapperPlayServerPlayerInfoRemove, from 1.19.3. */
public class WrapperPlayServerPlayerInfoRemove extends PacketWrapper<WrapperPlayServerPlayerInfoRemove> {

    /**
     * Kept only for toString, with no getProfileIds as in PacketEvents.
     */
    private final List<UUID> profileIds;

    public WrapperPlayServerPlayerInfoRemove(List<UUID> profileIds) {
        this.profileIds = profileIds;
    }

    @Override
    public String toString() {
        return "uuids=" + profileIds.stream().map(String::valueOf).collect(Collectors.joining(","));
    }
}
