package fr.lanvatix.hawn.modules.holograms;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.hook.HooksManager;
import fr.lanvatix.hawn.utility.Debug;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.PlaceHolders;
import fr.lanvatix.hawn.utility.Task;
import fr.lanvatix.hawn.utility.Tasks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * Runtime engine for {@link Hologram}: owns the loaded set, the per-player view state and the tick loop.
 * State is swapped by reassigning copied maps, the scheduler pass reads it without locking.
 * All packet work runs through {@link HologramPackets}; every per-hologram step is wrapped so that one bad
 * hologram is skipped and never breaks the pass for anyone else.
 */
public final class Holograms {

    private Holograms() {}

    /** Ticks between two update passes. */
    private static final long CHECK_TICKS = 5L;

    /** What one player currently sees of one hologram. */
    private static final class View {
        List<String> texts;
        long next; // next interval-driven refresh, in game ticks
    }

    private static volatile Map<String, Hologram> holograms = Collections.emptyMap();
    /**
     * Entries are never removed, not even by load(), so a name keeps the same id block across
     * reloads and re-creation.
     */
    private static final Map<String, Integer> ids = new ConcurrentHashMap<>();
    /**
     * Entity ids are handed out in blocks of 128 counting down from here: a hologram owns ids id
     * down to id - 127, one per armor stand line. For example, the first gets 2,000,000,000 (lines
     * down to 1,999,999,873) and the next gets 1,999,999,872.
     */
    private static int nextId = 2_000_000_000;
    private static final Map<UUID, Map<String, View>> views = new ConcurrentHashMap<>();
    private static Task task;
    private static boolean warned;

    public static boolean available() {
        return Bukkit.getPluginManager().isPluginEnabled("packetevents");
    }

    public static Map<String, Hologram> all() {
        return holograms;
    }

    /** Files that exist in the folder but carry `Enable: false`: parsed (so the command can list and toggle them) but never rendered. */
    private static volatile Map<String, Hologram> off = Collections.emptyMap();

    public static Map<String, Hologram> off() {
        return off;
    }

