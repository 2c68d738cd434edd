// Stand-in for the Bukkit API: the server's item metas (org.bukkit.inventory.meta.ItemMeta, SkullMeta) and
// their persistent data container (org.bukkit.persistence.PersistentDataContainer).
package standin;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/** A plain item meta: every value in a field, compared field by field. */
public class ItemMetaImpl implements ItemMeta {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;
    private Integer customModelData;
    private NamespacedKey itemModel;
    private Boolean glintOverride;
    private Data data = new Data();

    /** A fresh meta for the type: a skull meta for player heads, none for air. */
    public static ItemMeta of(Material type) {
        if (type == null || type.isAir()) {
            return null;
        }
        return type == Material.PLAYER_HEAD || type == Material.PLAYER_WALL_HEAD ? new Skull() : new ItemMetaImpl();
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name == null || name.isEmpty() ? null : name;
    }

    @Override
    public boolean hasLore() {
        return lore != null;
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    @Override
    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    /** Levels past 1..255 need ignoreLevelRestriction (the stand-in knows no per-enchantment maximum). */
    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && (level < 1 || level > 255)) {
            return false;
        }
        return !Objects.equals(enchants.put(ench, level), level);
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    @Override
    public Set<ItemFlag> getItemFlags() {
        return EnumSet.copyOf(flags);
    }

    @Override
    public boolean isUnbreakable() {
        return unbreakable;
    }

    @Override
    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    @Override
    public boolean hasCustomModelData() {
        return customModelData != null;
    }

    @Override
    public int getCustomModelData() {
        if (customModelData == null) {
            throw new IllegalStateException("We don't have CustomModelData! Check hasCustomModelData first!");
        }
        return customModelData;
    }

    @Override
    public void setCustomModelData(Integer data) {
        this.customModelData = data;
    }

    @Override
    public void setItemModel(NamespacedKey itemModel) {
        this.itemModel = itemModel;
    }

    @Override
    public boolean hasEnchantmentGlintOverride() {
        return glintOverride != null;
    }

    @Override
    public Boolean getEnchantmentGlintOverride() {
        if (glintOverride == null) {
            throw new IllegalStateException("We don't have enchantment glint override! Check hasEnchantmentGlintOverride first!");
        }
        return glintOverride;
    }

    @Override
    public void setEnchantmentGlintOverride(Boolean override) {
        this.glintOverride = override;
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    @Override
    public ItemMetaImpl clone() {
        try {
            ItemMetaImpl copy = (ItemMetaImpl) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = EnumSet.copyOf(flags);
            copy.data = new Data();
            copy.data.values.putAll(data.values);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Object> fields() {
        return List.of(getClass(), String.valueOf(displayName), String.valueOf(lore), enchants, flags, unbreakable,
                String.valueOf(customModelData), String.valueOf(itemModel), String.valueOf(glintOverride), data.values);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMetaImpl && ((ItemMetaImpl) o).fields().equals(fields());
    }

    @Override
    public int hashCode() {
        return fields().hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + fields().subList(1, 10);
    }

    /** The meta of a player head. */
    public static class Skull extends ItemMetaImpl implements SkullMeta {

        private OfflinePlayer owner;

        @Override
        public boolean setOwningPlayer(OfflinePlayer owner) {
            this.owner = owner;
            return true;
        }

        @Override
        public Skull clone() {
            return (Skull) super.clone();
        }

        @Override
        public boolean equals(Object o) {
            return super.equals(o) && Objects.equals(((Skull) o).owner, owner);
        }

        @Override
        public int hashCode() {
            return super.hashCode() * 31 + Objects.hashCode(owner);
        }
    }

    /** Plug-in data: primitive values by key. */
    public static class Data implements PersistentDataContainer {

        private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

        @Override
        public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
            // The value is cast to the primitive class instead of converted with the type's
            // toPrimitive, so a type whose complex and primitive classes differ fails here with a
            // ClassCastException, where the real container converts it.
            values.put(key, type.getPrimitiveType().cast(Objects.requireNonNull(value, "value")));
        }

        @Override
        public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
            Object value = values.get(key);
            if (value != null && !type.getPrimitiveType().isInstance(value)) {
                throw new IllegalArgumentException("The found tag instance (" + value.getClass().getSimpleName()
                        + ") cannot store " + type.getPrimitiveType().getSimpleName());
            }
            // For the same reason the stored value is cast to the complex class here rather than
            // converted back with fromPrimitive.
            return type.getComplexType().cast(value);
        }
    }
}
