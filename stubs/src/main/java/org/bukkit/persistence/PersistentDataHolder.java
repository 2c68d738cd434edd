// Stand-in for the Bukkit API: org.bukkit.persistence.PersistentDataHolder.
package org.bukkit.persistence;

/** Something that carries plug-in data. */
public interface PersistentDataHolder {

    PersistentDataContainer getPersistentDataContainer();
}
