/*
 * Keeps tagged join items out of other containers and removes them from death drops, as a Bukkit
 * listener. Every handler first reads the Custom-Join-Item enable flag. The click and drag
 * handlers also skip players in the build-bypass set, and skip screens whose top inventory is the
 * player's own crafting or creative view. They cancel an event only when a tagged item would land
 * in the top inventory.
 */
package fr.lanvatix.hawn.modules.onjoin.cji;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.utility.JoinItemTag;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.ConfigCJIGeneral;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps join items where they belong. Cancels cross inventory movement only.
 * Removes join items from death drops.
 */
public class JoinItemGuard implements Listener {

    private static boolean on() {
        return ConfigCJIGeneral.getConfig().getBoolean("Custom-Join-Item.Enable");
    }

    /**
     * Only Player instances listed in Main.buildbypasscommand count as exempt.
     */
    private static boolean free(HumanEntity who) {
        return who instanceof Player && Main.buildbypasscommand.contains(who);
    }

    // true for the player's own inventory screens, which are left untouched
    private static boolean ownInventory(Inventory top) {
        InventoryType type = top.getType();
        return type == InventoryType.CRAFTING || type == InventoryType.CREATIVE;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onDeath(PlayerDeathEvent e) {
        // With keep-inventory set nothing drops, so the drop list is left alone.
        if (!on() || e.getKeepInventory()) return;
        e.getDrops().removeIf(JoinItemTag::isAny);
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onClick(InventoryClickEvent e) {
        if (!on() || free(e.getWhoClicked())) return;
        Inventory top = e.getView().getTopInventory();
        if (ownInventory(top)) return;
        if (e.getClickedInventory() == null) return;
        // False means the click landed in the player's own inventory at the bottom of the view.
        boolean inTop = e.getClickedInventory().equals(top);

        ItemStack moved = null;
        // A shift-click in the player's inventory sends the clicked item up into the container.
        if (!inTop && e.isShiftClick()) {
            moved = e.getCurrentItem();
        } else if (inTop && e.getClick() == ClickType.NUMBER_KEY && e.getHotbarButton() >= 0) {
            moved = e.getWhoClicked().getInventory().getItem(e.getHotbarButton());
        } else if (inTop && e.getClick().name().equals("SWAP_OFFHAND")) {
            moved = e.getWhoClicked().getInventory().getItemInOffHand();
        } else if (inTop) {
            moved = e.getCursor();
        }

        if (moved != null && JoinItemTag.isAny(moved)) e.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onDrag(InventoryDragEvent e) {
        if (!on()) return;
        if (free(e.getWhoClicked())) return;
        Inventory top = e.getView().getTopInventory();
        if (ownInventory(top)) return;
        if (!JoinItemTag.isAny(e.getOldCursor())) return;

        for (int slot : e.getRawSlots()) {
            // Raw slots below the top inventory's size belong to it. In a 27-slot chest these are
            // 0 to 26, and one such slot cancels the whole drag.
            if (slot < top.getSize()) {
                e.setCancelled(true);
                return;
            }
        }
    }
}
