// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerItemHeldEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/** A player selects another hotbar slot. */
public class PlayerItemHeldEvent extends PlayerEvent implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private boolean cancel;

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    /**
     * Both slot numbers are ignored, unlike Bukkit, whose getPreviousSlot and getNewSlot return
     * them.
     */
    public PlayerItemHeldEvent(Player player, int previous, int current) {
        super(player);
    }
}
