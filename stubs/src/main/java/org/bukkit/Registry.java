// Stand-in for the Bukkit API: org.bukkit.Registry.
package org.bukkit;

import org.bukkit.enchantments.Enchantment;

/** The game's things of one kind by their key. */
public interface Registry<T extends Keyed> {

    Registry<Enchantment> ENCHANTMENT = Enchantment::getByKey;

    /** The thing of that key, or null. */
    T get(NamespacedKey key);
}
