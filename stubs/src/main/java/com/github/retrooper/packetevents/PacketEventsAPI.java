/*
 * Returns the same three managers, made once per instance, on every call.
 */
package com.github.retrooper.packetevents;

import com.github.retrooper.packetevents.event.EventManager;
import com.github.retrooper.packetevents.manager.player.PlayerManager;
import com.github.retrooper.packetevents.manager.server.ServerManager;

/** Stand-in for PacketEvents: PacketEventsAPI, the managers of the stand-in server. */
public final class PacketEventsAPI {

    private final ServerManager serverManager = new ServerManager();
    private final PlayerManager playerManager = new PlayerManager();
    private final EventManager eventManager = new EventManager();

    PacketEventsAPI() {}

    public ServerManager getServerManager() {
        return serverManager;
    }

    public PlayerManager getPlayerManager() {
        return playerManager;
    }

    public EventManager getEventManager() {
        return eventManager;
    }
}
