/*
 * Builds the PacketEvents packets that show one viewer a fake player body with name lines above
 * it, turn it, rewrite its text and take it all down again. The wrapper and metadata indexes are
 * picked from the server version on every call, and the class holds no state of its own.
 * Npcs.update drives it: spawn, then spawnName, then later unlist, look and updateName while the
 * player is near, and destroy when they leave. spawnName and destroy must agree on entity ids: the
 * name entities always take the ids just below the body's id.
 */
package fr.lanvatix.hawn.modules.npcs;

import com.github.retrooper.packetevents.PacketEvents;
import com.github.retrooper.packetevents.manager.server.ServerVersion;
import com.github.retrooper.packetevents.protocol.entity.data.EntityData;
import com.github.retrooper.packetevents.protocol.entity.data.EntityDataTypes;
import com.github.retrooper.packetevents.protocol.entity.type.EntityTypes;
import com.github.retrooper.packetevents.protocol.player.GameMode;
import com.github.retrooper.packetevents.protocol.player.TextureProperty;
import com.github.retrooper.packetevents.protocol.player.UserProfile;
import com.github.retrooper.packetevents.protocol.world.Location;
import com.github.retrooper.packetevents.util.Vector3d;
import com.github.retrooper.packetevents.util.adventure.AdventureSerializer;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerDestroyEntities;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerEntityHeadLook;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerEntityMetadata;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerEntityRotation;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerPlayerInfo;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerPlayerInfoRemove;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerPlayerInfoUpdate;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerSpawnEntity;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerSpawnLivingEntity;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerSpawnPlayer;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerTeams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Player;

/** All PacketEvents calls live here, those of the holograms too (HologramPackets). */
public final class NpcPackets {

    private NpcPackets() {}

    /**
     * Reads the server version on each call, so every version branch below checks it again rather
     * than caching it.
     */
    private static ServerVersion version() {
        return PacketEvents.getAPI().getServerManager().getVersion();
    }

    /**
     * Every packet here goes to the single player p; nothing is broadcast, so each viewer gets its
     * own copy of the NPC.
     */
    public static void send(Player p, PacketWrapper<?> packet) {
        PacketEvents.getAPI().getPlayerManager().sendPacket(p, packet);
    }

    /** 1.19.3+ uses the new actions based player info packet. */
    static boolean modernInfo() {
        return version().isNewerThanOrEquals(ServerVersion.V_1_19_3);
    }

    /**
     * A texture property is added only when skinValue is non-empty, and an empty signature is
     * passed as null. Without a skin the profile carries an empty texture list.
     */
    private static UserProfile profile(Npc n) {
        List<TextureProperty> textures = new ArrayList<>();
        if (!n.skinValue.isEmpty()) {
            textures.add(new TextureProperty("textures", n.skinValue,
                    n.skinSignature.isEmpty() ? null : n.skinSignature));
        }
        return new UserProfile(n.uuid, n.profileName, textures);
    }

