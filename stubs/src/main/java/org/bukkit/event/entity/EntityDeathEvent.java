// Stand-in for the Bukkit API: org.bukkit.event.entity.EntityDeathEvent.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/** A living entity died, dropping items (and experience). */
public class EntityDeathEvent extends EntityEvent {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final List<ItemStack> drops;

    public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops, int droppedExp) {
        super(entity);
        this.drops = drops;
    }

    @Override
    public LivingEntity getEntity() {
        return (LivingEntity) entity;
    }

    /** The items dropped: a listener may change this list. */
    public List<ItemStack> getDrops() {
        return drops;
    }
}
