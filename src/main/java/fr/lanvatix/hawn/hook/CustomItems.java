package fr.lanvatix.hawn.hook;

import org.bukkit.inventory.ItemStack;

/**
 * The items of a custom-item plug-in, for the Material of a menu entry. No such plug-in is
 * hooked, so no material is one of theirs and menus show vanilla materials and heads only.
 */
public final class CustomItems {

    private CustomItems() {}

    public static boolean isCustom(String material) {
        return false;
    }

    public static ItemStack create(String material, int amount, String path) {
        throw new IllegalArgumentException(path + ": " + material + " is not a custom item");
    }
}
