// Stand-in for the Bukkit API: org.bukkit.inventory.ItemStack.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.ItemMetaImpl;

/** A stack of items: its type, amount and meta (name, lore, enchantments...). */
public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    /** Null while the stack has no meta of its own. */
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** A copy of the meta, a fresh one when the stack has none; null for air. */
    public ItemMeta getItemMeta() {
        return meta != null ? meta.clone() : ItemMetaImpl.of(type);
    }

    /** Keeps a copy; a meta equal to a fresh one (or null) leaves the stack without meta. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null || itemMeta.equals(ItemMetaImpl.of(type)) ? null : itemMeta.clone();
        return true;
    }

    /** Same type and meta, whatever the amounts. */
    public boolean isSimilar(ItemStack stack) {
        return stack != null && (stack == this || stack.type == type && Objects.equals(stack.meta, meta));
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta == null ? null : meta.clone();
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && ((ItemStack) o).amount == amount && isSimilar((ItemStack) o);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, meta);
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}";
    }
}
