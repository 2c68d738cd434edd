/*
 * Turns client packets that hit an entity into calls to Npcs.click, with true for a left click (an
 * attack) and false for a right click. register builds the listener, registers it and hands back
 * the result as a plain Object, which the caller keeps and later passes to unregister. Any
 * Throwable raised while handling a packet is swallowed, so a failed cast or wrapper never escapes
 * into the packet handling.
 */
package fr.lanvatix.hawn.modules.npcs;

import com.github.retrooper.packetevents.PacketEvents;
import com.github.retrooper.packetevents.event.PacketListenerAbstract;
import com.github.retrooper.packetevents.event.PacketListenerCommon;
import com.github.retrooper.packetevents.event.PacketListenerPriority;
import com.github.retrooper.packetevents.event.PacketReceiveEvent;
import com.github.retrooper.packetevents.protocol.packettype.PacketType;
import com.github.retrooper.packetevents.protocol.player.InteractionHand;
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientAttack;
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientInteractEntity;

import org.bukkit.entity.Player;

final class NpcClicks extends PacketListenerAbstract {

    /**
     * The constructor is private, so instances come only from register.
     */
    private NpcClicks() {
        super(PacketListenerPriority.NORMAL);
    }

    static Object register() {
        return PacketEvents.getAPI().getEventManager().registerListener(new NpcClicks());
    }

    /**
     * The handle is cast back to PacketListenerCommon, and anything thrown, including a
     * ClassCastException for a wrong object, is ignored.
     */
    static void unregister(Object listener) {
        try {
            PacketEvents.getAPI().getEventManager().unregisterListener((PacketListenerCommon) listener);
        } catch (Throwable ignored) {}
    }

    @Override
    public void onPacketReceive(PacketReceiveEvent event) {
        try {
            if (event.getPacketType() == PacketType.Play.Client.INTERACT_ENTITY) {
                WrapperPlayClientInteractEntity packet = new WrapperPlayClientInteractEntity(event);
                WrapperPlayClientInteractEntity.InteractAction action = packet.getAction();
                // ATTACK is a left click whatever the hand.
                if (action == WrapperPlayClientInteractEntity.InteractAction.ATTACK) {
                    Npcs.click((Player) event.getPlayer(), packet.getEntityId(), true);
                } else if (packet.getHand() == InteractionHand.MAIN_HAND) {
                    Npcs.click((Player) event.getPlayer(), packet.getEntityId(), false);
                }
            } else if (event.getPacketType() == PacketType.Play.Client.ATTACK) {
                Npcs.click((Player) event.getPlayer(), new WrapperPlayClientAttack(event).getEntityId(), true);
            }
        } catch (Throwable ignored) {}
    }

}
