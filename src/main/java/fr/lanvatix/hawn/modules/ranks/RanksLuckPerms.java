package fr.lanvatix.hawn.modules.ranks;

import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.Tasks;

import java.util.Locale;
import java.util.Map;
import java.util.OptionalInt;
import java.util.UUID;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedMetaData;
import net.luckperms.api.event.EventBus;
import net.luckperms.api.event.EventSubscription;
import net.luckperms.api.event.group.GroupDataRecalculateEvent;
import net.luckperms.api.event.user.UserDataRecalculateEvent;
import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.user.User;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * The LuckPerms side of {@link Ranks}: reads a player's primary group and its cached
 * prefix, suffix, sort weight and name colour, and reacts to recalculation events.
 */
final class RanksLuckPerms {
    /**
     * Besides holding the subscription, this field is the "already listening" flag that listen()
     * checks.
     */
    private static EventSubscription<UserDataRecalculateEvent> subscription;
    private static EventSubscription<GroupDataRecalculateEvent> groupSubscription;

    private RanksLuckPerms() {
    }

    /**
     * The player's primary group with its prefix, suffix, weight and name colour.
     *
     * @param p     the player
     * @param ranks the rank catalogue, used as a fallback for colour and priority
     * @return what to display, or {@code null} when LuckPerms or the player's record is missing
     */
    static Ranks.Rank rankOf(Player p, Map<String, Ranks.Rank> ranks) {
        LuckPerms lp;
        try {
            // LuckPermsProvider.get() throws IllegalStateException while LuckPerms is not loaded.
            // That case returns null, the same as a player whose record is not loaded.
            lp = LuckPermsProvider.get();
        } catch (IllegalStateException e) {
            return null;
        }
        // getUser only finds users LuckPerms already has loaded, so this can be null for an online
        // player.
        User user = lp.getUserManager().getUser(p.getUniqueId());
        if (user == null) {
            return null;
        }
        String group = user.getPrimaryGroup();
        // Catalogue keys are looked up lower-cased. Locale.ROOT keeps the mapping the same
        // whatever the server locale.
        Ranks.Rank own = ranks.get(group.toLowerCase(Locale.ROOT));
        CachedMetaData meta = user.getCachedData().getMetaData();
        String prefix = meta.getPrefix();
        String suffix = meta.getSuffix();

        // The group's weight drives the sort; the inverse puts higher weights first.
        Group g = lp.getGroupManager().getGroup(group);
        OptionalInt weight = g == null ? OptionalInt.empty() : g.getWeight();
        // Weight 100 gives 9899 and weight 0 gives 9999. Weights above 9999 clamp to 0, and a
        // negative weight gives more than 9999. With no weight, the catalogue priority is used, or
        // 9999 (last) when the group is not in the catalogue.
        int priority = weight.isPresent() ? Math.max(0, 9999 - weight.getAsInt())
                : (own != null ? own.priority : 9999);

        // A colour set on the catalogue rank wins; otherwise it comes from the
        // "name-colour" meta or the shown prefix.
        String shownPrefix = MessageUtils.colourTheStuff(prefix == null ? "" : prefix);
        String colour = own != null && own.nameColour != null
                ? own.nameColour
                : Ranks.nameColour(meta.getMetaValue("name-colour"), shownPrefix);
        return new Ranks.Rank(group, shownPrefix,
                MessageUtils.colourTheStuff(suffix == null ? "" : suffix),
                priority, colour);
    }

    /**
     * Registers the listeners that refresh players when LuckPerms recalculates their
     * data or a group's data. The refresh is handed over to the scheduler.
     */
    static void listen() {
        // Calling listen() again while subscribed would register duplicate listeners.
        if (subscription != null) {
            return;
        }
        try {
            EventBus bus = LuckPermsProvider.get().getEventBus();
            subscription = bus.subscribe(UserDataRecalculateEvent.class, e -> {
                UUID id = e.getUser().getUniqueId();
                Player p = Bukkit.getPlayer(id);
                if (p != null) {
                    // Only online players are refreshed. The refresh goes through Tasks rather
                    // than running on the thread the event fires on.
                    Tasks.next(p, () -> Ranks.refresh(p, false));
                }
            });
            // A group's data changing must refresh every player.
            groupSubscription = bus.subscribe(GroupDataRecalculateEvent.class,
                    e -> Tasks.next(() -> Tasks.forEachPlayer(p -> Ranks.refresh(p, false))));
        } catch (IllegalStateException ignored) {
            // LuckPerms not loaded.
        }
    }

    /** Stops listening for LuckPerms changes. */
    static void stopListening() {
        // Both are closed and nulled so that a later listen() subscribes again.
        if (subscription != null) {
            subscription.close();
            subscription = null;
        }
        if (groupSubscription != null) {
            groupSubscription.close();
            groupSubscription = null;
        }
    }
}
