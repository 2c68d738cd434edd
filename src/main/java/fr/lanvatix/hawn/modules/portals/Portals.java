/*
 * Loads the portal files and runs a portal's actions when a player steps into its zone. Each
 * `.yml` file in the folder becomes one portal keyed by name. The map is only ever replaced by a
 * fresh copy in `load`, `put` and `remove`, so the move handler and the particle timer always
 * iterate a complete snapshot. `load` also starts `PortalBlocks` and, the first time only, a
 * repeating timer that draws each zone's particles for nearby players. `used` keeps, per player
 * and portal, when the actions last ran, and it is dropped when the player quits.
 */
package fr.lanvatix.hawn.modules.portals;

import fr.lanvatix.hawn.libs.xseries.particles.XParticle;
import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.Debug;
import fr.lanvatix.hawn.utility.Task;
import fr.lanvatix.hawn.utility.Tasks;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * The loaded portals and the walk-in: a player who enters an enabled zone runs its actions, at
 * most once per Cooldown-Seconds. A zone's particles are shown to the players near it.
 */
public final class Portals {

    private Portals() {}

    /** Blocks around a zone within which its particles are shown. */
    private static final int NEAR = 16;

    /** Swapped as a whole, never changed in place. */
    private static volatile Map<String, Portal> portals = Collections.emptyMap();
    /** Player, then portal, then when its actions last ran. */
    private static final Map<UUID, Map<String, Long>> used = new ConcurrentHashMap<>();
    /**
     * Created by the first `load` and kept afterwards, so reloading never stacks a second particle
     * timer.
     */
    private static Task task;

    static Map<String, Portal> all() {
        return portals;
    }

    /**
     * Copy, change, then publish the copy; a reader already iterating the old map is not
     * disturbed.
     */
    static void put(Portal p) {
        Map<String, Portal> next = new LinkedHashMap<>(portals);
        next.put(p.name, p);
        portals = next;
    }

    static void remove(String name) {
        Map<String, Portal> next = new LinkedHashMap<>(portals);
        next.remove(name);
        portals = next;
    }