    /** Reload every hologram file: hide everything, swap the sets, start the loop if needed. */
    public static synchronized void load() {
        hideAll(); // old view state references the old player/hologram set
        File folder = Hologram.folder();
        if (!folder.exists()) writeExample(folder);
        Map<String, Hologram> loaded = new LinkedHashMap<>();
        Map<String, Hologram> disabled = new LinkedHashMap<>();
        // Only .yml files count; sorting plus the LinkedHashMap keeps the hologram order stable
        // between reloads.
        File[] files = folder.listFiles((d, n) -> n.toLowerCase(Locale.ROOT).endsWith(".yml"));
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                try {
                    Hologram h = Hologram.load(f); // parsed whether or not it's enabled: the command toggles from here
                    // The file is read a second time only for Enable, which defaults to true when
                    // absent.
                    if (YamlConfiguration.loadConfiguration(f).getBoolean("Enable", true)) loaded.put(h.name, h);
                    else disabled.put(h.name, h);
                } catch (Exception e) {
                    // A file that fails to parse is logged and left out of both sets; the others
                    // still load.
                    Debug.hidden("Holograms/" + f.getName(), e);
                }
            }
        }
        holograms = loaded;
        off = disabled;
        for (Hologram h : loaded.values()) {
            ids.computeIfAbsent(h.name, n -> {
                int id = nextId;
                nextId -= 128;
                return id;
            });
        }
        // The warning is logged once per run, not on every reload.
        if (!loaded.isEmpty() && !available() && !warned) {
            warned = true;
            Main.getInstance().getLogger().warning("Holograms: " + loaded.size() + " hologram(s) in Holograms/, but they need "
                    + "the plugin PacketEvents (https://modrinth.com/plugin/packetevents)");
        }
        // The loop is started once: first pass after 20 ticks, then every CHECK_TICKS.
        if (task == null && available()) {
            task = Tasks.timer(() -> Tasks.forEachPlayer(Holograms::update), 20L, CHECK_TICKS);
        }
    }

    /** Hide everything and stop the loop. */
    public static void stop() {
        Tasks.cancel(task);
        task = null;
        hideAll();
    }

    private static void writeExample(File folder) {
        // The example is only written on first creation of the folder; if mkdirs fails, nothing is
        // written.
        if (!folder.mkdirs()) return;
        Hologram h = new Hologram("example", new File(folder, "example.yml"));
        World w = Bukkit.getWorlds().isEmpty() ? null : Bukkit.getWorlds().get(0);
        Location spawn = w == null ? null : w.getSpawnLocation();
        h.world = w == null ? "world" : w.getName();
        // Block coordinates plus 0.5 centre the hologram on the block, 3 blocks above spawn; the
        // fixed values are used when no world is loaded.
        h.x = spawn == null ? 0.5 : spawn.getBlockX() + 0.5;
        h.y = spawn == null ? 100.0 : spawn.getBlockY() + 3;
        h.z = spawn == null ? 0.5 : spawn.getBlockZ() + 0.5;
        h.lines = new ArrayList<>(Arrays.asList("&6&l{lang_text.hologram-title}", "&7{lang_text.hologram-online}", "{anim_arrows}"));
        try {
            h.save();
            YamlConfiguration c = YamlConfiguration.loadConfiguration(h.file);
            c.set("Enable", false); // the example ships disabled
            c.set("Animations.arrows.refresh-time-ticks", 10);
            c.set("Animations.arrows.text", Arrays.asList("&e> &6/hawn hologram &e<", "&6> &e/hawn hologram &6<"));
            c.save(h.file);
        } catch (Exception e) {
            Main.getInstance().getLogger().warning("Holograms/example.yml could not be written: " + e);
        }
    }

    // ----- the loop ------------------------------------------------------------------------------------------

    private static void update(Player p) {
        if (!p.isOnline()) return; // the player may have quit before this pass ran
        Map<String, View> seen = views.computeIfAbsent(p.getUniqueId(), u -> new ConcurrentHashMap<>());
        // This is wall-clock milliseconds converted at 50 ms per tick, e.g. 1,000 ms is 20 ticks.
        // It does not follow the server's actual tick rate.
        long now = System.currentTimeMillis() / 50L; // ticks, used to schedule interval refreshes
        Location at = p.getLocation();
        for (Hologram h : holograms.values()) {
            View v = seen.get(h.name);
            // Squared distances avoid a square root: a viewDistance of 16 means a squared distance
            // of at most 256. A null or empty permission lets everyone see it.
            boolean near = at.getWorld() != null && at.getWorld().getName().equals(h.world)
                    && sq(at.getX() - h.x) + sq(at.getY() - h.y) + sq(at.getZ() - h.z)
                    <= (double) h.viewDistance * h.viewDistance
                    && (h.permission == null || h.permission.isEmpty() || p.hasPermission(h.permission));
            try {
                if (near && v == null) {
                    v = new View();
                    v.texts = texts(p, h);
                    show(p, h, v.texts);
                    v.next = now + h.refresh;
                    seen.put(h.name, v);
                } else if (!near && v != null) {
                    hide(p, h, v);
                    seen.remove(h.name);
                } else if (near && (h.animated() || (h.refresh > 0 && now >= v.next))) {
                    List<String> texts = texts(p, h);
                    // Packets are only sent when the rendered text actually changed.
                    if (!texts.equals(v.texts)) {
                        change(p, h, v, texts);
                        v.texts = texts;
                    }
                    v.next = now + h.refresh;
                }
            } catch (Throwable e) {
                Debug.hidden("Hologram " + h.name, e);
            }
        }
    }

    private static double sq(double d) {
        return d * d;
    }

    private static List<String> texts(Player p, Hologram h) {
        List<String> out = new ArrayList<>();
        for (String line : h.animatedLines()) {
            String s = PlaceHolders.ReplaceMainplaceholderP(line, p);
            if (HooksManager.papi()) s = PlaceholderAPI.setPlaceholders(p, s);
            out.add(MessageUtils.colourTheStuff(s));
        }
        return out;
    }

    private static void show(Player p, Hologram h, List<String> texts) {
        int id = ids.get(h.name);
        if (HologramPackets.textDisplay()) {
            HologramPackets.spawnDisplay(p, id, h, String.join("\n", texts));
        } else {
            // The 128 cap matches the size of the id block; stand i uses id - i.
            for (int i = 0; i < texts.size() && i < 128; i++) {
                HologramPackets.spawnStand(p, id - i, h.x, h.y + (texts.size() - 1 - i) * h.lineHeight, h.z, texts.get(i));
            }
        }
    }

    private static void change(Player p, Hologram h, View v, List<String> texts) {
        int id = ids.get(h.name);
        if (HologramPackets.textDisplay()) {
            HologramPackets.updateDisplay(p, id, String.join("\n", texts));
        } else if (texts.size() != v.texts.size()) {
            hide(p, h, v);
            show(p, h, texts);
        } else {
            for (int i = 0; i < texts.size(); i++) {
                if (!texts.get(i).equals(v.texts.get(i))) HologramPackets.updateStand(p, id - i, texts.get(i));
            }
        }
    }

    private static void hide(Player p, Hologram h, View v) {
        Integer id = ids.get(h.name);
        if (id == null) return; // no id was ever assigned
        // A text display is a single entity; stands use one id per rendered line.
        int count = HologramPackets.textDisplay() ? 1 : Math.max(1, v.texts.size());
        int[] all = new int[count];
        for (int i = 0; i < count; i++) all[i] = id - i;
        HologramPackets.destroy(p, all);
    }

    // ----- cleanup -------------------------------------------------------------------------------------------

    /** Send everyone currently tracked the despawn packets for all live views, then forget them. */
    private static void hideAll() {
        // Without PacketEvents no packets can be sent, so the state is only dropped.
        if (!available()) {
            views.clear();
            return;
        }
        // During load() this still holds the previous set, because hideAll() runs before the swap.
        Map<String, Hologram> old = holograms;
        for (Map.Entry<UUID, Map<String, View>> e : views.entrySet()) {
            Player p = Bukkit.getPlayer(e.getKey());
            if (p == null) continue;
            for (Map.Entry<String, View> seen : e.getValue().entrySet()) {
                Hologram h = old.get(seen.getKey());
                if (h != null) try { hide(p, h, seen.getValue()); } catch (Throwable ignored) { }
            }
        }
        views.clear();
    }

    /** Forget (and despawn where it exists) every view of one hologram, so the next pass re-spawns it with fresh data. */
    static void refresh(String name) {
        // The despawn uses the hologram as it is currently live, so it must run before the map is
        // replaced or the entry is removed.
        Hologram h = holograms.get(name); // may be a disabled one (toggle-on), then there's nothing to despawn
        for (Map.Entry<UUID, Map<String, View>> e : views.entrySet()) {
            // The view is dropped even for offline players, so stale state is not kept.
            View v = e.getValue().remove(name);
            Player p = Bukkit.getPlayer(e.getKey());
            if (v != null && p != null && h != null) {
                try { hide(p, h, v); } catch (Throwable ignored) { }
            }
        }
    }

    /** Make `h` live: despawn (and forget) the previous incarnation, then register the new one and start rendering it. */
    static void put(Hologram h) {
        Map<String, Hologram> copy = new LinkedHashMap<>(holograms);
        // This runs before the new map is published, so the old incarnation is despawned and the
        // next pass spawns the new one.
        refresh(h.name);
        copy.put(h.name, h);
        ids.computeIfAbsent(h.name, n -> {
            int id = nextId;
            nextId -= 128;
            return id;
        });
        holograms = copy;
        if (task == null && available()) task = Tasks.timer(() -> Tasks.forEachPlayer(Holograms::update), 20L, CHECK_TICKS);
    }

    /** Despawn everywhere and forget `name`. Its id stays reserved so a re-created hologram keeps its old one. */
    static void remove(String name) {
        // This must run before the removal; afterwards refresh() would find no hologram and
        // despawn nothing.
        refresh(name);
        Map<String, Hologram> copy = new LinkedHashMap<>(holograms);
        copy.remove(name);
        holograms = copy;
    }

    // ----- file enabling -------------------------------------------------------------------------------------

    /** Rewrite `Enable` in the hologram's own file and move it between the live and the disabled set. */
    static void setEnabled(Hologram h, boolean on) throws IOException {
        YamlConfiguration c = YamlConfiguration.loadConfiguration(h.file);
        c.set("Enable", on);
        c.save(h.file);
        // copy+reassign like refresh()/put()/remove(), since listing code iterates the maps lock-free.
        Map<String, Hologram> copy = new LinkedHashMap<>(off);
        if (on) {
            copy.remove(h.name);
            off = copy;
            // put() despawns any live copy, then publishes and renders this one.
            put(h);
        } else {
            remove(h.name); // despawn
            copy.put(h.name, h);
            off = copy;
        }
    }

    /** Drop `name` from the disabled-file set. */
    static void forget(String name) {
        Map<String, Hologram> copy = new LinkedHashMap<>(off);
        copy.remove(name);
        off = copy;
    }

    // ----- events --------------------------------------------------------------------------------------------

    public static final class Events implements Listener {

        @EventHandler(priority = EventPriority.MONITOR)
        public void onJoin(PlayerJoinEvent e) {
            // A joining client has none of the entities, so any leftover view state is discarded
            // and the next pass spawns them afresh.
            views.remove(e.getPlayer().getUniqueId());
        }

        @EventHandler(priority = EventPriority.MONITOR)
        public void onQuit(PlayerQuitEvent e) {
            // This frees the player's view state.
            views.remove(e.getPlayer().getUniqueId());
        }

        /** A world change drops the view so the entities get re-spawned on the next pass. */
        @EventHandler(priority = EventPriority.MONITOR)
        public void onWorld(PlayerChangedWorldEvent e) {
            views.remove(e.getPlayer().getUniqueId());
        }

        /** A respawn drops the view so the entities get re-spawned on the next pass. */
        @EventHandler(priority = EventPriority.MONITOR)
        public void onRespawn(PlayerRespawnEvent e) {
            views.remove(e.getPlayer().getUniqueId());
        }
    }
}
