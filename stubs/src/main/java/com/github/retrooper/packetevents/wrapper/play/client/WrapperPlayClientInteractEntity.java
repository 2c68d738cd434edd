package com.github.retrooper.packetevents.wrapper.play.client;

import com.github.retrooper.packetevents.event.PacketReceiveEvent;
import com.github.retrooper.packetevents.protocol.player.InteractionHand;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;

/** Stand-in for PacketEvents: WrapperPlayClientInteractEntity, a click on an entity. */
public class WrapperPlayClientInteractEntity extends PacketWrapper<WrapperPlayClientInteractEntity> {

    public enum InteractAction {
        INTERACT, ATTACK, INTERACT_AT
    }

    private final int entityId;
    private final InteractAction action;
    private final InteractionHand hand;

    /** Reads the packet of the event, as the client side built it. */
    public WrapperPlayClientInteractEntity(PacketReceiveEvent event) {
        // Copies the fields of the event's last used wrapper, which must be of this class, instead
        // of reading the packet's bytes as PacketEvents does.
        this((WrapperPlayClientInteractEntity) event.getLastUsedWrapper());
    }

    private WrapperPlayClientInteractEntity(WrapperPlayClientInteractEntity read) {
        this(read.entityId, read.action, read.hand);
    }

    public WrapperPlayClientInteractEntity(int entityId, InteractAction action, InteractionHand hand) {
        this.entityId = entityId;
        this.action = action;
        this.hand = hand;
    }

    public int getEntityId() {
        return entityId;
    }

    public InteractAction getAction() {
        return action;
    }

    public InteractionHand getHand() {
        return hand;
    }
}