    /** Reads the Portals folder, starts the repair of filled portals and the particles. */
    public static synchronized void load() {
        // Filled completely before the swap, so no reader ever sees a half-loaded set.
        Map<String, Portal> fresh = new LinkedHashMap<>();
        File[] files = Portal.folder().listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".yml"));
        if (files != null) {
            // Sorted so the order is stable; if two files hold the same name, the later one in
            // sorted order wins because `put` overwrites.
            Arrays.sort(files);
            for (File file : files) {
                try {
                    Portal p = Portal.load(file);
                    fresh.put(p.name, p);
                } catch (Exception e) {
                    Debug.hidden("Portals/" + file.getName(), e);
                }
            }
        }
        portals = fresh;
        PortalBlocks.start();
        if (task == null) {
            // First run after 20 ticks, then every 10 ticks, for each online player.
            task = Tasks.timer(() -> Tasks.forEachPlayer(Portals::particles), 20L, 10L);
        }
    }

    /** Particles along the edges of the box, for that player only. */
    static void outline(Player p, int x1, int y1, int z1, int x2, int y2, int z2) {
        // The outer faces of the blocks: the max corner is one block further.
        double[] x = {Math.min(x1, x2), Math.max(x1, x2) + 1}, y = {Math.min(y1, y2), Math.max(y1, y2) + 1},
                z = {Math.min(z1, z2), Math.max(z1, z2) + 1};
        Particle particle = XParticle.FLAME.get();
        // The i and j pairs pick the four edges parallel to each axis, 12 edges in all. With 0.5
        // steps, a box from x 0 to 2 has faces at 0 and 3, so each x edge gets 7 points.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                for (double d = x[0]; d <= x[1]; d += 0.5) {
                    p.spawnParticle(particle, new Location(p.getWorld(), d, y[i], z[j]), 1, 0, 0, 0, 0);
                }
                for (double d = y[0]; d <= y[1]; d += 0.5) {
                    p.spawnParticle(particle, new Location(p.getWorld(), x[i], d, z[j]), 1, 0, 0, 0, 0);
                }
                for (double d = z[0]; d <= z[1]; d += 0.5) {
                    p.spawnParticle(particle, new Location(p.getWorld(), x[i], y[j], d), 1, 0, 0, 0, 0);
                }
            }
        }
    }

    /** The Particles of each enabled zone near the player, spread in the zone. */
    private static void particles(Player p) {
        Location l = p.getLocation();
        for (Portal portal : portals.values()) {
            if (!portal.enabled || portal.particle.isEmpty() || l.getWorld() == null
                    || !l.getWorld().getName().equals(portal.world)) {
                continue;
            }
            // The gap between the player and the box on each axis, 0 when inside. The box spans
            // minX to maxX+1, so with minX 10 and maxX 12, x 15 gives 2 and x 12.5 gives 0.
            double dx = Math.max(0, Math.max(portal.minX - l.getX(), l.getX() - portal.maxX - 1));
            double dy = Math.max(0, Math.max(portal.minY - l.getY(), l.getY() - portal.maxY - 1));
            double dz = Math.max(0, Math.max(portal.minZ - l.getZ(), l.getZ() - portal.maxZ - 1));
            Particle particle = XParticle.of(portal.particle).map(XParticle::get).orElse(null);
            // Squared distances are compared with 16² = 256, so no square root is needed. Unknown
            // names and particles that need extra data are skipped, since none is supplied.
            if (dx * dx + dy * dy + dz * dz > NEAR * NEAR || particle == null || particle.getDataType() != Void.class) {
                continue;
            }
            // Centred on the zone with a spread of a quarter of each size, and at most 20
            // particles even for larger zones.
            double sx = portal.maxX - portal.minX + 1, sy = portal.maxY - portal.minY + 1, sz = portal.maxZ - portal.minZ + 1;
            p.spawnParticle(particle, new Location(l.getWorld(), portal.minX + sx / 2, portal.minY + sy / 2, portal.minZ + sz / 2),
                    (int) Math.min(20, portal.blocks()), sx / 4, sy / 4, sz / 4, 0);
        }
    }

    public static final class Events implements Listener {

        @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
        public void onMove(PlayerMoveEvent e) {
            Location from = e.getFrom(), to = e.getTo();
            // A move within the same block is ignored.
            if (to == null || (from.getBlockX() == to.getBlockX() && from.getBlockY() == to.getBlockY()
                    && from.getBlockZ() == to.getBlockZ() && from.getWorld() == to.getWorld())) {
                return;
            }
            Player p = e.getPlayer();
            long now = System.currentTimeMillis();
            for (Portal portal : portals.values()) {
                // Only the step into the zone, not the steps inside it.
                if (!portal.enabled || !portal.contains(to) || portal.contains(from)
                        || !(portal.permission.isEmpty() || p.hasPermission(portal.permission))) {
                    continue;
                }
                // Both levels are created on first use, per player and then per portal.
                Map<String, Long> last = used.computeIfAbsent(p.getUniqueId(), u -> new ConcurrentHashMap<>());
                Long at = last.get(portal.name);
                // Cooldown seconds become milliseconds: with 5, a new entry 3 s later is skipped.
                // The time is stored only when the actions run, so skipped entries do not extend
                // the wait.
                if (at != null && now - at < portal.cooldown * 1000L) {
                    continue;
                }
                last.put(portal.name, now);
                for (String action : portal.actions) {
                    ConfigEventUtils.ExecuteEvent(p, action, "none", "Portal", false);
                }
            }
        }

        @EventHandler(priority = EventPriority.MONITOR)
        public void onQuit(PlayerQuitEvent e) {
            // Cooldowns are forgotten on quit, so a rejoining player starts afresh.
            used.remove(e.getPlayer().getUniqueId());
            PortalCommand.forget(e.getPlayer().getUniqueId());
        }
    }
}
