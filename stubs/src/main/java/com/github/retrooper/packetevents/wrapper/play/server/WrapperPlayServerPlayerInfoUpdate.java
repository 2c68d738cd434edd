package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.protocol.chat.RemoteChatSession;
import com.github.retrooper.packetevents.protocol.player.GameMode;
import com.github.retrooper.packetevents.protocol.player.UserProfile;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;

/** Stand-in for PacketEvents: WrapperPlayServerPlayerInfoUpdate, the player list packet from 1.19.3. */
public class WrapperPlayServerPlayerInfoUpdate extends PacketWrapper<WrapperPlayServerPlayerInfoUpdate> {

    public enum Action {
        ADD_PLAYER, INITIALIZE_CHAT, UPDATE_GAME_MODE, UPDATE_LISTED, UPDATE_LATENCY, UPDATE_DISPLAY_NAME
    }

    public static class PlayerInfo {

        private final UserProfile profile;
        private final boolean listed;
        private final GameMode gameMode;

        /**
         * Drops the latency, display name and chat session, which PacketEvents' PlayerInfo keeps
         * and writes into the packet.
         */
        public PlayerInfo(UserProfile profile, boolean listed, int latency, GameMode gameMode,
                Component displayName, RemoteChatSession chatSession) {
            this.profile = profile;
            this.listed = listed;
            this.gameMode = gameMode;
        }

        @Override
        public String toString() {
            return profile + " listed=" + listed + " gamemode=" + gameMode;
        }
    }

    private final EnumSet<Action> actions;
    private final PlayerInfo[] entries;

    public WrapperPlayServerPlayerInfoUpdate(EnumSet<Action> actions, PlayerInfo... entries) {
        this.actions = actions;
        this.entries = entries;
    }

    /** "<action,action> <name> skin=... listed=... gamemode=...", entries joined by ", ". */
    @Override
    public String toString() {
        return actions.stream().map(Enum::name).collect(Collectors.joining(",")) + " "
                + Arrays.stream(entries).map(String::valueOf).collect(Collectors.joining(", "));
    }
}
