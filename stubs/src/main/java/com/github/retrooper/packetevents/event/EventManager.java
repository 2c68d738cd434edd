/*
 * Each call sorts a copy of the listeners by priority; only PacketListenerAbstract listeners
 * receive the packet.
 */
package com.github.retrooper.packetevents.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for PacketEvents: EventManager, the registered packet listeners. */
public final class EventManager {

    private final List<PacketListenerCommon> listeners = new CopyOnWriteArrayList<>();

    public PacketListenerCommon registerListener(PacketListenerCommon listener) {
        listeners.add(listener);
        return listener;
    }

    public void unregisterListener(PacketListenerCommon listener) {
        listeners.remove(listener);
    }

    /** Hands a client packet to every listener, lowest priority first. */
    public void callEvent(PacketReceiveEvent event) {
        List<PacketListenerCommon> ordered = new ArrayList<>(listeners);
        ordered.sort(Comparator.comparing(PacketListenerCommon::getPriority));
        for (PacketListenerCommon l : ordered) {
            if (l instanceof PacketListenerAbstract) ((PacketListenerAbstract) l).onPacketReceive(event);
        }
    }
}
