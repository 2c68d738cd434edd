package standin;

import com.github.retrooper.packetevents.PacketEvents;
import com.github.retrooper.packetevents.event.PacketReceiveEvent;
import com.github.retrooper.packetevents.protocol.packettype.PacketType;
import com.github.retrooper.packetevents.protocol.player.InteractionHand;
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientInteractEntity;
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientInteractEntity.InteractAction;

import org.bukkit.entity.Player;

/**
 * Stand-in server: the packets a 1.21 client sends when it clicks an entity, handed to the
 * PacketEvents listeners (host lines "attack-entity" and "interact-entity").
 */
public final class ClientPackets {

    private ClientPackets() {}

    /** A left click on the entity. */
    public static void attack(Player p, int entityId) {
        receive(p, new WrapperPlayClientInteractEntity(entityId, InteractAction.ATTACK, InteractionHand.MAIN_HAND));
    }

    /** A right click on the entity with the main hand. */
    public static void interact(Player p, int entityId) {
        receive(p, new WrapperPlayClientInteractEntity(entityId, InteractAction.INTERACT, InteractionHand.MAIN_HAND));
    }

    private static void receive(Player p, WrapperPlayClientInteractEntity packet) {
        PacketEvents.getAPI().getEventManager().callEvent(
                new PacketReceiveEvent(p, PacketType.Play.Client.INTERACT_ENTITY, packet));
    }
}
