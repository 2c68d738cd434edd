// Stand-in for the Bukkit API: org.bukkit.persistence.PersistentDataContainer.
package org.bukkit.persistence;

import org.bukkit.NamespacedKey;

/** Plug-in data by namespaced key, each value of a data type. */
public interface PersistentDataContainer {

    <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value);

    /** The value, null when absent; throws when it is stored as another type. */
    <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type);
}
