package com.github.retrooper.packetevents.manager.player;

import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import org.bukkit.entity.Player;

import standin.Out;

/** Stand-in for PacketEvents: PlayerManager. A sent packet is printed for its player. */
public final class PlayerManager {

    /** Prints "[<player>] packet: <wrapper name less WrapperPlayServer> <fields>", § codes as &. */
    public void sendPacket(Object player, PacketWrapper<?> wrapper) {
        String name = wrapper.getClass().getSimpleName().replaceFirst("^WrapperPlayServer", "");
        Out.player(((Player) player).getName(), "packet", (name + " " + wrapper).replace('§', '&'));
    }
}
