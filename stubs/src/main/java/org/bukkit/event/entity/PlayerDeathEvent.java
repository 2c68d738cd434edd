// Stand-in for the Bukkit API: org.bukkit.event.entity.PlayerDeathEvent.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/** A player died; with keepInventory nothing drops. */
public class PlayerDeathEvent extends EntityDeathEvent {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final String deathMessage;
    /** The keepInventory game rule, off on the stand-in. */
    private final boolean keepInventory = false;

    public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage) {
        super(player, drops, droppedExp);
        this.deathMessage = deathMessage;
    }

    @Override
    public Player getEntity() {
        return (Player) entity;
    }

    public String getDeathMessage() {
        return deathMessage;
    }

    /**
     * Always false in this stub, unlike Bukkit, which also lets a listener call setKeepInventory.
     */
    public boolean getKeepInventory() {
        return keepInventory;
    }
}
