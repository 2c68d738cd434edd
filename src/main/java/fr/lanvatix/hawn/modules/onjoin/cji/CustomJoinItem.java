/*
 * Gives the configured join items when a player joins, and runs the actions of the plain ones on a
 * right click. onJoin hands an entry whose Special-Items names Special-Grappling or
 * Special-PearlMount to that item's own give method; it builds the other entries with MenuItems
 * and tags each with its key. onUse finds that key again through JoinItemTag. The item section is
 * fetched from ConfigCJIGeneral on every call.
 */
package fr.lanvatix.hawn.modules.onjoin.cji;

import fr.lanvatix.hawn.modules.menus.MenuItems;
import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.JoinItemTag;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.ConfigCJIGeneral;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The join items of CustomJoinItem/General.yml: given in their slots on join, the special ones
 * through their own give methods; a right click with a plain one runs its actions.
 */
public class CustomJoinItem implements Listener {

    private static final String ITEMS = "Custom-Join-Item.Items.Inventory.Items";

    private static ConfigurationSection items() {
        return ConfigCJIGeneral.getConfig().getConfigurationSection(ITEMS);
    }

    /** The key of the join item carrying the special (e.g. "Special-Grappling"), null when none does. */
    public static String special(Player p, String special) {
        ConfigurationSection items = items();
        if (items == null) return null;
        // The first matching key in file order is returned.
        for (String key : items.getKeys(false)) {
            // A substring match, as the metrics count the specials.
            if (items.getString(key + ".Special-Items", "").contains(special)) return key;
        }
        return null;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        ConfigurationSection items = items();
        // Enable defaults to false; without the item section nothing is given.
        if (!ConfigCJIGeneral.getConfig().getBoolean("Custom-Join-Item.Enable") || items == null) return;
        for (String key : items.getKeys(false)) {
            // A missing Slot reads as 0.
            int slot = items.getInt(key + ".Slot");
            String special = items.getString(key + ".Special-Items", "");
            // The specials check their own switch and permissions.
            if (special.contains("Special-Grappling")) {
                SpecialIteGrappling.PlayerGiveGrappling(p, slot);
            } else if (special.contains("Special-PearlMount")) {
                SpecialItePearlMount.PlayerGivePearlMount(p, slot);
            } else if (special.isEmpty() && p.hasPermission("hawn.use.customjoinitem")
                    && (!ConfigCJIGeneral.getConfig().getBoolean("Custom-Join-Item.General-Option.Use_Permission_Per_Item")
                    || p.hasPermission("hawn.use.cji.item." + key))) {
                // Whatever the slot held is replaced.
                p.getInventory().setItem(slot, build(p, key, items.getConfigurationSection(key)));
            }
        }
    }

    /** Built like a menu entry, then tagged with its key. */
    private static ItemStack build(Player p, String key, ConfigurationSection item) {
        ItemStack stack = MenuItems.base(p, item.getString("Material", "STONE"), 1, ITEMS + "." + key);
        ItemMeta meta = stack.getItemMeta();
        if (meta != null) {
            // Name and Lore go through MenuItems.text for the player; an empty lore leaves the
            // base item's lore.
            if (item.isSet("Name")) meta.setDisplayName(MenuItems.text(p, item.getString("Name")));
            List<String> lore = new ArrayList<>();
            for (String line : item.getStringList("Lore")) lore.add(MenuItems.text(p, line));
            if (!lore.isEmpty()) meta.setLore(lore);
            stack.setItemMeta(meta);
        }
        // The tag is how onUse recognises the item later, whatever its name or material.
        JoinItemTag.tag(stack, key);
        return stack;
    }

    @EventHandler
    public void onUse(PlayerInteractEvent e) {
        // Only right clicks, in the air or on a block, run actions.
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        ConfigurationSection items = items();
        if (e.getItem() == null || items == null) return;
        for (String key : items.getKeys(false)) {
            // Any entry with Special-Items set is skipped, and the item must carry this entry's
            // key.
            if (!items.isSet(key + ".Special-Items") && JoinItemTag.is(e.getItem(), key)) {
                // Cancelling keeps the item's own use, such as placing it, from happening.
                e.setCancelled(true);
                for (String action : items.getStringList(key + ".Actions")) {
                    ConfigEventUtils.ExecuteEvent(e.getPlayer(), action, "none", "CustomJoinItem", false);
                }
                // Only the first matching entry runs.
                return;
            }
        }
    }
}
