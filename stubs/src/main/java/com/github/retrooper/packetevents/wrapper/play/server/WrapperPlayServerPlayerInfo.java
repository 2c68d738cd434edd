package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.protocol.player.GameMode;
import com.github.retrooper.packetevents.protocol.player.UserProfile;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;

/** Stand-in for PacketEvents: WrapperPlayServerPlayerInfo, the player list packet before 1.19.3. */
public class WrapperPlayServerPlayerInfo extends PacketWrapper<WrapperPlayServerPlayerInfo> {

    public enum Action {
        ADD_PLAYER, UPDATE_GAME_MODE, UPDATE_LATENCY, UPDATE_DISPLAY_NAME, REMOVE_PLAYER
    }

    public static class PlayerData {

        private final UserProfile userProfile;
        private final GameMode gameMode;

        /**
         * Keeps only the profile and game mode, whereas PacketEvents' PlayerData also keeps the
         * display name and ping.
         */
        public PlayerData(Component displayName, UserProfile userProfile, GameMode gameMode, int ping) {
            this.userProfile = userProfile;
            this.gameMode = gameMode;
        }

        @Override
        public String toString() {
            return userProfile + " gamemode=" + gameMode;
        }
    }

    private final Action action;
    private final PlayerData[] playerData;

    public WrapperPlayServerPlayerInfo(Action action, PlayerData... playerData) {
        this.action = action;
        this.playerData = playerData;
    }

    /** "<action> <name> skin=... gamemode=...", entries joined by ", ". */
    @Override
    public String toString() {
        return action + " " + Arrays.stream(playerData).map(String::valueOf).collect(Collectors.joining(", "));
    }
}
