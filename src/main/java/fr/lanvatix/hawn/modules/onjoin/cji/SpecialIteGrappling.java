/*
 * Turns a tagged, unbreakable fishing rod into a grappling hook that pulls its holder toward where
 * the hook lands. CreateItem builds the rod. onFish records each cast hook in thrown, and
 * onHookHit consumes that entry to give hit feedback. A pull starts the cooldown in Cooling and,
 * through pull, may store a no-fall deadline in noFall that onFall consumes. onQuit drops all
 * three entries for the leaving player, and most handlers first check that grappling is enabled,
 * that CustomJoinItem.special finds the item, and that the player has the needed permissions.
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
import fr.lanvatix.hawn.utility.Tasks;
import fr.lanvatix.hawn.utility.XParse;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.ConfigCJIGeneral;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.SpecialCjiGrappling;
import fr.lanvatix.hawn.utility.config.configs.messages.ConfigMMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Location;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class SpecialIteGrappling implements Listener {

    /**
     * Players on cooldown, matched by Player equality; an entry is added only when a pull happens
     * and removed by a scheduled task or on quit.
     */
    private static final List<Player> Cooling = new CopyOnWriteArrayList<>();
    /**
     * Player UUID mapped to an absolute time in milliseconds after which a fall no longer has its
     * damage cancelled.
     */
    private static final Map<UUID, Long> noFall = new ConcurrentHashMap<>();
    /**
     * Ten seconds, added to the current time when the no-fall entry is created.
     */
    private static final long NO_FALL_MILLIS = 10_000L;
    // Hook UUIDs currently flying for each grappler, so the block hit of
    // that hook can be recognised
    private static final Map<UUID, UUID> thrown = new ConcurrentHashMap<>();

    /**
     * Cancels clicks on the tagged grappling rod so it can't be moved, but only for players who
     * pass the same enable and permission gate as casting; the cast to Player assumes the clicker
     * is a player.
     */
    @EventHandler
    public void onCLickInventory(final InventoryClickEvent e) {
        if (!SpecialCjiGrappling.getConfig().getBoolean("Grappling.Enable")) {
            return;
        }
        final Player p = (Player) e.getWhoClicked();
        String joinItem;
        if ((joinItem = CustomJoinItem.special(p, "Special-Grappling")) == null || !p.hasPermission("hawn.use.customjoinitem")) {
            return;
        }
        if (ConfigCJIGeneral.getConfig().getBoolean("Custom-Join-Item.General-Option.Use_Permission_Per_Item") && !p.hasPermission("hawn.use.cji.item." + joinItem)) {
            return;
        }
        if (e.getSlotType() == InventoryType.SlotType.OUTSIDE) {
            return;
        }
        if (JoinItemTag.is(e.getCurrentItem(), "special-grappling")) {
            e.setCancelled(true);
        }
    }

    /**
     * Runs at HIGH and skips events other listeners already cancelled, so a cancelled cast never
     * records a hook or pulls.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onFish(final PlayerFishEvent e) {
        final Player p = e.getPlayer();
        if (!SpecialCjiGrappling.getConfig().getBoolean("Grappling.Enable")) {
            return;
        }
        // The held-item check comes first, so ordinary fishing rods fall through untouched before
        // any permission lookup.
        if (!holding(p)) {
            return;
        }
        String joinItem;
        if ((joinItem = CustomJoinItem.special(p, "Special-Grappling")) == null || !p.hasPermission("hawn.use.customjoinitem")) {
            return;
        }
        if (ConfigCJIGeneral.getConfig().getBoolean("Custom-Join-Item.General-Option.Use_Permission_Per_Item") && !p.hasPermission("hawn.use.cji.item." + joinItem)) {
            return;
        }

        final FishHook hook = e.getHook();
        final String state = e.getState().name();

        // FISHING is the cast itself; the cast returns early and never reaches the pull logic
        // below.
        if (state.equals("FISHING")) {
            // A rod can't be cast while it's cooling down
            if (SpecialCjiGrappling.getConfig().getBoolean("Grappling.Option.Item-Delay.Enable") && Cooling.contains(p)) {
                e.setCancelled(true);
                messages(p, "Custom-Join-Item.Error.Grappling.Time");
                return;
            }

            // Scale the speed of the cast hook
            final double lineSpeed = SpecialCjiGrappling.getConfig().getDouble("Grappling.Option.Line-Speed", 1.0);
            // A Line-Speed of 2.0 doubles the hook's launch velocity, while values of zero or
            // less, or exactly 1.0, leave it unchanged.
            if (lineSpeed > 0.0 && lineSpeed != 1.0) {
                hook.setVelocity(hook.getVelocity().multiply(lineSpeed));
            }

            // Remember the shot so its block hit gives feedback in ProjectileHitEvent
            thrown.put(p.getUniqueId(), hook.getUniqueId());
            return;
        }

        // Hooking an entity is cancelled and the hook removed, so the rod never drags mobs or
        // players.
        if (state.equals("CAUGHT_ENTITY")) {
            e.setCancelled(true);
            hook.remove();
            return;
        }

        // Pull only when the hook is in the ground, or reeled in next to a solid block
        if (!state.equals("IN_GROUND") && (!(state.equals("REEL_IN") || state.equals("FAILED_ATTEMPT")) || !onBlock(hook.getLocation()))) {
            return;
        }

        // Only IN_GROUND, or REEL_IN and FAILED_ATTEMPT with a solid block beside the hook, get
        // here; reeling in a hook that hangs in open air returns above.
        final Location from = p.getLocation();
        final Location to = hook.getLocation();
        // Location.distance throws for locations in different worlds, so this check must come
        // before it.
        if (!from.getWorld().equals(to.getWorld())) {
            return;
        }

        final double distance = to.distance(from);
        // With Max-Distance unset, getDouble yields 0, so every pull of positive length is
        // reported as too far.
        if (distance > SpecialCjiGrappling.getConfig().getDouble("Grappling.Option.Max-Distance")) {
            messages(p, "Custom-Join-Item.Error.Grappling.Too-Far");
            return;
        }

        // Cooldown starts only when a pull happens, so casts that miss
        // don't start it
        if (SpecialCjiGrappling.getConfig().getBoolean("Grappling.Option.Item-Delay.Enable")) {
            // Checked again at pull time because the cast may have happened before another pull
            // started the cooldown.
            if (Cooling.contains(p)) {
                messages(p, "Custom-Join-Item.Error.Grappling.Time");
                return;
            }
            Cooling.add(p);
            // Delay is in seconds and is multiplied by 20 for Tasks.later, so a Delay of 3 gives
            // 60.
            Tasks.later(() -> Cooling.remove(p), SpecialCjiGrappling.getConfig().getInt("Grappling.Option.Item-Delay.Delay") * 20L);
            // Stores the pull time in the shared Main.grapplingCooldowns map, keyed by Player.
            Main.grapplingCooldowns.put(p, System.currentTimeMillis());
        }

        pull(p, from, to);
    }

    /** Cancels the first fall damage after a pull while its protection hasn't expired */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onFall(final EntityDamageEvent e) {
        // Only fall damage to players is considered; other damage leaves noFall untouched.
        if (e.getCause() != EntityDamageEvent.DamageCause.FALL || !(e.getEntity() instanceof Player)) {
            return;
        }
        // Consume the entry whether or not the damage is cancelled
        final Long until = noFall.remove(e.getEntity().getUniqueId());
        // A pull at time T stores T+10000, so a landing at T+4000 is cancelled, while one at
        // T+12000 takes full damage and still clears the entry.
        if (until != null && until > System.currentTimeMillis()) {
            e.setCancelled(true);
        }
    }

    /**
     * MONITOR priority runs last; because the handler only plays sound and particles, it never
     * changes the event.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onHookHit(final ProjectileHitEvent e) {
        // Hits on entities have no hit block, so only hooks landing on blocks continue.
        if (!(e.getEntity() instanceof FishHook) || e.getHitBlock() == null) {
            return;
        }
        if (!(e.getEntity().getShooter() instanceof Player)) {
            return;
        }
        // The two-argument remove succeeds only if the stored hook UUID matches this hook, so
        // recasting replaces the entry and the older hook's hit is ignored.
        final Player p = (Player) e.getEntity().getShooter();
        // Only hooks thrown with the grappling item give hit feedback
        if (!thrown.remove(p.getUniqueId(), e.getEntity().getUniqueId())) {
            return;
        }
        final Location at = e.getEntity().getLocation();
        if (!at.getWorld().equals(p.getWorld())) {
            return;
        }
        // Uses the same Max-Distance limit as the pull, so feedback only plays for hits close
        // enough to be pulled to.
        if (at.distance(p.getLocation()) > SpecialCjiGrappling.getConfig().getDouble("Grappling.Option.Max-Distance")) {
            return;
        }

        if (SpecialCjiGrappling.getConfig().getBoolean("Grappling.Hit.Sound.Enable")) {
            final String sound = SpecialCjiGrappling.getConfig().getString("Grappling.Hit.Sound.Sound");
            final float volume = (float) SpecialCjiGrappling.getConfig().getDouble("Grappling.Hit.Sound.Volume");
            final float pitch = (float) SpecialCjiGrappling.getConfig().getDouble("Grappling.Hit.Sound.Pitch");
            p.playSound(p.getLocation(), XParse.sound(sound, "Grappling.Hit.Sound.Sound"), volume, pitch);
        }

        if (SpecialCjiGrappling.getConfig().getBoolean("Grappling.Hit.Particles.Enable")) {
            // Particles spawn at the hook's position, not at the player's.
            ParticleUtils.spawn(at, SpecialCjiGrappling.getConfig().getConfigurationSection("Grappling.Hit.Particles"), "Grappling.Hit.Particles");
        }
    }

    /**
     * Clearing all three collections keeps them from growing with players who have left.
     */
    @EventHandler
    public void onQuit(final PlayerQuitEvent e) {
        Cooling.remove(e.getPlayer());
        noFall.remove(e.getPlayer().getUniqueId());
        thrown.remove(e.getPlayer().getUniqueId());
    }

    /**
     * Launches the player along the player-to-hook vector. The pull grows
     * with the distance, with an extra lift on the Y axis.
     */
    private static void pull(final Player p, final Location from, final Location to) {
        // gap points from the player to the hook, and t is its length in blocks.
        final Vector gap = to.toVector().subtract(from.toVector());
        final double t = gap.length();
        // Targets closer than one block give no pull, which also avoids dividing by a near-zero
        // length below.
        if (t < 1.0) {
            return;
        }
        final double force = SpecialCjiGrappling.getConfig().getDouble("Grappling.Option.Force", 1.0);
        // For a hook 10 blocks away along X at the same height and Force 1, t is 10, so X becomes
        // 1.7*10/10 = 1.7, Y becomes 0 + 0.04*10 = 0.4 and Z stays 0; the extra Y term lifts the
        // player over edges.
        final Vector velocity = new Vector(
                (1.0 + 0.07 * t) * gap.getX() / t,
                (1.0 + 0.03 * t) * gap.getY() / t + 0.04 * t,
                (1.0 + 0.07 * t) * gap.getZ() / t
        ).multiply(force);

        // Clamp each axis to keep the launch within bounds
        velocity.setX(Math.max(-4.0, Math.min(4.0, velocity.getX())));
        // With Force 3 the 1.7 example reaches 5.1 on X and is capped at 4.0, so far or strong
        // pulls flatten out.
        velocity.setY(Math.max(-4.0, Math.min(4.0, velocity.getY())));
        velocity.setZ(Math.max(-4.0, Math.min(4.0, velocity.getZ())));

        // Resetting the fall distance before launch means height gained earlier doesn't add to the
        // damage of the landing after the pull.
        p.setFallDistance(0f);
        p.setVelocity(velocity);

        if (SpecialCjiGrappling.getConfig().getBoolean("Grappling.Option.No-Fall-Damage")) {
            // The deadline is set only when No-Fall-Damage is enabled, and onFall consumes it on
            // the next fall.
            noFall.put(p.getUniqueId(), System.currentTimeMillis() + NO_FALL_MILLIS);
        }

        if (SpecialCjiGrappling.getConfig().getBoolean("Grappling.Sound.Enable")) {
            final String sound = SpecialCjiGrappling.getConfig().getString("Grappling.Sound.Sound");
            final float volume = (float) SpecialCjiGrappling.getConfig().getDouble("Grappling.Sound.Volume");
            final float pitch = (float) SpecialCjiGrappling.getConfig().getDouble("Grappling.Sound.Pitch");
            p.playSound(p.getLocation(), XParse.sound(sound, "Grappling.Sound.Sound"), volume, pitch);
        }
    }

    /**
     * If the main hand holds a fishing rod, only its tag decides and the off hand is never
     * checked; otherwise the off-hand item's tag decides.
     */
    private static boolean holding(final Player p) {
        final ItemStack main = p.getInventory().getItemInMainHand();
        if (main.getType() == XMaterial.FISHING_ROD.parseMaterial()) {
            return JoinItemTag.is(main, "special-grappling");
        }
        return JoinItemTag.is(p.getInventory().getItemInOffHand(), "special-grappling");
    }

    /**
     * Whether a solid block lies within 0.3 blocks of the hook on any axis.
     */
    private static boolean onBlock(final Location hook) {
        // Tests all 27 points offset by -0.3, 0 or +0.3 on each axis, diagonals and the hook's own
        // point included, and stops at the first solid block.
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (hook.clone().add(x * 0.3, y * 0.3, z * 0.3).getBlock().getType().isSolid()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The Enable flag is read from the shared message config, but the message list comes from the
     * per-player config for p.
     */
    private static void messages(final Player p, final String s) {
        if (ConfigMMsg.getConfig().getBoolean(s + ".Enable")) {
            for (String msg : ConfigMMsg.getConfig(p).getStringList(s + ".Messages")) {
                ConfigEventUtils.ExecuteEvent(p, msg, s + ".Messages", "SpecialIteGrappling", false);
            }
        }
    }

    /**
     * Applies the enable and permission gate before building the item, while CreateItem skips that
     * gate.
     */
    public static void PlayerGiveGrappling(final Player p, final Integer NumberInventory) {
        if (!SpecialCjiGrappling.getConfig().getBoolean("Grappling.Enable")) {
            return;
        }
        String joinItem;
        if ((joinItem = CustomJoinItem.special(p, "Special-Grappling")) == null || !p.hasPermission("hawn.use.customjoinitem")) {
            return;
        }
        if (ConfigCJIGeneral.getConfig().getBoolean("Custom-Join-Item.General-Option.Use_Permission_Per_Item") && !p.hasPermission("hawn.use.cji.item." + joinItem)) {
            return;
        }
        CreateItem(p, NumberInventory);
    }

    public static void CreateItem(final Player p, final Integer NumberInventory) {
        // Amount defaults to 1 when unset.
        final int amount = SpecialCjiGrappling.getConfig().getInt("Grappling.Item.Material.Amount", 1);
        final ItemStack item = new ItemStack(XMaterial.FISHING_ROD.parseMaterial(), amount);
        final ItemMeta itemmeta = item.getItemMeta();

        if (SpecialCjiGrappling.getConfig().isSet("Grappling.Item.Title")) {
            String title = SpecialCjiGrappling.getConfig().getString("Grappling.Item.Title");
            // PlaceholderAPI placeholders are filled first when its hook is active, then the
            // plugin's own placeholders, and colour codes are applied last.
            if (HooksManager.papi()) {
                title = PlaceholderAPI.setPlaceholders(p, title);
            }
            title = PlaceHolders.ReplaceMainplaceholderP(title, p);
            itemmeta.setDisplayName(MessageUtils.colourTheStuff(title));
        }
        if (SpecialCjiGrappling.getConfig().isSet("Grappling.Item.Lore")) {
            final List<String> lore = new ArrayList<>();
            for (String loremsg : SpecialCjiGrappling.getConfig().getStringList("Grappling.Item.Lore")) {
                if (HooksManager.papi()) {
                    loremsg = PlaceholderAPI.setPlaceholders(p, loremsg);
                }
                loremsg = PlaceHolders.ReplaceMainplaceholderP(loremsg, p);
                lore.add(MessageUtils.colourTheStuff(loremsg));
            }
            itemmeta.setLore(lore);
        }

        // Unbreakable so repeated casts never wear the rod out.
        itemmeta.setUnbreakable(true);
        item.setItemMeta(itemmeta);
        // Tagging happens after the meta is set; the click guard and holding rely on this tag to
        // recognise the rod.
        JoinItemTag.tag(item, "special-grappling");

        // Replaces whatever item is already in the given slot.
        p.getInventory().setItem(NumberInventory, item);
    }

}
