/*
 * Turns a hologram into client-side packets through NpcPackets.send. Spawning sends the spawn
 * packet, then the metadata carrying the text; updates send the metadata alone; destroy removes
 * any number of ids in one packet. textDisplay tells the caller whether to use one text display or
 * one armor stand per line.
 */
package fr.lanvatix.hawn.modules.holograms;

import com.github.retrooper.packetevents.protocol.entity.type.EntityTypes;
import com.github.retrooper.packetevents.util.Vector3d;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerDestroyEntities;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerEntityMetadata;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerSpawnEntity;

import fr.lanvatix.hawn.modules.npcs.NpcPackets;

import java.util.Optional;
import java.util.UUID;

import org.bukkit.entity.Player;

/** The packets of the holograms: the text display and the armor stands are built as NpcPackets builds the names of the NPCs. */
final class HologramPackets {

    private HologramPackets() {}

    /** 1.19.4+: one text display holds every line. */
    static boolean textDisplay() {
        return NpcPackets.textDisplay();
    }

    static void spawnDisplay(Player p, int id, Hologram h, String text) {
        // Each spawn gets a new random UUID; the display sits at the hologram's stored position,
        // unrotated.
        NpcPackets.send(p, new WrapperPlayServerSpawnEntity(id, Optional.of(UUID.randomUUID()),
                EntityTypes.TEXT_DISPLAY, new Vector3d(h.x, h.y, h.z), 0f, 0f, 0f, 0, Optional.empty()));
        NpcPackets.send(p, new WrapperPlayServerEntityMetadata(id, NpcPackets.displayData(text, true)));
    }

    /** New text without a respawn. */
    static void updateDisplay(Player p, int id, String text) {
        // Spawning passes true to displayData and updating passes false, the only difference
        // between the two metadata packets.
        NpcPackets.send(p, new WrapperPlayServerEntityMetadata(id, NpcPackets.displayData(text, false)));
    }

    static void spawnStand(Player p, int id, double x, double y, double z, String line) {
        NpcPackets.spawnStand(p, id, new Vector3d(x, y, z), line);
    }

    static void updateStand(Player p, int id, String line) {
        NpcPackets.send(p, new WrapperPlayServerEntityMetadata(id, NpcPackets.standData(line, false)));
    }

    static void destroy(Player p, int[] ids) {
        NpcPackets.send(p, new WrapperPlayServerDestroyEntities(ids));
    }
}
