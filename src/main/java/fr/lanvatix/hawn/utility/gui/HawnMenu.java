package fr.lanvatix.hawn.utility.gui;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;

/**
 * The windows Hawn opens. Each one carries its type and its data in its holder,
 * so the click listeners know their own windows whatever the title says.
 */
public final class HawnMenu implements InventoryHolder {

    public enum Type {
        // A menu of the Menus folder, its data is the open session
        MENU,
        SETUP_MODULES
    }

    private final Type type;
    private final Object data;
    private Inventory inventory;

    private HawnMenu(Type type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public static Inventory create(int size, String title, Type type) {
        HawnMenu holder = new HawnMenu(type, null);
        holder.inventory = Bukkit.createInventory(holder, size, title);
        return holder.inventory;
    }

    /** A menu window: a chest of that size when the type is null (see Menu.type), else that inventory type. */
    public static Inventory create(int size, InventoryType type, String title, Object data) {
        HawnMenu holder = new HawnMenu(Type.MENU, data);
        holder.inventory = type == null ? Bukkit.createInventory(holder, size, title) : Bukkit.createInventory(holder, type, title);
        return holder.inventory;
    }

    /** The type of the window on top of the view, or null when it isn't Hawn's. */
    public static Type typeOf(InventoryView view) {
        InventoryHolder holder = view.getTopInventory().getHolder();
        return holder instanceof HawnMenu ? ((HawnMenu) holder).type : null;
    }

    /** The data given at creation, or null. */
    public static Object dataOf(Inventory inventory) {
        InventoryHolder holder = inventory == null ? null : inventory.getHolder();
        return holder instanceof HawnMenu ? ((HawnMenu) holder).data : null;
    }
}
