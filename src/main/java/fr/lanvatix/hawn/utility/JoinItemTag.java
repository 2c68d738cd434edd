package fr.lanvatix.hawn.utility;

import fr.lanvatix.hawn.Main;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/** The mark of a join item: a tag in the item's data, holding which item it is. */
public final class JoinItemTag {

    private JoinItemTag() {}

    private static NamespacedKey key() {
        return new NamespacedKey(Main.getInstance(), "join-item");
    }

    /** Marks the item as the join item named. */
    public static void tag(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return;
        meta.getPersistentDataContainer().set(key(), PersistentDataType.STRING, name);
        item.setItemMeta(meta);
    }

    /** The item is the join item named. */
    public static boolean is(ItemStack item, String name) {
        return name.equals(value(item));
    }

    /** The item is a join item. */
    public static boolean isAny(ItemStack item) {
        return value(item) != null;
    }

    private static String value(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return null;
        return item.getItemMeta().getPersistentDataContainer().get(key(), PersistentDataType.STRING);
    }
}
