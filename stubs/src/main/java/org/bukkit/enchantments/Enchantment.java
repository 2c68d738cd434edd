// Stand-in for the Bukkit API: org.bukkit.enchantments.Enchantment (the keys: every XEnchantment constant).
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

/** An enchantment of the game, known by its key. */
public class Enchantment implements Keyed {

    private static final Map<NamespacedKey, Enchantment> BY_KEY = new HashMap<>();

    static {
        // A fixed list of vanilla keys stands in for the server's registry, so any other key, such
        // as a data pack's, gives null from getByKey.
        for (String name : new String[] {
            "aqua_affinity", "bane_of_arthropods", "binding_curse", "blast_protection", "breach", "channeling",
            "density", "depth_strider", "efficiency", "feather_falling", "fire_aspect", "fire_protection", "flame",
            "fortune", "frost_walker", "impaling", "infinity", "knockback", "looting", "loyalty",
            "luck_of_the_sea", "lure", "mending", "multishot", "piercing", "power", "projectile_protection",
            "protection", "punch", "quick_charge", "respiration", "riptide", "sharpness", "silk_touch", "smite",
            "soul_speed", "sweeping_edge", "swift_sneak", "thorns", "unbreaking", "vanishing_curse", "wind_burst"
        }) {
            BY_KEY.put(NamespacedKey.minecraft(name), new Enchantment(NamespacedKey.minecraft(name)));
        }
    }

    private final NamespacedKey key;

    protected Enchantment(NamespacedKey key) {
        this.key = key;
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }

    /** The enchantment of that key, or null. */
    public static Enchantment getByKey(NamespacedKey key) {
        return BY_KEY.get(key);
    }

    @Override
    public String toString() {
        return "Enchantment[" + key + "]";
    }
}
