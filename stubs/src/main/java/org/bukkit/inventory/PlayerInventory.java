// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory): 0-8 hotbar, 9-35 storage, 36-39 armour, 40 off hand.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory {

    ItemStack getItemInMainHand();

    ItemStack getItemInOffHand();

    int getHeldItemSlot();

    @Override
    HumanEntity getHolder();
}
