// Stand-in for the inventories of the Minecraft server (org.bukkit.inventory.Inventory, PlayerInventory, InventoryView).
// A change of a player's own inventory prints "[<player>] item <slot>: ..."; a change of an open window prints
// "[<viewer>] slot <n>: ..." to each viewer.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInInventory implements Inventory {

    final StandInServer server;
    private final InventoryType type;
    private final InventoryHolder holder;
    final String title;
    final ItemStack[] items;
    final List<HumanEntity> viewers = new ArrayList<>();

    StandInInventory(StandInServer server, InventoryType type, int size, InventoryHolder holder, String title) {
        this.server = server;
        this.type = type;
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    static boolean empty(ItemStack item) {
        return item == null || item.getType().isAir() || item.getAmount() <= 0;
    }

    static ItemStack air() {
        return new ItemStack(Material.AIR);
    }

    /** An item as the lines show it: MATERIAL xAmount "name" [lore | lore] glow. */
    static String format(ItemStack item) {
        if (empty(item)) {
            return "empty";
        }
        StringBuilder b = new StringBuilder(item.getType().name()).append(" x").append(item.getAmount());
        if (item.hasItemMeta()) {
            ItemMeta meta = item.getItemMeta();
            if (meta.hasDisplayName()) {
                b.append(" \"").append(meta.getDisplayName()).append('"');
            }
            if (meta.hasLore()) {
                b.append(" [").append(String.join(" | ", meta.getLore())).append(']');
            }
            if (meta.hasEnchantmentGlintOverride() ? meta.getEnchantmentGlintOverride() : meta.hasEnchants()) {
                b.append(" glow");
            }
        }
        return Out.text(b.toString());
    }

    /** Shows a changed slot to whoever sees it. */
    void changed(int slot) {
        for (HumanEntity viewer : viewers) {
            Out.player(viewer.getName(), "slot " + slot, format(items[slot]));
        }
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = empty(item) ? null : item.clone();
        changed(index);
    }

    /**
     * Every item stacks to 64 here, while CraftBukkit's addItem caps a stack at the item's own
     * maximum (16 for ender pearls, 1 for tools) and at the inventory's.
     */
    private static final int STACK = 64;

    /** Fills stacks of the same item, then empty slots. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            // A null item is skipped here, while CraftBukkit's addItem rejects a null element with
            // an IllegalArgumentException.
            if (empty(add[i])) {
                continue;
            }
            ItemStack item = add[i].clone();
            for (int slot = 0; slot < storage() && item.getAmount() > 0; slot++) {
                ItemStack here = items[slot];
                if (here != null && here.isSimilar(item) && here.getAmount() < STACK) {
                    int moved = Math.min(item.getAmount(), STACK - here.getAmount());
                    here.setAmount(here.getAmount() + moved);
                    item.setAmount(item.getAmount() - moved);
                    changed(slot);
                }
            }
            for (int slot = 0; slot < storage() && item.getAmount() > 0; slot++) {
                if (items[slot] == null) {
                    int moved = Math.min(item.getAmount(), STACK);
                    ItemStack put = item.clone();
                    put.setAmount(moved);
                    setItem(slot, put);
                    item.setAmount(item.getAmount() - moved);
                }
            }
            if (item.getAmount() > 0) {
                left.put(i, item);
            }
        }
        return left;
    }

    /** The slots that take items in addItem. */
    int storage() {
        return items.length;
    }

    @Override
    public ItemStack[] getContents() {
        return Arrays.copyOf(items, items.length);
    }

    void clear(int index) {
        if (items[index] != null) {
            setItem(index, null);
        }
    }

    @Override
    public void clear() {
        for (int i = 0; i < items.length; i++) {
            clear(i);
        }
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    /** A player's own inventory: 0-8 hotbar, 9-35 storage, 36-39 armour, 40 off hand. */
    static final class Own extends StandInInventory implements PlayerInventory {
        private final StandInPlayer player;
        int held;

        Own(StandInServer server, StandInPlayer player) {
            super(server, InventoryType.PLAYER, 41, player, "Inventory");
            this.player = player;
        }

        @Override
        void changed(int slot) {
            Out.player(player.getName(), "item " + slot, format(items[slot]));
        }

        @Override
        int storage() {
            return 36;
        }

        @Override
        public ItemStack getItemInMainHand() {
            return items[held] == null ? air() : items[held];
        }

        @Override
        public ItemStack getItemInOffHand() {
            return items[40] == null ? air() : items[40];
        }

        @Override
        public int getHeldItemSlot() {
            return held;
        }

        void setHeldItemSlot(int slot) {
            if (slot < 0 || slot > 8) {
                throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
            }
            held = slot;
        }

        @Override
        public HumanEntity getHolder() {
            return player;
        }
    }

    /** An open window: the top inventory over the player's own; raw slots count through both. */
    static final class View implements InventoryView {
        private final StandInPlayer player;
        private final StandInInventory top;

        View(StandInPlayer player, StandInInventory top) {
            this.player = player;
            this.top = top;
        }

        private boolean own() {
            return top.getType() == InventoryType.CRAFTING;
        }

        @Override
        public Inventory getTopInventory() {
            return top;
        }

        Inventory getBottomInventory() {
            return player.inventory;
        }

        @Override
        public HumanEntity getPlayer() {
            return player;
        }

        InventoryType getType() {
            return top.getType();
        }

        String getTitle() {
            return top.title;
        }

        @Override
        public Inventory getInventory(int rawSlot) {
            // Every out-of-range raw slot gives null here, while Bukkit gives null only for
            // OUTSIDE or -1 and throws IllegalArgumentException for other negative slots or those
            // past countSlots.
            if (rawSlot == OUTSIDE || rawSlot < 0 || rawSlot >= countSlots()) {
                return null;
            }
            return rawSlot < top.getSize() ? top : player.inventory;
        }

        /** Below the top's size the same slot; past it the storage (9-35), then the hotbar (0-8). */
        int convertSlot(int rawSlot) {
            if (rawSlot < top.getSize()) {
                return rawSlot;
            }
            if (own()) {
                if (rawSlot < 9) {
                    return 39 - (rawSlot - 5);
                }
                if (rawSlot == 45) {
                    return 40;
                }
                return rawSlot < 36 ? rawSlot : rawSlot - 36;
            }
            int slot = rawSlot - top.getSize();
            return slot < 27 ? slot + 9 : slot - 27;
        }

        InventoryType.SlotType getSlotType(int slot) {
            if (getInventory(slot) == null) {
                return InventoryType.SlotType.OUTSIDE;
            }
            if (slot < top.getSize()) {
                // Every slot of a top other than the player's crafting grid is CONTAINER here,
                // while Bukkit gives RESULT for a workbench's slot 0 and RESULT or FUEL for
                // furnace slots.
                return !own() ? InventoryType.SlotType.CONTAINER : slot == 0 ? InventoryType.SlotType.RESULT : InventoryType.SlotType.CRAFTING;
            }
            int converted = convertSlot(slot);
            if (converted >= 36 && converted < 40) {
                return InventoryType.SlotType.ARMOR;
            }
            return converted < 9 || converted == 40 ? InventoryType.SlotType.QUICKBAR : InventoryType.SlotType.CONTAINER;
        }

        @Override
        public ItemStack getItem(int slot) {
            Inventory in = getInventory(slot);
            return in == null ? null : in.getItem(convertSlot(slot));
        }

        void setItem(int slot, ItemStack item) {
            Inventory in = getInventory(slot);
            if (in != null) {
                in.setItem(convertSlot(slot), item);
            }
        }

        @Override
        public ItemStack getCursor() {
            return player.cursor;
        }

        int countSlots() {
            return top.getSize() + (own() ? 41 : 36);
        }
    }
}