    // Spawn the NPC
    static void spawn(Player p, Npc n) {
        // hide the body's own nametag
        WrapperPlayServerTeams.ScoreBoardTeamInfo info = new WrapperPlayServerTeams.ScoreBoardTeamInfo(
                Component.empty(), Component.empty(), Component.empty(),
                WrapperPlayServerTeams.NameTagVisibility.NEVER,
                WrapperPlayServerTeams.CollisionRule.NEVER,
                NamedTextColor.WHITE,
                WrapperPlayServerTeams.OptionData.NONE);
        // The team's only entry is profileName, so NEVER name tag visibility hides the body's own
        // tag. destroy later removes the team under the same team(n) name.
        send(p, new WrapperPlayServerTeams(team(n), WrapperPlayServerTeams.TeamMode.CREATE,
                info, n.profileName));

        // On the modern packet the entry is added with its listed flag false under UPDATE_LISTED,
        // which is why unlist has nothing to do on these versions.
        if (modernInfo()) {
            WrapperPlayServerPlayerInfoUpdate.PlayerInfo entry =
                    new WrapperPlayServerPlayerInfoUpdate.PlayerInfo(profile(n), false, 0,
                            GameMode.SURVIVAL, null, null);
            send(p, new WrapperPlayServerPlayerInfoUpdate(
                    EnumSet.of(WrapperPlayServerPlayerInfoUpdate.Action.ADD_PLAYER,
                            WrapperPlayServerPlayerInfoUpdate.Action.UPDATE_LISTED),
                    entry));
        } else {
            // The legacy ADD_PLAYER entry stays in the tab list until unlist sends REMOVE_PLAYER,
            // which Npcs.update schedules 40 ticks after the spawn.
            send(p, new WrapperPlayServerPlayerInfo(
                    WrapperPlayServerPlayerInfo.Action.ADD_PLAYER,
                    new WrapperPlayServerPlayerInfo.PlayerData(null, profile(n),
                            GameMode.SURVIVAL, 0)));
        }

        // From 1.20.2 the body is spawned with the generic spawn entity packet, with yaw passed
        // again as head yaw. Older servers use the player spawn packet, which takes a Location.
        if (version().isNewerThanOrEquals(ServerVersion.V_1_20_2)) {
            send(p, new WrapperPlayServerSpawnEntity(n.entityId, Optional.of(n.uuid),
                    EntityTypes.PLAYER, new Vector3d(n.x, n.y, n.z),
                    n.pitch, n.yaw, n.yaw, 0, Optional.empty()));
        } else {
            @SuppressWarnings("deprecation")
            WrapperPlayServerSpawnPlayer spawn = new WrapperPlayServerSpawnPlayer(n.entityId, n.uuid,
                    new Location(n.x, n.y, n.z, n.yaw, n.pitch), new ArrayList<>());
            send(p, spawn);
        }

        // turn on every skin layer (jacket, sleeves, legs, cape + hat)
        int index = version().isOlderThan(ServerVersion.V_1_17) ? 16
                : (version().isOlderThan(ServerVersion.V_1_21_9) ? 17 : 16);
        // The index comes from the line above: 16 before 1.17, 17 from 1.17 up to but not
        // including 1.21.9, and 16 again after that.
        List<EntityData<?>> data = new ArrayList<>();
        data.add(new EntityData(index, EntityDataTypes.BYTE, (byte) 0x7f));
        send(p, new WrapperPlayServerEntityMetadata(n.entityId, data));

        // Sets the initial facing. Npcs.turn later calls look with new angles only once they
        // change by more than 1.5 degrees.
        look(p, n, n.yaw, n.pitch);
    }

    // player list entry is no longer needed once the player exists on the client
    static void unlist(Player p, Npc n) {
        // Does nothing on modern servers, because the entry was never listed there.
        if (!modernInfo()) {
            send(p, new WrapperPlayServerPlayerInfo(
                    WrapperPlayServerPlayerInfo.Action.REMOVE_PLAYER,
                    new WrapperPlayServerPlayerInfo.PlayerData(null, profile(n),
                            GameMode.SURVIVAL, 0)));
        }
    }

    static void look(Player p, Npc n, float yaw, float pitch) {
        // The body rotation and the head yaw go in separate packets, so both are sent with the
        // same yaw to keep the head in line with the body.
        send(p, new WrapperPlayServerEntityRotation(n.entityId, yaw, pitch, true));
        send(p, new WrapperPlayServerEntityHeadLook(n.entityId, yaw));
    }

    static void destroy(Player p, Npc n, int nameEntities) {
        // Builds the body id plus one id per name entity, counting down. For example, entityId 100
        // with nameEntities 2 gives ids 100, 99 and 98, which matches what spawnName used.
        int[] ids = new int[1 + nameEntities];
        ids[0] = n.entityId;
        for (int i = 0; i < nameEntities; i++) ids[i + 1] = n.entityId - 1 - i;
        send(p, new WrapperPlayServerDestroyEntities(ids));
        // leftover list entry removed too
        if (modernInfo()) {
            // The modern entry is removed by uuid. Legacy servers reuse unlist's REMOVE_PLAYER
            // instead, so the entry goes even if the delayed unlist never ran.
            send(p, new WrapperPlayServerPlayerInfoRemove(Collections.singletonList(n.uuid)));
        } else {
            unlist(p, n);
        }
        // A REMOVE team packet carries no team info, hence the explicit null.
        send(p, new WrapperPlayServerTeams(team(n), WrapperPlayServerTeams.TeamMode.REMOVE,
                (WrapperPlayServerTeams.ScoreBoardTeamInfo) null));
    }

    private static String team(Npc n) {
        // Only the low 24 bits of the id are kept. For example, entityId 0x12345678 gives the team
        // name hwnpc345678.
        return "hwnpc" + Integer.toHexString(n.entityId & 0xffffff);
    }

    // Hologram lines
    /** 1.19.4+ supports text display entities. */
    public static boolean textDisplay() {
        return version().isNewerThanOrEquals(ServerVersion.V_1_19_4);
    }

