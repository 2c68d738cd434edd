// Stand-in for the Bukkit API (org.bukkit.inventory.InventoryView, an interface since 1.21): an open window.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface InventoryView {

    int OUTSIDE = -999;

    Inventory getTopInventory();

    HumanEntity getPlayer();

    /** The inventory of a raw slot: below the top's size the top one, else the player's; null outside. */
    Inventory getInventory(int rawSlot);

    ItemStack getItem(int slot);

    ItemStack getCursor();
}
