// Stand-in for the Bukkit API: org.bukkit.Keyed.
package org.bukkit;

/** Something the game names by a namespaced key. */
public interface Keyed {

    NamespacedKey getKey();
}
