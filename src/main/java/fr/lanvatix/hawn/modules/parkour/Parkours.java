package fr.lanvatix.hawn.modules.parkour;

import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.Debug;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.Tasks;
import fr.lanvatix.hawn.utility.config.configs.messages.ConfigMMsg;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The loaded parkours and the runs: the start block starts the clock, the checkpoints count in
 * order, a fall brings the player back, the end block records the time.
 */
public final class Parkours {

    private Parkours() {}

    private static final Material CHECKPOINT_ITEM = Material.SLIME_BALL, QUIT_ITEM = Material.BARRIER;

    /** Swapped as a whole, never changed in place. */
    private static volatile Map<String, Parkour> parkours = Collections.emptyMap();
    private static final Map<UUID, Run> runs = new ConcurrentHashMap<>();

    /** One player on one parkour: when it started, the checkpoints reached, the slots the items replaced. */
    private static final class Run {
        final Parkour parkour;
        long start = System.currentTimeMillis();
        int reached;
        ItemStack[] saved;

        Run(Parkour parkour) {
            this.parkour = parkour;
        }

        /** The last checkpoint reached, or the start. */
        int[] last() {
            return reached == 0 ? parkour.start : parkour.checkpoints.get(reached - 1);
        }
    }

    static Map<String, Parkour> all() {
        return parkours;
    }

    static void put(Parkour p) {
        Map<String, Parkour> next = new LinkedHashMap<>(parkours);
        next.put(p.name, p);
        parkours = next;
    }

    static void remove(String name) {
        Map<String, Parkour> next = new LinkedHashMap<>(parkours);
        next.remove(name);
        parkours = next;
    }

    /** A time as m:ss.mmm, for example 72345 gives 1:12.345. */
    static String format(long millis) {
        return String.format(Locale.ROOT, "%d:%02d.%03d", millis / 60000, millis / 1000 % 60, millis % 1000);
    }

