package fr.lanvatix.hawn.modules.menus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.inventory.ClickType;

/** One entry of a menu file: where it shows, what it looks like, when it shows and what a click does. */
final class MenuItem {

    final String name;
    final String path;
    final String material;
    final int amount;
    final List<String> lore;

    // The slots inside the menu, in the order of the file
    final List<Integer> slots = new ArrayList<>();

    // The lowest number shows first; without Priority, the order in the file
    final int priority;

    // Redrawn at each Refresh of the menu
    final boolean update;

    final String itemModel;
    final Integer customModelData;
    final boolean glow;

    // View-Requirements, then the Click-Requirements and what runs when they fail
    final List<String> view;
    final List<String> click;
    final List<String> deny;

    // Actions by kind of click: "" for Actions, "left" for Left-Actions, "shift-right" for Shift-Right-Actions...
    private final Map<String, List<String>> actions = new HashMap<>();

    // Set by the menu once it is built
    Menu menu;
    boolean animated;

    MenuItem(String key, String path, ConfigurationSection section, int size, int order) {
        this.path = path;
        name = section.getString("Name", null);
        material = section.getString("Material", "STONE");
        amount = Math.max(1, section.getInt("Amount", 1));
        lore = section.getStringList("Lore");
        priority = section.getInt("Priority", order);
        update = section.getBoolean("Update", false);
        itemModel = section.getString("Item-Model", null);
        customModelData = section.isInt("Custom-Model-Data") ? Integer.valueOf(section.getInt("Custom-Model-Data")) : null;
        glow = section.getBoolean("Glow", false);
        view = section.getStringList("View-Requirements");
        if (section.isConfigurationSection("Click-Requirements")) {
            click = section.getStringList("Click-Requirements.Conditions");
            deny = section.getStringList("Click-Requirements.Deny");
        } else {
            click = section.getStringList("Click-Requirements");
            deny = Collections.emptyList();
        }
        for (String k : section.getKeys(false)) {
            String lower = k.toLowerCase(Locale.ROOT);
            if (lower.endsWith("actions")) {
                actions.put(lower.substring(0, lower.length() - 7).replaceAll("-$", ""), section.getStringList(k));
            }
        }

        // Slot: 4, Slots: [1, '10-12'] or Slots: '1, 10-12'; slots outside the menu are left out (Menus.check names them)
        List<String> parts = new ArrayList<>();
        if (section.isList("Slots")) {
            for (Object o : section.getList("Slots")) parts.add(String.valueOf(o));
        } else if (section.isSet("Slots")) {
            Collections.addAll(parts, String.valueOf(section.get("Slots")).split(","));
        } else if (section.isSet("Slot")) {
            parts.add(String.valueOf(section.get("Slot")));
        }
        for (String part : parts) {
            int[] range = range(part);
            if (range == null) continue;
            for (int slot = Math.max(0, range[0]); slot <= range[1] && slot < size; slot++) {
                if (!slots.contains(slot)) slots.add(slot);
            }
        }
    }

    /** "12" gives 12 to 12, "10-15" (or "15-10") gives 10 to 15; null when it is not a number or a range. */
    static int[] range(String part) {
        String s = part.trim();
        // From the second character, so "-1" is read as one (negative) number
        int dash = s.indexOf('-', 1);
        try {
            int from = Integer.parseInt(dash < 0 ? s : s.substring(0, dash).trim());
            int to = dash < 0 ? from : Integer.parseInt(s.substring(dash + 1).trim());
            return new int[]{Math.min(from, to), Math.max(from, to)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The actions of that kind of click: Shift-Left-Actions, else Left-Actions, else Actions. */
    List<String> actionsFor(ClickType type) {
        String kind = type.name().toLowerCase(Locale.ROOT).replace('_', '-');
        List<String> list = actions.get(kind);
        if (list == null && kind.startsWith("shift-")) list = actions.get(kind.substring(6));
        if (list == null) list = actions.get("");
        return list == null ? Collections.emptyList() : list;
    }
}