    /** Spawns the name, returns how many entities it used. */
    static int spawnName(Player p, Npc n, List<String> lines) {
        // With no lines nothing is spawned and 0 is returned, so destroy then removes only the
        // body.
        if (lines.isEmpty()) return 0;
        if (textDisplay()) {
            // A text display needs a single entity, id entityId minus 1, with all lines joined by
            // newlines and placed 2.05 blocks above the body.
            int id = n.entityId - 1;
            send(p, new WrapperPlayServerSpawnEntity(id, Optional.of(UUID.randomUUID()),
                    EntityTypes.TEXT_DISPLAY, new Vector3d(n.x, n.y + 2.05, n.z),
                    0f, 0f, 0f, 0, Optional.empty()));
            send(p, new WrapperPlayServerEntityMetadata(id,
                    displayData(String.join("\n", lines), true)));
            return 1;
        }
        // older servers: one invisible marker per line
        int count = Math.min(6, lines.size());
        for (int i = 0; i < count; i++) {
            int id = n.entityId - 1 - i;
            spawnStand(p, id, new Vector3d(n.x, n.y + 1.85 + (count - 1 - i) * 0.28, n.z), lines.get(i));
        }
        return count;
    }

    /** One invisible marker armor stand showing one line. */
    public static void spawnStand(Player p, int id, Vector3d at, String line) {
        // Before 1.19 the armor stand goes out as a living entity spawn with zero velocity; later
        // versions use the generic spawn entity packet.
        if (version().isOlderThan(ServerVersion.V_1_19)) {
            @SuppressWarnings("deprecation")
            WrapperPlayServerSpawnLivingEntity spawn = new WrapperPlayServerSpawnLivingEntity(id,
                    UUID.randomUUID(), EntityTypes.ARMOR_STAND, at,
                    0f, 0f, 0f, new Vector3d(0, 0, 0), new ArrayList<>());
            send(p, spawn);
        } else {
            send(p, new WrapperPlayServerSpawnEntity(id, Optional.of(UUID.randomUUID()),
                    EntityTypes.ARMOR_STAND, at, 0f, 0f, 0f, 0, Optional.empty()));
        }
        // all is true here, so the first metadata packet also carries the invisible, no gravity
        // and marker flags.
        send(p, new WrapperPlayServerEntityMetadata(id, standData(line, true)));
    }

    /** Sends new text without despawning, so no flicker. */
    static void updateName(Player p, Npc n, List<String> lines) {
        // Writes to the same ids spawnName used and sends only text, without the all flags.
        // Npcs.update calls this only when the line count is unchanged, so the number of entities
        // stays the same.
        if (textDisplay()) {
            send(p, new WrapperPlayServerEntityMetadata(n.entityId - 1,
                    displayData(String.join("\n", lines), false)));
        } else {
            for (int i = 0; i < Math.min(6, lines.size()); i++) {
                send(p, new WrapperPlayServerEntityMetadata(n.entityId - 1 - i,
                        standData(lines.get(i), false)));
            }
        }
    }

    public static List<EntityData<?>> displayData(String text, boolean all) {
        // metadata indexes are one lower before 1.20.2
        int o = version().isNewerThanOrEquals(ServerVersion.V_1_20_2) ? 0 : -1;
        List<EntityData<?>> data = new ArrayList<>();
        if (all) {
            data.add(new EntityData(15 + o, EntityDataTypes.BYTE, (byte) 3)); // billboard: center
            data.add(new EntityData(27 + o, EntityDataTypes.BYTE, (byte) 1)); // text flags: shadow
        }
        // The text goes out on every call, parsed from legacy colour codes into a component.
        data.add(new EntityData(23 + o, EntityDataTypes.ADV_COMPONENT,
                AdventureSerializer.fromLegacyFormat(text)));
        return data;
    }

    public static List<EntityData<?>> standData(String line, boolean all) {
        List<EntityData<?>> data = new ArrayList<>();
        // An empty line clears the custom name and turns its visibility off below, so the stand
        // shows nothing.
        boolean empty = line.isEmpty();
        if (all) {
            data.add(new EntityData(0, EntityDataTypes.BYTE, (byte) 0x20));   // invisible
            data.add(new EntityData(5, EntityDataTypes.BOOLEAN, true));       // no gravity
            // The marker flag sits at index 15 from 1.17 onward and at 14 before that.
            int meta = version().isNewerThanOrEquals(ServerVersion.V_1_17) ? 15 : 14;
            data.add(new EntityData(meta, EntityDataTypes.BYTE, (byte) 0x10)); // marker
        }
        data.add(new EntityData(2, EntityDataTypes.OPTIONAL_ADV_COMPONENT,
                empty ? Optional.empty()
                      : Optional.of(AdventureSerializer.fromLegacyFormat(line))));
        // The custom name is visible only when the line has text.
        data.add(new EntityData(3, EntityDataTypes.BOOLEAN, !empty));
        return data;
    }
}
