/*
 * Builds one in-memory menu from a YAML configuration in a single constructor pass: inventory
 * size, opening commands, permissions, worlds and actions, the animations, an optional fill item,
 * and the items grouped by slot. Animations are parsed before the title and items are checked,
 * because the animated checks only recognise names already in the animations map. Each item and
 * the fill receive a back reference to this menu and an animated flag, and animationTicks is
 * derived from all animation durations. At render time animate() swaps each {anim_name} token for
 * the frame selected from the wall clock.
 */
package fr.lanvatix.hawn.modules.menus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.InventoryType;

/** A menu, loaded from its YAML configuration. */
public final class Menu {

    final String name;
    final String title;
    final InventoryType type;
    final int size;

    // Commands
    final List<String> commands;

    // Permission
    final String permission;

    // Worlds in which the menu can be opened
    final List<String> worlds;

    // Actions
    final List<String> openActions;

    final List<String> closeActions;

    // Ticks between two refreshes of the menu, or 0
    final int refresh;

    // The item filling the empty slots, or null
    final MenuItem fill;

    // All of the items, in the order of the file
    final List<MenuItem> items = new ArrayList<>();

    // Items in each slot, sorted by priority
    final Map<Integer, List<MenuItem>> bySlot = new HashMap<>();

    /**
     * An animated text: its frames, shown in turn, each for the given number
     * of ticks. {@link Menu#animationTicks} is the greatest common divisor of
     * these durations.
     */
    static final class Animation {

        final int ticks;
        final List<String> frames;

        Animation(int ticks, List<String> frames) {
            this.ticks = ticks;
            this.frames = frames;
        }
    }

    // Animations, by lower-case name
    final Map<String, Animation> animations = new HashMap<>();

    final boolean titleAnimated;

    final int animationTicks;

    Menu(String name, YamlConfiguration config) {
        this.name = name;

        // Title
        title = config.getString("Title", name);
        type = type(config.getString("Type", null));
        // Without a recognised Type the size is 9 times Rows clamped to 1..6, so Rows 8 gives 54,
        // Rows 0 gives 9 and a missing value gives 27; with a Type the inventory's default size is
        // used and Rows is ignored.
        size = type == null ? 9 * Math.max(1, Math.min(6, config.getInt("Rows", 3))) : type.getDefaultSize();

        // Commands
        commands = new ArrayList<>();
        // Open.Commands may be a list or a single string; each entry is normalised by command() so
        // matching can use plain lower-case names.
        if (config.isList("Open.Commands")) {
            for (String s : config.getStringList("Open.Commands")) commands.add(command(s));
        } else if (config.isString("Open.Commands")) {
            commands.add(command(config.getString("Open.Commands")));
        }
        permission = config.getString("Open.Permission", null);
        worlds = config.getStringList("Open.Worlds");
        openActions = config.getStringList("Open.Actions");
        closeActions = config.getStringList("Close-Actions");

        // Negative values are raised to 0.
        refresh = Math.max(0, config.getInt("Refresh", 0));

        // Animations
        ConfigurationSection anims = config.getConfigurationSection("Animations");
        // Animations with no text lines are skipped entirely, so a token naming them is never
        // treated as animated; durations below 1 become 1, and a missing duration defaults to 20.
        for (String key : anims == null ? Collections.<String>emptySet() : anims.getKeys(false)) {
            List<String> frames = anims.getStringList(key + ".text");
            if (frames.isEmpty()) continue;
            // Names are stored lower-case, and lookups lower-case the token too, so {anim_Join}
            // and {anim_join} match the same animation.
            animations.put(key.toLowerCase(Locale.ROOT), new Animation(
                    Math.max(1, anims.getInt(key + ".refresh-time-ticks", 20)), frames));
        }
        titleAnimated = animated(title);

        // The filling
        if (config.isConfigurationSection("Fill")) {
            // Fill may be a full item section or just a material name; the short form becomes an
            // item with that material and a name of one space.
            fill = new MenuItem("Fill", "Fill", config.getConfigurationSection("Fill"), size, 0);
        } else if (config.isString("Fill")) {
            YamlConfiguration f = new YamlConfiguration();
            f.set("Material", config.getString("Fill"));
            f.set("Name", " ");
            fill = new MenuItem("Fill", "Fill", f, size, 0);
        } else {
            fill = null;
        }

        // The items
        ConfigurationSection section = config.getConfigurationSection("Items");
        int order = 0;
        // Keys whose value is not a section are skipped, and order counts only the accepted items.
        for (String key : section == null ? Collections.<String>emptySet() : section.getKeys(false)) {
            if (!section.isConfigurationSection(key)) continue;
            MenuItem item = new MenuItem(key, "Items." + key, section.getConfigurationSection(key), size, order++);
            items.add(item);
            // An item is added to the list of every slot it declares, so one item can appear in
            // several slots.
            for (int slot : item.slots) bySlot.computeIfAbsent(slot, s -> new ArrayList<>()).add(item);
        }

        // By priority (the lowest number first), then by the order in the file
        for (List<MenuItem> list : bySlot.values()) list.sort((a, b) -> Integer.compare(a.priority, b.priority));

        // Items get their menu reference and animated flag only now, after all animations are
        // known.
        boolean any = titleAnimated;
        for (MenuItem item : items) {
            item.menu = this;
            item.animated = animated(item);
            any |= item.animated;
        }
        if (fill != null) {
            fill.menu = this;
            fill.animated = animated(fill);
            any |= fill.animated;
        }
        // The tick step is the greatest common divisor of every animation duration, used or not:
        // 10 and 40 give 10, 6 and 4 give 2. It is 0 when nothing in the menu is animated; when
        // something is, Math.max keeps it at least 1.
        int gcd = 0;
        for (Animation a : animations.values()) gcd = gcd == 0 ? a.ticks : gcd(gcd, a.ticks);
        animationTicks = any ? Math.max(1, gcd) : 0;
    }

