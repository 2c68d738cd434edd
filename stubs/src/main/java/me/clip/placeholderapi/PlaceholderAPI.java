package me.clip.placeholderapi;

import org.bukkit.entity.Player;

/**
 * Stand-in for PlaceholderAPI: PlaceholderAPI, with no expansion installed. A %identifier_params%
 * placeholder is only replaced by the expansion of its identifier, so with none every text comes
 * back as it was (%...% placeholders and {..} brackets alike).
 */
public final class PlaceholderAPI {

    private PlaceholderAPI() {}

    public static String setPlaceholders(Player player, String text) {
        return text;
    }
}
