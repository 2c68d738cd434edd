package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

/** Stand-in for PacketEvents: WrapperPlayServerTeams, the scoreboard team packet. */
public class WrapperPlayServerTeams extends PacketWrapper<WrapperPlayServerTeams> {

    /** In protocol order: CREATE is mode 0 ... REMOVE_ENTITIES mode 4. */
    public enum TeamMode {
        CREATE, REMOVE, UPDATE, ADD_ENTITIES, REMOVE_ENTITIES
    }

    public enum NameTagVisibility {
        ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM
    }

    public enum CollisionRule {
        ALWAYS, NEVER, PUSH_OTHER_TEAMS, PUSH_OWN_TEAM
    }

    public enum OptionData {
        NONE, FRIENDLY_FIRE, FRIENDLY_CAN_SEE_INVISIBLE, ALL
    }

    public static class ScoreBoardTeamInfo {

        private final Component prefix;
        private final Component suffix;
        private final NameTagVisibility tagVisibility;
        private final CollisionRule collisionRule;
        private final NamedTextColor color;

        /**
         * Drops the display name and option data, which PacketEvents' team info keeps and writes
         * into the packet.
         */
        public ScoreBoardTeamInfo(Component displayName, Component prefix, Component suffix,
                NameTagVisibility tagVisibility, CollisionRule collisionRule, NamedTextColor color,
                OptionData optionData) {
            this.prefix = prefix;
            this.suffix = suffix;
            this.tagVisibility = tagVisibility;
            this.collisionRule = collisionRule;
            this.color = color;
        }
    }

    /**
     * These fields are kept only for toString, with none of PacketEvents' getters.
     */
    private final String teamName;
    private final TeamMode teamMode;
    private final ScoreBoardTeamInfo teamInfo;
    private final Collection<String> players;

    public WrapperPlayServerTeams(String teamName, TeamMode teamMode, ScoreBoardTeamInfo teamInfo,
            String... entities) {
        this(teamName, teamMode, teamInfo, Arrays.asList(entities));
    }

    public WrapperPlayServerTeams(String teamName, TeamMode teamMode, ScoreBoardTeamInfo teamInfo,
            Collection<String> entities) {
        this.teamName = teamName;
        this.teamMode = teamMode;
        this.teamInfo = teamInfo;
        this.players = List.copyOf(entities);
    }

    /** "name=<team> mode=<mode> [prefix="" suffix="" colour=<colour> nametag=.. collision=..] players=a,b". */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("name=").append(teamName).append(" mode=").append(teamMode);
        if (teamInfo != null) {
            b.append(" prefix=").append(text(teamInfo.prefix)).append(" suffix=").append(text(teamInfo.suffix))
                    .append(" colour=").append(teamInfo.color).append(" nametag=").append(teamInfo.tagVisibility)
                    .append(" collision=").append(teamInfo.collisionRule);
        }
        return b.append(" players=").append(String.join(",", players)).toString();
    }
}
