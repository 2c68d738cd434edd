// Stand-in for the Bukkit API: org.bukkit.event.entity.EntityPortalEvent.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.HandlerList;

/** A (non-player) entity is about to travel through a portal. */
public class EntityPortalEvent extends EntityTeleportEvent {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public EntityPortalEvent(Entity entity, Location from, Location to) {
        super(entity, from, to);
    }
}
