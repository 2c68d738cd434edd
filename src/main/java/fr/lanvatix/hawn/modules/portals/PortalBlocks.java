package fr.lanvatix.hawn.modules.portals;

import fr.lanvatix.hawn.utility.Debug;
import fr.lanvatix.hawn.utility.Task;
import fr.lanvatix.hawn.utility.Tasks;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntConsumer;

import org.bukkit.Axis;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Orientable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPortalEvent;
import org.bukkit.event.player.PlayerPortalEvent;

/**
 * The physical side of a portal (/hawn portal fill and clear): fills the zone with nether
 * portal blocks along its long side, or clears them. Each chunk the zone touches is handled
 * in its own task through {@link Tasks#sync}.
 * <p>
 * A periodic task keeps filled portals filled, in loaded chunks only. Vanilla portal travel
 * from inside a portal zone is cancelled.
 */
public final class PortalBlocks implements Listener {

    /** Biggest zone that may be filled (16x16x16): past it the blocks are never built. */
    static final int MAX = 4096;

    /**
     * FILL builds over air and over existing portal blocks. REPAIR builds over air only and skips
     * unloaded chunks. CLEAR turns portal blocks back into air.
     */
    enum Mode { FILL, CLEAR, REPAIR }

    private static Task repair;

    /**
     * Starts the timer once; later calls do nothing while repair is set.
     */
    static void start() {
        if (repair == null) {
            repair = Tasks.timer(() -> {
                for (Portal p : Portals.all().values()) {
                    // Zones over MAX are skipped, so a Filled flag in an edited file never builds
                    // an oversized zone.
                    if (p.filled && p.blocks() <= MAX) {
                        fill(p, Mode.REPAIR, n -> {});
                    }
                }
            }, 40L, 10L);
        }
    }

    /** Works through each chunk the zone touches in its own task; reports how many blocks changed. */
    static void fill(Portal portal, Mode mode, IntConsumer done) {
        boolean clear = mode == Mode.CLEAR;
        World world = Bukkit.getWorld(portal.world);
        if (world == null) {
            // If the world is not found, 0 is reported at once and nothing is scheduled.
            done.accept(0);
            return;
        }
        // Along the long side, like a nether portal.
        Axis axis = portal.maxX - portal.minX >= portal.maxZ - portal.minZ
                ? Axis.X : Axis.Z;
        AtomicInteger changed = new AtomicInteger();
        // >> 4 is floor division by 16, so negative coordinates fall in the right chunk: -1 gives
        // -1, and 17 gives 1.
        int cx1 = portal.minX >> 4, cx2 = portal.maxX >> 4;
        int cz1 = portal.minZ >> 4, cz2 = portal.maxZ >> 4;
        // One count per chunk column, whether it is handled or skipped. done runs once, when the
        // count reaches 0. For example, x 10..20 and z 0..5 give 2 * 1 = 2.
        AtomicInteger pending = new AtomicInteger((cx2 - cx1 + 1) * (cz2 - cz1 + 1));
        for (int cx = cx1; cx <= cx2; cx++) {
            for (int cz = cz1; cz <= cz2; cz++) {
                // Copies of the loop variables, because the lambda needs effectively final values.
                int fx = cx, fz = cz;
                // A periodic repair never loads chunks: a portal in an unloaded chunk is
                // repaired once that chunk is loaded again.
                if (mode == Mode.REPAIR && !world.isChunkLoaded(fx, fz)) {
                    if (pending.decrementAndGet() == 0) {
                        done.accept(changed.get());
                    }
                    continue;
                }
                // The task is keyed to the middle of the chunk at minY, so it runs for that chunk.
                Tasks.sync(new Location(world, (fx << 4) + 8, portal.minY, (fz << 4) + 8), () -> {
                    try {
                        // Clips the zone to this chunk's 16 x 16 columns.
                        int x1 = Math.max(portal.minX, fx << 4);
                        int x2 = Math.min(portal.maxX, (fx << 4) + 15);
                        int z1 = Math.max(portal.minZ, fz << 4);
                        int z2 = Math.min(portal.maxZ, (fz << 4) + 15);
                        for (int x = x1; x <= x2; x++) {
                            for (int y = portal.minY; y <= portal.maxY; y++) {
                                for (int z = z1; z <= z2; z++) {
                                    Block b = world.getBlockAt(x, y, z);
                                    if (clear) {
                                        if (b.getType() == Material.NETHER_PORTAL) {
                                            // false applies no physics update to neighbours for
                                            // this change.
                                            b.setType(Material.AIR, false);
                                            changed.incrementAndGet();
                                        }
                                    } else if (b.getType().isAir()
                                            || (mode == Mode.FILL && b.getType() == Material.NETHER_PORTAL)) {
                                        // Fresh block data for each block, carrying the axis
                                        // chosen above.
                                        BlockData data = Material.NETHER_PORTAL.createBlockData();
                                        if (data instanceof Orientable) {
                                            ((Orientable) data).setAxis(axis);
                                        }
                                        b.setBlockData(data, false);
                                        changed.incrementAndGet();
                                    }
                                }
                            }
                        }
                    } catch (RuntimeException e) {
                        // A failure in one chunk is logged, and the other chunks are still
                        // handled.
                        Debug.hidden("Portal " + portal.name + ", fill", e);
                    } finally {
                        // Counting down in finally means done still runs after an exception.
                        if (pending.decrementAndGet() == 0) {
                            done.accept(changed.get());
                        }
                    }
                });
            }
        }
    }

    /**
     * Checks every portal, enabled or not, in any world.
     */
    private static boolean inPortal(Location l) {
        for (Portal p : Portals.all().values()) {
            if (p.contains(l)) {
                return true;
            }
        }
        return false;
    }

    /** Cancels vanilla portal travel from inside a portal zone. */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onPortal(PlayerPortalEvent e) {
        // The isEmpty check skips the scan when no portal exists. Disabled zones also cancel
        // travel.
        if (!Portals.all().isEmpty() && inPortal(e.getFrom())) {
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onEntityPortal(EntityPortalEvent e) {
        if (!Portals.all().isEmpty() && inPortal(e.getFrom())) {
            e.setCancelled(true);
        }
    }
}