    private static int gcd(int a, int b) {
        // Euclid's algorithm: gcd(40, 10) calls gcd(10, 0), which returns 10.
        return b == 0 ? a : gcd(b, a % b);
    }

    private boolean animated(String s) {
        if (s == null) return false;
        int end;
        // Each {anim_ token is checked in turn; a token without a closing brace ends the scan with
        // false, and the first token naming a known animation gives true.
        for (int start = s.indexOf("{anim_"); start >= 0; start = s.indexOf("{anim_", end)) {
            end = s.indexOf('}', start);
            if (end < 0) return false;
            if (animations.containsKey(s.substring(start + 6, end).toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    private boolean animated(MenuItem item) {
        // Only the name, the material and the lore lines are checked for tokens.
        if (animated(item.name) || animated(item.material)) return true;
        for (String line : item.lore) if (animated(line)) return true;
        return false;
    }

    /** The animations replaced by their current frame. */
    String animate(String s) {
        if (s == null || animations.isEmpty() || !s.contains("{anim_")) return s;
        // The frame is chosen from the wall clock in 50 ms steps rather than from a server tick
        // count, so all viewers see the same frame at the same moment.
        long tick = System.currentTimeMillis() / 50L;
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (int start = s.indexOf("{anim_"); start >= 0; start = s.indexOf("{anim_", from)) {
            int end = s.indexOf('}', start);
            if (end < 0) break;
            Animation a = animations.get(s.substring(start + 6, end).toLowerCase(Locale.ROOT));
            out.append(s, from, start);
            // Unknown names are kept as written, braces included. With ticks 10, two frames and a
            // step of 1234, 1234 / 10 = 123 and 123 % 2 = 1, so the second frame is shown.
            out.append(a == null ? s.substring(start, end + 1) : a.frames.get((int) ((tick / a.ticks) % a.frames.size())));
            from = end + 1;
        }
        // After the last token, or at an unclosed one, the rest of the string is appended
        // unchanged.
        return out.append(s.substring(from)).toString();
    }

    boolean hasUpdates() {
        // Only the items are checked; an Update flag on the fill item is not counted.
        for (MenuItem item : items) if (item.update) return true;
        return false;
    }

    private static String command(String s) {
        // " /Servers " becomes "servers".
        String c = s.trim().toLowerCase(Locale.ROOT);
        return c.startsWith("/") ? c.substring(1) : c;
    }

    /**
     * Only three inventory types are recognised; null, for a missing or unknown value, makes the
     * constructor size the menu as a chest from Rows.
     */
    static InventoryType type(String value) {
        if (value == null) return null;
        // Hopper, dispenser or dropper; anything else is a chest (null)
        switch (value.trim().toUpperCase(Locale.ROOT)) {
            case "HOPPER":
                return InventoryType.HOPPER;
            case "DISPENSER":
                return InventoryType.DISPENSER;
            case "DROPPER":
                return InventoryType.DROPPER;
            default:
                return null;
        }
    }
}
