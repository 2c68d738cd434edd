package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Stand-in for PacketEvents: WrapperPlayServerDestroyEntities. */
public class WrapperPlayServerDestroyEntities extends PacketWrapper<WrapperPlayServerDestroyEntities> {

    /**
     * Kept only for toString, with no getEntityIds as in PacketEvents.
     */
    private final int[] entityIds;

    public WrapperPlayServerDestroyEntities(int... entityIds) {
        this.entityIds = entityIds;
    }

    @Override
    public String toString() {
        return "ids=" + Arrays.stream(entityIds).mapToObj(String::valueOf).collect(Collectors.joining(","));
    }
}
