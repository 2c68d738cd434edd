package fr.lanvatix.hawn.utility;

import org.bukkit.Bukkit;
import org.bukkit.Material;

public class MaterialsUtils {

    /**
     * Returns null when Bukkit knows no material by that name; other versions pass the name
     * through unchanged.
     */
    public static Material getMaterial(String name) {
        // On 1.13 and 1.14, some pre-flattening material names have to be mapped to their new names
        if(Bukkit.getVersion().contains("1.14") || Bukkit.getVersion().contains("1.13")) {
            // Matching ignores case, so "skull_item" maps as well.
            if(name.equalsIgnoreCase("SKULL_ITEM")) {
                return Material.getMaterial("LEGACY_SKULL_ITEM");
            }
            if(name.equalsIgnoreCase("GOLD_PLATE")) {
                return Material.getMaterial("LIGHT_WEIGHTED_PRESSURE_PLATE");
            }
            return Material.getMaterial(name);
        } else {
            return Material.getMaterial(name);
        }
    }
}
