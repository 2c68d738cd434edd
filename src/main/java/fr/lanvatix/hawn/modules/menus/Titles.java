package fr.lanvatix.hawn.modules.menus;

import fr.lanvatix.hawn.utility.Debug;

import java.lang.reflect.Method;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

/** Retitles an open window, on servers whose InventoryView has setTitle (1.20+). */
final class Titles {

    private Titles() {}

    // Null where the server has no such method
    private static final Method SET_TITLE = method();

    private static Method method() {
        try {
            return InventoryView.class.getMethod("setTitle", String.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** True when the open window now bears that title. */
    static boolean set(Player p, String title) {
        if (SET_TITLE == null) return false;
        try {
            SET_TITLE.invoke(p.getOpenInventory(), title);
            return true;
        } catch (Exception e) {
            Debug.hidden("Menus title", e);
            return false;
        }
    }
}
