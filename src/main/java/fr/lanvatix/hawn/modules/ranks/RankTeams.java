package fr.lanvatix.hawn.modules.ranks;

import fr.lanvatix.hawn.modules.npcs.NpcPackets;
import fr.lanvatix.hawn.modules.npcs.Npcs;

import com.github.retrooper.packetevents.util.adventure.AdventureSerializer;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerTeams;

import java.util.Collection;
import java.util.Locale;
import java.util.Objects;

import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Player;

/**
 * The team packets of {@link Ranks}: the prefix and suffix above the head and the colour of the
 * name, sent per viewer through PacketEvents.
 */
final class RankTeams {

    /** The team packet of each mode number that {@link Ranks} uses. */
    private static final WrapperPlayServerTeams.TeamMode[] MODES = {WrapperPlayServerTeams.TeamMode.CREATE,
            WrapperPlayServerTeams.TeamMode.REMOVE, WrapperPlayServerTeams.TeamMode.UPDATE,
            WrapperPlayServerTeams.TeamMode.ADD_ENTITIES, WrapperPlayServerTeams.TeamMode.REMOVE_ENTITIES};

    private RankTeams() {
    }

    /** What a team shows: its prefix, its suffix and the colour name of its members, or none. */
    static final class Look {
        static final Look NONE = new Look("", "", null);

        final String prefix;
        final String suffix;
        final String colour;

        Look(String prefix, String suffix, String colour) {
            this.prefix = prefix;
            this.suffix = suffix;
            this.colour = colour;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Look)) return false;
            Look l = (Look) o;
            return prefix.equals(l.prefix) && suffix.equals(l.suffix) && Objects.equals(colour, l.colour);
        }

        @Override
        public int hashCode() {
            return Objects.hash(prefix, suffix, colour);
        }
    }

    /** The team packets can be sent: PacketEvents is there. */
    static boolean init() {
        return Npcs.available();
    }

    /**
     * Sends one team packet to the viewer. Modes: 0 create, 1 remove, 2 update, 3 add players,
     * 4 remove players; the look is only read by 0 and 2.
     */
    static void send(Player viewer, String team, int mode, Collection<String> members, Look look) {
        WrapperPlayServerTeams.ScoreBoardTeamInfo info = null;
        if (mode == 0 || mode == 2) {
            Look l = look == null ? Look.NONE : look;
            NamedTextColor colour = l.colour == null ? null : NamedTextColor.NAMES.value(l.colour.toLowerCase(Locale.ROOT));
            info = new WrapperPlayServerTeams.ScoreBoardTeamInfo(AdventureSerializer.fromLegacyFormat(team),
                    AdventureSerializer.fromLegacyFormat(l.prefix), AdventureSerializer.fromLegacyFormat(l.suffix),
                    WrapperPlayServerTeams.NameTagVisibility.ALWAYS,
                    WrapperPlayServerTeams.CollisionRule.ALWAYS,
                    colour == null ? NamedTextColor.WHITE : colour,
                    WrapperPlayServerTeams.OptionData.NONE);
        }
        NpcPackets.send(viewer, new WrapperPlayServerTeams(team, MODES[mode], info, members.toArray(new String[0])));
    }
}
