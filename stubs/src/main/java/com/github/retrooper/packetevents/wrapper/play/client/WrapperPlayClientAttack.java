package com.github.retrooper.packetevents.wrapper.play.client;

import com.github.retrooper.packetevents.event.PacketReceiveEvent;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;

/**
 * Stand-in for PacketEvents: WrapperPlayClientAttack, the attack packet of newer clients. A 1.21
 * client (the stand-in server's) attacks through WrapperPlayClientInteractEntity instead.
 */
public class WrapperPlayClientAttack extends PacketWrapper<WrapperPlayClientAttack> {

    private final int entityId;

    /** Reads the packet of the event, as the client side built it. */
    public WrapperPlayClientAttack(PacketReceiveEvent event) {
        this.entityId = ((WrapperPlayClientAttack) event.getLastUsedWrapper()).entityId;
    }

    public int getEntityId() {
        return entityId;
    }
}
