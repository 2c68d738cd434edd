package fr.lanvatix.hawn.modules.npcs;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.hook.HooksManager;
import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.Debug;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.PlaceHolders;
import fr.lanvatix.hawn.utility.Task;
import fr.lanvatix.hawn.utility.Tasks;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * Keeps track of every NPC. Most of the work happens in {@link #update(Player)}, which runs every two ticks and decides
 * what each player should see.
 */
public final class Npcs {

    private Npcs() {}

    // how often the visibility check runs, in ticks
    private static final long CHECK_TICKS = 2L;
    // fake entity ids sit high up where real entities never go
    private static final int FIRST_ID = 1_900_000_000;

    /**
     * Never changed in place. Writers build a copy and swap the reference, so the timer and click
     * lookups always read a whole snapshot.
     */
    private static volatile Map<String, Npc> npcs = Collections.emptyMap();
    /**
     * Maps body entity id to NPC and is rebuilt by index() after every swap of npcs. Name entity
     * ids are not in it.
     */
    private static volatile Map<Integer, Npc> byEntity = Collections.emptyMap();
    // keeps an NPC's entity id across reloads
    private static final Map<String, Integer> ids = new ConcurrentHashMap<>();
    /**
     * Counts downward, 8 ids per new name.
     */
    private static int nextId = FIRST_ID;
    // what each player can currently see, and what its entities look like
    private static final Map<UUID, Map<String, View>> views = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> lastClick = new ConcurrentHashMap<>();

    private static Task task;
    private static Object listener;
    private static boolean warned;

    /**
     * What one player was sent for one NPC. texts is the last text sent, and nameEntities is the
     * count spawnName returned, needed to destroy those entities. next is the tick at which text
     * is checked again, and yaw and pitch are the last rotation sent.
     */
    private static final class View {
        List<String> texts;
        int nameEntities;
        long next;
        float yaw;
        float pitch;
    }

    /** true when PacketEvents is there, without needing the dependency to load */
    public static boolean available() {
        // Checked by plugin name through Bukkit, so no PacketEvents class has to load.
        return Bukkit.getPluginManager().isPluginEnabled("packetevents");
    }

    public static Map<String, Npc> all() {
        return npcs;
    }

    // Lifecycle
    public static synchronized void load() {
        // Must run before npcs is replaced. hideAll finds what to destroy through the current map,
        // and after the swap removed NPCs could no longer be found.
        hideAll();
        Map<String, Npc> fresh = new LinkedHashMap<>();
        // Sorted by file name, so on first load ids are handed out in that order. A file that
        // fails to load is logged and skipped, and it gets no id.
        File[] files = Npc.folder().listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".yml"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                try {
                    Npc n = Npc.load(file);
                    register(n);
                    // Two files with the same NPC name share one id, and the later file replaces
                    // the earlier one.
                    fresh.put(n.name, n);
                } catch (Exception e) {
                    Debug.hidden("NPCs/" + file.getName(), e);
                }
            }
        }
        npcs = fresh;
        index();

        // Warns once per server run, not on every reload.
        if (!fresh.isEmpty() && !available() && !warned) {
            warned = true;
            Main.getInstance().getLogger().warning("NPCs: " + fresh.size()
                    + " NPC(s) in NPCs/, but they need the plugin PacketEvents "
                    + "(https://modrinth.com/plugin/packetevents)");
        }
        if (available()) start();
    }

    private static void start() {
        // The first pass runs after 20 ticks, then every CHECK_TICKS. Both null checks mean
        // repeated calls from load and put create nothing twice.
        if (task == null) task = Tasks.timer(() -> Tasks.forEachPlayer(Npcs::update), 20L, CHECK_TICKS);
        if (listener == null) listener = NpcClicks.register();
    }

    /** Takes every NPC down and stops listening to packets. */
    public static void stop() {
        Tasks.cancel(task);
        // Cleared so that a later start makes a new timer.
        task = null;
        if (listener != null) {
            NpcClicks.unregister(listener);
            listener = null;
        }
        hideAll();
    }

    private static void register(Npc n) {
        // Same name, same id across reloads and puts. The first NPC gets 1_900_000_000, the second
        // 1_899_999_992.
        n.entityId = ids.computeIfAbsent(n.name, k -> {
            int id = nextId;
            // leave room for this body plus its name entities
            nextId -= 8;
            return id;
        });
        // The offset from FIRST_ID in base 36: offset 0 gives "npc0", 8 gives "npc8" and 32 gives
        // "npcw". This is the name the team in NpcPackets hides.
        n.profileName = "npc" + Integer.toString(FIRST_ID - n.entityId, 36);
    }

    private static void index() {
        Map<Integer, Npc> map = new ConcurrentHashMap<>();
        for (Npc n : npcs.values()) map.put(n.entityId, n);
        byEntity = map;
    }

    /** Adds or replaces one NPC; viewers get it sent again. */
    static void put(Npc n) {
        // refresh runs while the old NPC is still in npcs, so viewers lose its old body and name
        // entities. Clearing their views makes the next pass spawn the new one.
        refresh(n.name);
        register(n);
        Map<String, Npc> next = new LinkedHashMap<>(npcs);
        next.put(n.name, n);
        npcs = next;
        index();
        if (available()) start();
    }

    /** Removes an NPC and takes it down for every viewer. */
    static void remove(String name) {
        // Same order as put: once the name is gone from npcs, refresh can no longer destroy it for
        // viewers.
        refresh(name);
        Map<String, Npc> next = new LinkedHashMap<>(npcs);
        next.remove(name);
        npcs = next;
        index();
    }

    // Per-player visibility loop

    private static void update(Player p) {
        if (!p.isOnline()) return;
        Map<String, View> seen = views.computeIfAbsent(p.getUniqueId(), u -> new ConcurrentHashMap<>());
        // Wall clock in ticks of 50 ms, the unit n.refresh uses.
        long now = System.currentTimeMillis() / 50L;
        Location at = p.getLocation();
        for (Npc n : npcs.values()) {
            View v = seen.get(n.name);
            // squared distance, so no square root is needed
            double d2 = square(at.getX() - n.x) + square(at.getY() - n.y) + square(at.getZ() - n.z);
            // Any failed condition, including a lost permission or a disabled NPC, despawns it on
            // the next pass.
            boolean near = n.enabled
                    && at.getWorld() != null && at.getWorld().getName().equals(n.world)
                    && d2 <= (double) n.viewDistance * n.viewDistance
                    && (n.permission.isEmpty() || p.hasPermission(n.permission));

            try {
                if (near && v == null) {
                    v = new View();
                    v.texts = texts(p, n);
                    NpcPackets.spawn(p, n);
                    v.nameEntities = NpcPackets.spawnName(p, n, v.texts);
                    v.yaw = n.yaw;
                    v.pitch = n.pitch;
                    v.next = now + n.refresh;
                    seen.put(n.name, v);
                    // drop them from the tab list once the client has added the player
                    Tasks.later(p, () -> { if (p.isOnline()) NpcPackets.unlist(p, n); }, 40L);
                } else if (!near && v != null) {
                    // Uses the entity count recorded at spawn, not the current line count.
                    NpcPackets.destroy(p, n, v.nameEntities);
                    seen.remove(n.name);
                } else if (near) {
                    turn(p, n, v, d2);
                    // A refresh of zero or less never checks the text again.
                    if (n.refresh > 0 && now >= v.next) {
                        List<String> texts = texts(p, n);
                        // A changed line count is not applied. v.texts keeps the old text, so the
                        // check repeats each refresh, and the new count shows only once the NPC is
                        // sent again.
                        if (!texts.equals(v.texts)) {
                            // update in place instead of despawning, otherwise every refresh flickers
                            if (texts.size() == v.texts.size()) {
                                NpcPackets.updateName(p, n, texts);
                                v.texts = texts;
                            }
                        }
                        // Reset even when nothing changed, so placeholders are resolved at most
                        // once per refresh interval.
                        v.next = now + n.refresh;
                    }
                }
            } catch (Throwable e) {
                // Visibility is best effort; one view error should not stop the others
                Debug.hidden("NPC " + n.name, e);
            }
        }
    }

    /**
     * Outside lookDistance, or with look off, the target is the configured rotation, so the NPC
     * turns back when the player walks away.
     */
    private static void turn(Player p, Npc n, View v, double d2) {
        float yaw = n.yaw, pitch = n.pitch;
        if (n.look && d2 <= (double) n.lookDistance * n.lookDistance) {
            Location eye = p.getEyeLocation();
            double dx = eye.getX() - n.x;
            // 1.62 is the eye height of a standing player.
            double dy = eye.getY() - (n.y + 1.62);
            double dz = eye.getZ() - n.z;
            // A player straight along +z gives yaw 0, and one straight along +x gives -90.
            yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
            // A player above the NPC gives a negative pitch, with the head tilted up.
            pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        }
        // a packet on every tiny move would be wasteful
        if (Math.abs(yaw - v.yaw) > 1.5f || Math.abs(pitch - v.pitch) > 1.5f) {
            NpcPackets.look(p, n, yaw, pitch);
            v.yaw = yaw;
            v.pitch = pitch;
        }
    }

    private static double square(double d) {
        return d * d;
    }

    // Text

    /** Formats every line for one player: Hawn tags, PAPI, colours. */
    private static List<String> texts(Player p, Npc n) {
        List<String> out = new ArrayList<>();
        // Colours are translated last so that codes produced by placeholders are coloured too.
        for (String line : n.lines) {
            String s = PlaceHolders.ReplaceMainplaceholderP(line, p);
            if (HooksManager.papi()) s = PlaceholderAPI.setPlaceholders(p, s);
            out.add(MessageUtils.colourTheStuff(s));
        }
        return out;
    }

    /** Takes one NPC down for every viewer and forgets what was sent, so it gets sent again. */
    static void refresh(String name) {
        // Looked up before views are cleared. If the NPC is already gone from npcs, the views are
        // still dropped but nothing is sent.
        Npc n = npcs.get(name);
        for (Map.Entry<UUID, Map<String, View>> e : views.entrySet()) {
            View v = e.getValue().remove(name);
            Player p = Bukkit.getPlayer(e.getKey());
            // Without PacketEvents no packet classes are touched.
            if (v != null && p != null && n != null && available()) {
                try {
                    NpcPackets.destroy(p, n, v.nameEntities);
                } catch (Throwable ignored) {
                    // nothing more to hide
                }
            }
        }
    }

    // Despawn everyone

    private static void hideAll() {
        // Nothing can be sent without PacketEvents. The views are still forgotten so everything
        // spawns again later.
        if (!available()) {
            views.clear();
            return;
        }
        Map<String, Npc> old = npcs;
        for (Map.Entry<UUID, Map<String, View>> e : views.entrySet()) {
            Player p = Bukkit.getPlayer(e.getKey());
            // Offline players simply lose their view through the clear below.
            if (p == null) continue;
            for (Map.Entry<String, View> seen : e.getValue().entrySet()) {
                Npc n = old.get(seen.getKey());
                if (n == null) continue;
                try {
                    NpcPackets.destroy(p, n, seen.getValue().nameEntities);
                } catch (Throwable ignored) {
                    // nothing more to hide
                }
            }
        }
        views.clear();
    }

    // Clicks

    /** Runs the NPC's click actions, at most once every 400 ms per player. */
    static void click(Player p, int entityId, boolean left) {
        // Only body ids are indexed, so clicks on name entities do nothing.
        Npc n = byEntity.get(entityId);
        if (n == null || p == null) return;
        // ignore repeated clicks
        long now = System.currentTimeMillis();
        Long last = lastClick.get(p.getUniqueId());
        // One cooldown per player covers all NPCs and both buttons. The time is stored even when
        // the NPC has no actions for that button.
        if (last != null && now - last < 400) return;
        lastClick.put(p.getUniqueId(), now);

        List<String> actions = left ? n.leftActions : n.rightActions;
        if (actions.isEmpty()) return;
        Tasks.sync(p, () -> {
            // The player may have left before the scheduled task runs.
            if (!p.isOnline()) return;
            for (String action : actions) ConfigEventUtils.ExecuteEvent(p, action, "none", "NPC", false);
        });
    }

    // Skin lookup

    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*\"([0-9a-fA-F]{32})\"");
    private static final Pattern VALUE = Pattern.compile("\"value\"\\s*:\\s*\"([^\"]+)\"");
    private static final Pattern SIGNATURE = Pattern.compile("\"signature\"\\s*:\\s*\"([^\"]+)\"");

    /**
     * Asynchronously get the base64 texture of a player skin from the Mojang API.
     *
     * @param player the player name whose skin we want
     * @param done   called on the main thread: {value, signature}, or null if not found
     */
    static void fetchSkin(String player, Consumer<String[]> done) {
        // done is always called, through Tasks.sync. It gets {value, signature} on success and
        // null when either lookup fails or finds nothing. A missing signature becomes an empty
        // string.
        Tasks.async(() -> {
            String[] result = null;
            try {
                String profile = get("https://api.mojang.com/users/profiles/minecraft/" + player);
                Matcher id = profile == null ? null : ID.matcher(profile);
                if (id != null && id.find()) {
                    // unsigned=false so the signature is included
                    String session = get("https://sessionserver.mojang.com/session/minecraft/profile/"
                            + id.group(1) + "?unsigned=false");
                    Matcher value = session == null ? null : VALUE.matcher(session);
                    Matcher signature = session == null ? null : SIGNATURE.matcher(session);
                    // signature is non-null here, since session was non-null for value to be set.
                    if (value != null && value.find()) {
                        result = new String[]{value.group(1),
                                signature.find() ? signature.group(1) : ""};
                    }
                }
            } catch (Exception e) {
                // network failures are expected; the callback then gets null
                Debug.hidden("NPC skin of " + player, e);
            }
            final String[] out = result;
            Tasks.sync(() -> done.accept(out));
        });
    }

    /**
     * Returns null on any status but 200, otherwise the whole body, or an empty string for an
     * empty body. Connect and read each time out after 5 seconds.
     */
    private static String get(String address) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        c.setRequestProperty("User-Agent", "Hawn");
        if (c.getResponseCode() != 200) {
            c.disconnect();
            return null;
        }
        try (InputStream in = c.getInputStream();
             Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // \A matches only at the start of input, so the single token is the whole stream.
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    // Events

    public static final class Events implements Listener {

        // a joining player has seen nothing yet
        @EventHandler(priority = EventPriority.MONITOR)
        public void onJoin(PlayerJoinEvent e) {
            // Anything kept from before the join is dropped so every NPC is spawned again.
            views.remove(e.getPlayer().getUniqueId());
        }

        @EventHandler(priority = EventPriority.MONITOR)
        public void onQuit(PlayerQuitEvent e) {
            views.remove(e.getPlayer().getUniqueId());
            // The cooldown entry goes too, so the map does not grow with every player who ever
            // joined.
            lastClick.remove(e.getPlayer().getUniqueId());
        }

        // entities vanish on a world change and are recreated when they see the NPC again
        @EventHandler(priority = EventPriority.MONITOR)
        public void onWorld(PlayerChangedWorldEvent e) {
            views.remove(e.getPlayer().getUniqueId());
        }

        // respawning recreates the player entity
        @EventHandler(priority = EventPriority.MONITOR)
        public void onRespawn(PlayerRespawnEvent e) {
            views.remove(e.getPlayer().getUniqueId());
        }
    }
}
