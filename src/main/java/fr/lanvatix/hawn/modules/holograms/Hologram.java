package fr.lanvatix.hawn.modules.holograms;

import fr.lanvatix.hawn.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/** One hologram, as it lives in plugins/Hawn/Holograms/<name>.yml - Enable, Location, Lines (placeholders, {lang_<key>},
    colours, {anim_<name>}), Animations.<name> (refresh-time-ticks, text: its frames), View-Distance, Permission,
    Refresh (ticks between two updates of the placeholders, 0 never) and Line-Height (between two armor stands). */
final class Hologram {

    final String name;
    final File file;
    String world;
    double x, y, z;
    List<String> lines = new ArrayList<>();
    int viewDistance = 48;
    String permission = "";
    int refresh = 20;
    double lineHeight = 0.28;
    // by lower-case name: the ticks of one frame, and the frames
    final Map<String, Integer> frameTicks = new HashMap<>();
    final Map<String, List<String>> frames = new HashMap<>();

    Hologram(String name, File file) {
        this.name = name;
        this.file = file;
    }

    static File folder() {
        return new File(Main.getInstance().getDataFolder(), "Holograms");
    }

    static Hologram load(File file) throws Exception {
        YamlConfiguration c = new YamlConfiguration();
        c.load(file);
        // "Welcome.yml" gives "welcome", the lower-case names HologramCommand looks up.
        Hologram h = new Hologram(file.getName().substring(0, file.getName().length() - 4).toLowerCase(Locale.ROOT), file);
        h.world = c.getString("Location.World", "world");
        h.x = c.getDouble("Location.X");
        h.y = c.getDouble("Location.Y");
        h.z = c.getDouble("Location.Z");
        h.lines = new ArrayList<>(c.getStringList("Lines"));
        h.viewDistance = c.getInt("View-Distance", 48);
        h.permission = c.getString("Permission", "");
        h.refresh = c.getInt("Refresh", 20);
        h.lineHeight = c.getDouble("Line-Height", 0.28);
        ConfigurationSection anims = c.getConfigurationSection("Animations");
        if (anims != null) {
            for (String key : anims.getKeys(false)) {
                List<String> list = anims.getStringList(key + ".text");
                // An animation without frames is left out: its {anim_} stays as written.
                if (list.isEmpty()) continue;
                h.frameTicks.put(key.toLowerCase(Locale.ROOT), Math.max(1, anims.getInt(key + ".refresh-time-ticks", 20)));
                h.frames.put(key.toLowerCase(Locale.ROOT), list);
            }
        }
        return h;
    }

    /** Writes the location and the lines; the other settings only when the file is new, and keeps every other key. */
    void save() throws IOException {
        YamlConfiguration c = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
        if (!file.exists()) {
            c.options().header(
                    "A hologram of Hawn: /hawn hologram, or edit this file then /hawn reload. Needs the plugin PacketEvents.\n"
                  + "Lines: its text (placeholders, {lang_<key>}, colours, {anim_<name>} with Animations.<name>: refresh-time-ticks\n"
                  + "and text, its frames). Permission: only the players with it see it. Refresh: ticks between two updates of the\n"
                  + "placeholders (0: never). Line-Height: the space between two lines before 1.19.4.");
            c.set("Enable", true);
            c.set("View-Distance", viewDistance);
            c.set("Permission", permission);
            c.set("Refresh", refresh);
            c.set("Line-Height", lineHeight);
        }
        c.set("Location.World", world);
        c.set("Location.X", x);
        c.set("Location.Y", y);
        c.set("Location.Z", z);
        c.set("Lines", lines);
        c.save(file);
    }

    /** Whether a line shows an animation of this file. */
    boolean animated() {
        for (String line : lines) {
            for (String key : frames.keySet()) if (line.toLowerCase(Locale.ROOT).contains("{anim_" + key + "}")) return true;
        }
        return false;
    }

    /** The lines with each {anim_<name>} replaced by its current frame. */
    List<String> animatedLines() {
        if (frames.isEmpty()) return lines;
        // Wall-clock ticks of 50 ms, so every viewer sees the same frame: with 10 ticks a frame and two frames,
        // ticks 0 to 9 show the first one and 10 to 19 the second.
        long tick = System.currentTimeMillis() / 50L;
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            for (Map.Entry<String, List<String>> e : frames.entrySet()) {
                List<String> f = e.getValue();
                String frame = f.get((int) ((tick / frameTicks.get(e.getKey())) % f.size()));
                line = line.replaceAll("(?i)\\{anim_" + Pattern.quote(e.getKey()) + "\\}", Matcher.quoteReplacement(frame));
            }
            out.add(line);
        }
        return out;
    }
}
