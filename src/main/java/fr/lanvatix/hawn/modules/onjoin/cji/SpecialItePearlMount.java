/*
 * A Bukkit listener that turns a tagged ender pearl join item into a pearl ride. A right-click
 * runs the permission, height and cooldown checks, then launch fires a pearl and stores a Flight
 * in the static flights map. The Flight runs every tick to steer the pearl and to end the flight
 * when a limit is passed. stop() is the single cleanup path: it unregisters the flight, cancels
 * the task, removes the pearl and may open a fall-damage grace window. While a flight is
 * registered, the vanilla pearl teleport is cancelled, and the hit handler moves non-riding
 * players itself.
 */
package fr.lanvatix.hawn.modules.onjoin.cji;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.hook.HooksManager;
import fr.lanvatix.hawn.libs.xseries.XMaterial;
import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.JoinItemTag;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.ParticleUtils;
import fr.lanvatix.hawn.utility.PlaceHolders;
import fr.lanvatix.hawn.utility.Task;
import fr.lanvatix.hawn.utility.Tasks;
import fr.lanvatix.hawn.utility.XParse;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.ConfigCJIGeneral;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.SpecialCjiPearlMount;
import fr.lanvatix.hawn.utility.config.configs.messages.ConfigMMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Location;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class SpecialItePearlMount implements Listener {

    // Players on item cooldown
    private static final List<Player> Cooling = new CopyOnWriteArrayList<>();

    /**
     * Maps a player UUID to an epoch-millis deadline before which fall damage is cancelled; onFall
     * consumes the entry on the first fall hit whether or not it has expired.
     */
    private static final Map<UUID, Long> noFall = new ConcurrentHashMap<>();
    private static final long NO_FALL_MILLIS = 10000; // 10 секунд грейс-окна

    // Active flights (to prevent duplicates on the same player)
    private static final Map<UUID, Flight> flights = new ConcurrentHashMap<>();
    // Set while the player is being mounted onto the pearl
    private static final Set<UUID> mounting = ConcurrentHashMap.newKeySet();

    /**
     * Per-player flight state, run once per tick by the timer that launch starts; its task field
     * is set only after construction, right after the flight is put in the map.
     */
    private static final class Flight implements Runnable {
        private final Player p;
        private final EnderPearl pearl;
        private final boolean riding;
        private final Location start;
        /**
         * Absolute deadline in epoch millis, not a duration.
         */
        private final long until;
        /**
         * Used twice: once as the launch velocity multiplier and again to scale the steering
         * vector each tick.
         */
        private final double speed;
        private Task task; // task handle

        private Flight(Player p, EnderPearl pearl, boolean riding, Location start, long until, double speed) {
            this.p = p;
            this.pearl = pearl;
            this.riding = riding;
            this.start = start;
            this.until = until;
            this.speed = speed;
        }

        @Override
        public void run() {
            // Safety conditions for stopping
            double max = SpecialCjiPearlMount.getConfig().getDouble("PearlMount.Option.Max-Distance");

            // Any one condition ends the flight. The distance check compares squared values to
            // avoid a square root; for example, Max-Distance 50 gives a limit of 2500, so a pearl
            // 51 blocks away (2601) stops.
            if (!p.isOnline()
                    || !pearl.isValid()
                    || (riding && !pearl.getPassengers().contains(p))
                    || !pearl.getWorld().equals(start.getWorld())
                    || pearl.getLocation().distanceSquared(start) > (max * max)
                    || System.currentTimeMillis() > until
                    || !inHeight(pearl.getLocation())) {
                // stop removes this flight from the map and cancels this task, so the tick must
                // return at once instead of touching the removed pearl.
                stop(p);
                return;
            }
            // Simple steering: influence the pearl's velocity towards head direction
            if (riding && SpecialCjiPearlMount.getConfig().getBoolean("PearlMount.Option.Steer.Enable")) {
                // The strength is clamped to 0..1 and blends old velocity with look direction: new
                // = old*(1-s) + look*speed*s. With s=0.2, speed 1.5, old (1,0,0) and look (0,0,1),
                // this gives (0.8,0,0.3).
                double strength = Math.max(0.0, Math.min(1.0, SpecialCjiPearlMount.getConfig().getDouble("PearlMount.Option.Steer.Strength", 0.2)));
                Vector look = p.getLocation().getDirection().multiply(speed * strength);
                pearl.setVelocity(pearl.getVelocity().multiply(1.0 - strength).add(look));
            }

            // Optional particles while flying
            if (SpecialCjiPearlMount.getConfig().getBoolean("PearlMount.Trail.Enable")) {
                ParticleUtils.spawn(pearl.getLocation(),
                        SpecialCjiPearlMount.getConfig().getConfigurationSection("PearlMount.Trail"),
                        "PearlMount.Trail");
            }
        }

    }

    @EventHandler
    public void onCLickInventory(InventoryClickEvent e) {
        if(!SpecialCjiPearlMount.getConfig().getBoolean("PearlMount.Enable")) return;
        Player p = (Player) e.getWhoClicked();
        String joinItem = CustomJoinItem.special(p, "Special-PearlMount");
        if(joinItem == null || !p.hasPermission("hawn.use.customjoinitem")) return;

        if (ConfigCJIGeneral.getConfig().getBoolean("Custom-Join-Item.General-Option.Use_Permission_Per_Item")) {
            if (!p.hasPermission("hawn.use.cji.item." + joinItem)) return;
        }

        if (e.getSlotType() != InventoryType.SlotType.OUTSIDE) {
            if(JoinItemTag.is(e.getCurrentItem(), "special-pearlmount")) e.setCancelled(true);
        }

    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onInteract(PlayerInteractEvent e) {
        // Only right-clicks count; left-clicks pass through untouched.
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        if (!JoinItemTag.is(e.getItem(), "special-pearlmount")) return;

        // Cancelling before the remaining gates means the tagged pearl is never thrown the vanilla
        // way, even when the module is off or permission is missing.
        e.setCancelled(true);
        Player p = e.getPlayer();

        Flight flight = flights.get(p.getUniqueId());

        // A second right-click during a riding flight ends it; a click during a non-riding flight
        // is swallowed. This runs before the Enable check, so an active flight can still be ended
        // after the module is disabled.
        if (flight != null) {
            if (flight.riding) {
                stop(p);
            }
            return;
        }
        if(!SpecialCjiPearlMount.getConfig().getBoolean("PearlMount.Enable")) return;
        if (p.isInsideVehicle()) return;

        String joinItem = CustomJoinItem.special(p, "Special-PearlMount");
        if(joinItem == null || !p.hasPermission("hawn.use.customjoinitem")) return;

        if (ConfigCJIGeneral.getConfig().getBoolean("Custom-Join-Item.General-Option.Use_Permission_Per_Item")) {
            if (!p.hasPermission("hawn.use.cji.item." + joinItem)) return;
        }

        if (!inHeight(p.getLocation())) {
            SpecialItePearlMount.messages(p, "Custom-Join-Item.Error.PearlMount.Height");
            return;
        }

        if (SpecialCjiPearlMount.getConfig().getBoolean("PearlMount.Option.Item-Delay.Enable")) {
            // The cooldown is tracked by Player in a list; the removal below is scheduled in
            // ticks, so Delay 3 gives 3*20 = 60 ticks.
            if (Cooling.contains(p)) {
                SpecialItePearlMount.messages(p, "Custom-Join-Item.Error.PearlMount.Time");
                return;
            }

            Cooling.add(p);
            // END COOLDOWN
            Tasks.later(
                    () -> Cooling.remove(p),
                    SpecialCjiPearlMount.getConfig().getInt("PearlMount.Option.Item-Delay.Delay") * 20L
            );

            // Also records the launch time, keyed by player, in a map shared on Main.
            Main.pearlMountCooldowns.put(p, System.currentTimeMillis());
        }

        SpecialItePearlMount.launch(p);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPearlHit(ProjectileHitEvent e) {
        if (!(e.getEntity() instanceof EnderPearl pearl)) return;
        if (!(pearl.getShooter() instanceof Player p)) return;

        Flight flight = flights.get(p.getUniqueId());
        // The identity check ignores the player's other pearls, which hit while this flight is
        // registered.
        if (flight == null || flight.pearl != pearl) return;

        // The location is read before stop, because stop removes the pearl entity.
        Location to = flight.pearl.getLocation();
        // Full flight stop
        SpecialItePearlMount.stop(p);

        // Only non-riding players are moved to the impact point, keeping their own yaw and pitch;
        // riders stay where the dismount leaves them.
        if (!flight.riding && p.isOnline()) {
            to.setYaw(p.getLocation().getYaw());
            to.setPitch(p.getLocation().getPitch());
            Tasks.teleportAsync(p, to);
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onPearlTeleport(PlayerTeleportEvent e) {
        // Vanilla pearl teleports are cancelled only while the player has a registered flight;
        // other causes pass through.
        if (e.getCause() != PlayerTeleportEvent.TeleportCause.ENDER_PEARL) return;
        if (flights.containsKey(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onFall(EntityDamageEvent e) {
        if (e.getCause() != EntityDamageEvent.DamageCause.FALL) return;
        if (!(e.getEntity() instanceof Player p)) return;

        // remove consumes the grace window on the first fall event. A deadline of now+10000
        // cancels one fall within ten seconds; any later fall takes normal damage.
        Long until = noFall.remove(p.getUniqueId());
        if (until != null && until > System.currentTimeMillis()) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // Clears all three kinds of per-player state so nothing lingers for a player who has left.
        SpecialItePearlMount.stop(e.getPlayer());
        Cooling.remove(e.getPlayer());
        noFall.remove(e.getPlayer().getUniqueId());
    }

    private static void launch(Player p) {
        // Defaults apply when keys are missing: speed 1.5, and riding on.
        double speed = SpecialCjiPearlMount.getConfig().getDouble("PearlMount.Option.Speed", 1.5);
        boolean riding = SpecialCjiPearlMount.getConfig().getBoolean("PearlMount.Option.Ride", true);

        // The initial velocity is the look direction scaled by speed; looking straight ahead with
        // speed 1.5 gives a speed of 1.5 blocks per tick.
        EnderPearl pearl = p.launchProjectile(EnderPearl.class, p.getLocation().getDirection().multiply(speed));

        // Max-Seconds defaults to 8, so until becomes now + 8000 ms.
        long until = System.currentTimeMillis() + (SpecialCjiPearlMount.getConfig().getInt("PearlMount.Option.Max-Seconds", 8) * 1000L);
        Flight flight = new Flight(p, pearl, riding, p.getLocation(), until, speed);
        flights.put(p.getUniqueId(), flight); // while registered, the vanilla ender pearl teleport is cancelled

        // If riding — mount safely
        if (riding) {
            // The flag marks the mounting window so other code can ask isMounting during
            // addPassenger; finally clears it even if addPassenger throws.
            mounting.add(p.getUniqueId());
            try {
                pearl.addPassenger(p);
            } finally {
                mounting.remove(p.getUniqueId());
            }
        }

        // Runs the flight one tick after launch and then every tick; the handle is kept so stop
        // can cancel it.
        flight.task = Tasks.timer(p, flight, 1L, 1L);


        //SOUND
        if (SpecialCjiPearlMount.getConfig().getBoolean("PearlMount.Sound.Enable")) {
            String sound = SpecialCjiPearlMount.getConfig().getString("PearlMount.Sound.Sound");
            float volume = (float) SpecialCjiPearlMount.getConfig().getDouble("PearlMount.Sound.Volume");
            float pitch = (float) SpecialCjiPearlMount.getConfig().getDouble("PearlMount.Sound.Pitch");
            // The configured sound name is resolved through XParse before playing it at the
            // player.
            p.playSound(p.getLocation(), XParse.sound(sound, "PearlMount.Sound.Sound"), volume, pitch);
        }
    }

    /**
     * Ends the player's flight, if any.
     */
    public static void stop(Player p) {
        // Removing first makes stop safe to call twice: a second call finds nothing and returns.
        Flight flight = flights.remove(p.getUniqueId());
        if (flight == null) return;

        Tasks.cancel(flight.task);

        // Dismount and remove the pearl
        if (flight.riding) {
            // The rider is dismounted before the pearl is removed.
            flight.pearl.removePassenger(p);
        }
        flight.pearl.remove();

        // light grace window from fall damage
        if (p.isOnline()) {
            // Resetting fall distance drops the fall built up during the flight; the optional
            // grace window then covers the next fall for NO_FALL_MILLIS.
            p.setFallDistance(0f);
            if (SpecialCjiPearlMount.getConfig().getBoolean("PearlMount.Option.No-Fall-Damage")) {
                noFall.put(p.getUniqueId(), System.currentTimeMillis() + NO_FALL_MILLIS);
            }
        }
    }

    /**
     * True only while launch is inside the addPassenger call for this player.
     */
    public static boolean isMounting(Player p) {
        return mounting.contains(p.getUniqueId());
    }


    public static void stopAll() {
        // STOP EVERYTHING
        for (Flight flight : flights.values()) {
            // ConcurrentHashMap iteration tolerates stop removing entries during the loop, so no
            // ConcurrentModificationException is thrown.
            SpecialItePearlMount.stop(flight.p);
        }
    }
    private static boolean inHeight(Location loc) {
        // When the height limit is disabled, every location passes; otherwise both bounds are
        // inclusive, so with Min-Y 0 and Max-Y 256, y=256 is allowed.
        if (!SpecialCjiPearlMount.getConfig().getBoolean("PearlMount.Option.Height.Enable")) return true;
        return (loc.getY() >= SpecialCjiPearlMount.getConfig().getDouble("PearlMount.Option.Height.Min-Y")
                && loc.getY() <= SpecialCjiPearlMount.getConfig().getDouble("PearlMount.Option.Height.Max-Y"));
    }


    // Custom-Join-Item > Error > PearlMount
    private static void messages(Player p, String path) {
        // The Enable flag is read from the shared messages config, but the lines come from the
        // player's own config. %arg1% and %arg2% become the Min-Y and Max-Y strings, so height
        // errors can show the allowed range.
        if (ConfigMMsg.getConfig().getBoolean(path + ".Enable")) {
            for (String msg : ConfigMMsg.getConfig(p).getStringList(path + ".Messages")) {
                msg = msg.replace("%arg1%", SpecialCjiPearlMount.getConfig().getString("PearlMount.Option.Height.Min-Y"))
                        .replace("%arg2%", SpecialCjiPearlMount.getConfig().getString("PearlMount.Option.Height.Max-Y"));

                ConfigEventUtils.ExecuteEvent(p, msg, path + ".Messages", "SpecialItePearlMount", false);
            }
        }
    }


    public static void PlayerGivePearlMount(Player p, Integer slot) {
        // The same enable and permission gates as onInteract apply before the item is built.
        if(!SpecialCjiPearlMount.getConfig().getBoolean("PearlMount.Enable")) return;

        String joinItem = CustomJoinItem.special(p, "Special-PearlMount");
        if(joinItem == null || !p.hasPermission("hawn.use.customjoinitem")) return;

        if (ConfigCJIGeneral.getConfig().getBoolean("Custom-Join-Item.General-Option.Use_Permission_Per_Item")) {
            if (!p.hasPermission("hawn.use.cji.item." + joinItem)) return;
        }
        
        CreateItem(p, slot);
    }

    public static void CreateItem(Player p, Integer slot) {
        // The amount defaults to 1 when unset.
        int amount = SpecialCjiPearlMount.getConfig().getInt("PearlMount.Item.Material.Amount", 1);
        ItemStack item = new ItemStack(XMaterial.ENDER_PEARL.parseMaterial(), amount);
        ItemMeta itemmeta = item.getItemMeta();

        // TITLE
        if (SpecialCjiPearlMount.getConfig().isSet("PearlMount.Item.Title")) {
            String title = SpecialCjiPearlMount.getConfig().getString("PearlMount.Item.Title");
            // PlaceholderAPI placeholders are applied only when that hook is active, then the
            // plugin's own placeholders, then colour codes.
            if (HooksManager.papi()) title = PlaceholderAPI.setPlaceholders(p, title);
            title = PlaceHolders.ReplaceMainplaceholderP(title, p);

            itemmeta.setDisplayName(MessageUtils.colourTheStuff(title));
        }

        //LORE
        if (SpecialCjiPearlMount.getConfig().isSet("PearlMount.Item.Lore")) {
            List<String> lore = new ArrayList<>();
            for (String loremsg : SpecialCjiPearlMount.getConfig().getStringList("PearlMount.Item.Lore")) {
                if (HooksManager.papi()) loremsg = PlaceholderAPI.setPlaceholders(p, loremsg);
                loremsg = PlaceHolders.ReplaceMainplaceholderP(loremsg, p);
                lore.add(MessageUtils.colourTheStuff(loremsg));
            }
            itemmeta.setLore(lore);
        }

        item.setItemMeta(itemmeta);
        // The tag is added after setItemMeta; it is what onInteract and onCLickInventory test to
        // recognise this item.
        JoinItemTag.tag(item, "special-pearlmount");
        // Overwrites whatever was in the given slot.
        p.getInventory().setItem(slot, item);
    }

}