    /** Reads the Parkours folder, then the records. A run of a parkour that is read again ends at its next step. */
    public static synchronized void load() {
        Map<String, Parkour> fresh = new LinkedHashMap<>();
        File[] files = Parkour.folder().listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".yml"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                try {
                    Parkour p = Parkour.load(file);
                    fresh.put(p.name, p);
                } catch (Exception e) {
                    Debug.hidden("Parkours/" + file.getName(), e);
                }
            }
        }
        parkours = fresh;
        ParkourRecords.load();
    }

    /** Ends every run, so that no run item stays in an inventory when the plugin stops. */
    public static void stop() {
        for (Map.Entry<UUID, Run> e : runs.entrySet()) {
            Player p = Bukkit.getPlayer(e.getKey());
            if (p != null) {
                end(p, e.getValue());
            }
        }
        runs.clear();
    }

    private static void start(Player p, Parkour pk) {
        Run old = runs.get(p.getUniqueId());
        // Stepping on the start again restarts the clock of the same run.
        if (old != null && old.parkour == pk) {
            old.start = System.currentTimeMillis();
            old.reached = 0;
        } else {
            if (old != null) {
                end(p, old);
            }
            Run run = new Run(pk);
            if (pk.items) {
                PlayerInventory inv = p.getInventory();
                run.saved = new ItemStack[]{inv.getItem(pk.checkpointSlot), inv.getItem(pk.quitSlot)};
                inv.setItem(pk.checkpointSlot, item(p, CHECKPOINT_ITEM, "Parkours.Items.Checkpoint"));
                inv.setItem(pk.quitSlot, item(p, QUIT_ITEM, "Parkours.Items.Quit"));
            }
            runs.put(p.getUniqueId(), run);
        }
        tell(p, "Parkours.Run.Started", pk.name);
    }

    /** Ends the run and gives back what its items replaced. */
    private static void end(Player p, Run run) {
        runs.remove(p.getUniqueId(), run);
        if (run.saved != null) {
            p.getInventory().setItem(run.parkour.checkpointSlot, run.saved[0]);
            p.getInventory().setItem(run.parkour.quitSlot, run.saved[1]);
        }
    }

    private static void finish(Player p, Run run) {
        long millis = System.currentTimeMillis() - run.start;
        end(p, run);
        String time = format(millis);
        long old = ParkourRecords.submit(run.parkour.name, p.getUniqueId(), p.getName(), millis);
        for (String action : run.parkour.finishActions) {
            ConfigEventUtils.ExecuteEvent(p, action.replace("%time%", time), "none", "Parkour", false);
        }
        // 0: the old time was not beaten; -1 (a first time) and an old time are both a new best.
        if (old != 0) {
            for (String action : run.parkour.recordActions) {
                ConfigEventUtils.ExecuteEvent(p, action.replace("%time%", time), "none", "Parkour", false);
            }
        }
    }

    private static void back(Player p, Run run) {
        Location to = run.parkour.location(run.last(), p.getLocation());
        if (to != null) {
            Tasks.teleport(p, to);
        }
    }

    private static ItemStack item(Player p, Material material, String key) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(MessageUtils.colourTheStuff(ConfigMMsg.getConfig(p).getString(key, key)));
        item.setItemMeta(meta);
        return item;
    }

    /** A run message of the player pack, %arg N% (1-based). */
    private static void tell(Player p, String key, String... args) {
        for (String msg : ConfigMMsg.getConfig(p).getStringList(key)) {
            for (int i = 0; i < args.length; i++) {
                msg = msg.replace("%arg " + (i + 1) + "%", ConfigEventUtils.noAction(args[i]));
            }
            ConfigEventUtils.ExecuteEvent(p, msg, "", "", false);
        }
    }

    public static final class Events implements Listener {

        @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
        public void onMove(PlayerMoveEvent e) {
            Location from = e.getFrom(), to = e.getTo();
            // Only a step onto another block counts.
            if (to == null || (from.getBlockX() == to.getBlockX() && from.getBlockY() == to.getBlockY()
                    && from.getBlockZ() == to.getBlockZ() && from.getWorld() == to.getWorld())) {
                return;
            }
            Player p = e.getPlayer();
            Block b = to.getBlock();
            Run run = runs.get(p.getUniqueId());
            // A parkour deleted or read again, or another world, ends the run.
            if (run != null && (parkours.get(run.parkour.name) != run.parkour
                    || !b.getWorld().getName().equals(run.parkour.world))) {
                end(p, run);
                run = null;
            }
            for (Parkour pk : parkours.values()) {
                if (pk.ready() && Parkour.same(pk.start, b) && b.getWorld().getName().equals(pk.world)
                        && (pk.permission.isEmpty() || p.hasPermission(pk.permission))) {
                    start(p, pk);
                    return;
                }
            }
            if (run == null) {
                return;
            }
            Parkour pk = run.parkour;
            if (run.reached < pk.checkpoints.size() && Parkour.same(pk.checkpoints.get(run.reached), b)) {
                run.reached++;
                tell(p, "Parkours.Run.Checkpoint", String.valueOf(run.reached), String.valueOf(pk.checkpoints.size()),
                        format(System.currentTimeMillis() - run.start));
            } else if (Parkour.same(pk.end, b)) {
                // Every checkpoint first, in order.
                if (run.reached < pk.checkpoints.size()) {
                    tell(p, "Parkours.Run.Missing-Checkpoint", String.valueOf(run.reached + 1));
                } else {
                    finish(p, run);
                }
            } else if (b.getY() <= run.last()[1] - pk.fallDistance) {
                back(p, run);
            }
        }

        /** The checkpoint item goes back to the last checkpoint, the quit item leaves the run. */
        @EventHandler(priority = EventPriority.HIGH)
        public void onUse(PlayerInteractEvent e) {
            Run run = runs.get(e.getPlayer().getUniqueId());
            if (run == null || !run.parkour.items || e.getItem() == null
                    || (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK)) {
                return;
            }
            int slot = e.getPlayer().getInventory().getHeldItemSlot();
            if (slot == run.parkour.checkpointSlot && e.getItem().getType() == CHECKPOINT_ITEM) {
                e.setCancelled(true);
                back(e.getPlayer(), run);
            } else if (slot == run.parkour.quitSlot && e.getItem().getType() == QUIT_ITEM) {
                e.setCancelled(true);
                end(e.getPlayer(), run);
                tell(e.getPlayer(), "Parkours.Run.Left", run.parkour.name);
            }
        }

        @EventHandler(priority = EventPriority.MONITOR)
        public void onQuit(PlayerQuitEvent e) {
            Run run = runs.get(e.getPlayer().getUniqueId());
            if (run != null) {
                end(e.getPlayer(), run);
            }
        }
    }
}
