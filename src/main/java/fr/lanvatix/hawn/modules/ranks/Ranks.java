package fr.lanvatix.hawn.modules.ranks;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.hook.HooksManager;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.PlayerVisibility;
import fr.lanvatix.hawn.utility.Task;
import fr.lanvatix.hawn.utility.Tasks;
import fr.lanvatix.hawn.utility.config.configs.RanksConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.PluginManager;

/**
 * Ranks, prefix, suffix, nametag and tab-list order for the players.
 * <p>
 * Where they come from:
 * <ol>
 *   <li><b>LuckPerms</b>, when {@code Ranks.Source} is {@code LUCKPERMS}
 *       and the plugin is here.</li>
 *   <li>The rank set by hand in {@code Ranks.Players} (name or UUID).</li>
 *   <li>The first rank (in priority order) whose
 *       {@code hawn.rank.<name>} permission the player has.</li>
 *   <li>{@code Ranks.Default-Rank}.</li>
 * </ol>
 * Where they are displayed: the tab-list name, the prefix and suffix above
 * the head, and the colour of the name. Each option can be turned off per
 * world.
 * <p>
 * When TAB or NametagEdit is enabled, the tab list and the heads are left to
 * it, unless {@code Enable} is {@code true}. {@code Enable: false} always
 * turns it off.
 */
public final class Ranks implements Listener {

    /**
     * A rank of {@code Ranks.yml}.
     */
    public static final class Rank {
        public final String name;
        public final String prefix;
        public final String suffix;
        public final int priority;
        public final String nameColour;

        Rank(String name, String prefix, String suffix, int priority, String nameColour) {
            this.name = name;
            this.prefix = prefix;
            this.suffix = suffix;
            this.priority = priority;
            this.nameColour = nameColour;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Rank)) return false;
            Rank r = (Rank) o;
            return name.equals(r.name) && prefix.equals(r.prefix) && suffix.equals(r.suffix)
                    && priority == r.priority && Objects.equals(nameColour, r.nameColour);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, prefix, suffix, priority, nameColour);
        }
    }

    /**
     * Where the rank of a player comes from.
     */
    public enum Source { HAND, PERMISSION, LUCKPERMS, DEFAULT, NONE }

    /**
     * The plugins which take over the tab list and the heads when they are
     * enabled, unless {@code Enable} is {@code true}.
     */
    private static final String[] TAB_PLUGINS = {"TAB", "NametagEdit"};

    /** The colours Minecraft itself counts, there is no other possible name. */
    public static final List<String> COLOURS = Arrays.asList(
            "BLACK", "DARK_BLUE", "DARK_GREEN", "DARK_AQUA",
            "DARK_RED", "DARK_PURPLE", "GOLD", "GRAY",
            "DARK_GRAY", "BLUE", "GREEN", "AQUA",
            "RED", "LIGHT_PURPLE", "YELLOW", "WHITE");

    /** Minecraft sorts the whole tab list after the team: this comes last. */
    private static final String NO_RANK_TEAM = "hwnzzzzzz";

    // ===== configuration (rebuilt by load()) =====

    private static volatile Map<String, Rank> ranks = Collections.emptyMap();
    /**
     * Replaced as a whole map and never changed in place, so other threads read either the old map
     * or the new one.
     */
    private static volatile Map<String, String> byHand = Collections.emptyMap();
    private static Rank defaultRank;
    private static boolean enabled;
    private static boolean tablist;
    private static boolean luckPerms;
    private static String tabPlugin;

    // ===== state of the players =====

    private static final Map<UUID, Rank> current = new ConcurrentHashMap<>();
    private static final Map<UUID, Source> sources = new ConcurrentHashMap<>();
    private static final Map<UUID, String> shownName = new ConcurrentHashMap<>();
    private static final Map<UUID, String> orderOf = new ConcurrentHashMap<>();
    private static final Map<UUID, String> teamOf = new ConcurrentHashMap<>();

    /** The short team id of each rank ("r:") or LuckPerms player ("p:"). */
    private static final Map<String, String> teamIds = new HashMap<>();
    private static final Set<String> usedTeamIds = new HashSet<>();

    /** The known teams with their members: name -> members. */
    private static final Map<String, Set<String>> teams = new HashMap<>();
    /** The look of the known teams. */
    private static final Map<String, RankTeams.Look> looks = new HashMap<>();

    /** The {@code hawn.rank.<name>} permissions of the currently loaded ranks. */
    private static final Set<String> permissions = new HashSet<>();

    private static Task task;

    /** {@code Player#setPlayerListOrder(int)}, {@code null} where the server has none. */
    private static final Method LIST_ORDER = listOrder();

    private static Method listOrder() {
        try {
            return Player.class.getMethod("setPlayerListOrder", int.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static YamlConfiguration cfg() {
        return RanksConfig.getConfig();
    }

    /**
     * The stored colour name of a user input, {@code null} when it is not one.
     *
     * @param value what the user typed
     * @return the colour, e.g. {@code AQUA}
     */
    static String colourName(String value) {
        // For example, " dark blue " becomes DARK_BLUE. null, blank or unknown values give null.
        if (value == null || value.trim().isEmpty()) return null;
        String c = value.trim().toUpperCase(Locale.ROOT).replace(' ', '_');
        return COLOURS.contains(c) ? c : null;
    }

    /** The RGB of every Minecraft colour, in the order of {@link #COLOURS}. */
    private static final int[] RGB = {
            0x000000, 0x0000AA, 0x00AA00, 0x00AAAA,
            0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF,
            0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};

    /**
     * The last Minecraft colour of a coloured prefix, {@code null} when there
     * is none or it is reset. The {@code §x} hex colours are put on the
     * nearest Minecraft colour.
     *
     * @param prefix the prefix with the colour codes
     * @return the nearest colour
     */
    static String colourOfPrefix(String prefix) {
        if (prefix == null) return null;
        String found = null;
        for (int i = 0; i < prefix.length() - 1; i++) {
            if (prefix.charAt(i) != '\u00a7') continue;
            char c = Character.toLowerCase(prefix.charAt(i + 1));
            // A hex colour is written as §x§R§R§G§G§B§B, 14 characters from index i to i + 13. The
            // six digits sit at i + 3, i + 5, … i + 13, so the check makes sure the last one
            // exists. For example, §x§f§f§5§5§5§5 gives ff5555, which is RED.
            if (c == 'x' && i + 13 < prefix.length()) {
                StringBuilder hex = new StringBuilder();
                for (int k = 0; k < 6; k++) hex.append(prefix.charAt(i + 3 + 2 * k));
                try {
                    found = nearest(Integer.parseInt(hex.toString(), 16));
                } catch (NumberFormatException ignored) {
                }
                // The whole hex sequence is skipped even when the digits did not parse, so its
                // inner § codes are never read as plain colours; the loop's i++ then lands just
                // after it.
                i += 13;
            } else if ("0123456789abcdef".indexOf(c) >= 0) {
                found = COLOURS.get("0123456789abcdef".indexOf(c));
            } else if (c == 'r') {
                found = null;
            }
        }
        return found;
    }

    private static String nearest(int rgb) {
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < RGB.length; i++) {
            long dr = ((rgb >> 16) & 0xFF) - ((RGB[i] >> 16) & 0xFF);
            long dg = ((rgb >> 8) & 0xFF) - ((RGB[i] >> 8) & 0xFF);
            long db = (rgb & 0xFF) - (RGB[i] & 0xFF);
            // Squared RGB distance, with no square root needed for the comparison. The strict <
            // keeps the earlier colour on a tie. For example, 0xFF0000 is 7225 from DARK_RED and
            // 14450 from RED, so it becomes DARK_RED.
            long d = dr * dr + dg * dg + db * db;
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return COLOURS.get(best);
    }

    /**
     * The name colour of a rank: the configured one, else the one of its
     * prefix. {@code NONE} refuses the colouring.
     */
    static String nameColour(String value, String prefix) {
        // NONE wins even when the prefix has a colour.
        if (value != null && value.trim().equalsIgnoreCase("NONE")) return null;
        String c = colourName(value);
        return c != null ? c : colourOfPrefix(prefix);
    }

    /**
     * Loads all the ranks of Ranks.yml, clears the old shown names and teams,
     * registers the rank permissions and starts the refresh timer.
     */
    public static void load() {
        // The old teams, names and timer are undone first, while the old state still says what was
        // sent.
        clearAll();

        Map<String, Rank> list = new LinkedHashMap<>();
        ConfigurationSection section = cfg().getConfigurationSection("Ranks.List");
        if (section != null) {
            List<Rank> sorted = new ArrayList<>();
            for (String name : section.getKeys(false)) {
                if (!section.getBoolean(name + ".Enable", true)) continue;
                String prefix = MessageUtils.colourTheStuff(section.getString(name + ".Prefix", ""));
                sorted.add(new Rank(name,
                        prefix,
                        MessageUtils.colourTheStuff(section.getString(name + ".Suffix", "")),
                        section.getInt(name + ".Priority", 100),
                        nameColour(section.getString(name + ".Name-Colour", ""), prefix)));
            }
            // by priority, then by name
            sorted.sort((a, b) -> a.priority != b.priority
                    ? Integer.compare(a.priority, b.priority)
                    : a.name.compareToIgnoreCase(b.name));
            // The map keeps the sorted order, so iterating it in resolve checks ranks from the
            // lowest priority number up.
            for (Rank r : sorted) list.put(r.name.toLowerCase(Locale.ROOT), r);
        }
        ranks = list;

        Map<String, String> hand = new HashMap<>();
        ConfigurationSection players = cfg().getConfigurationSection("Ranks.Players");
        if (players != null) {
            for (String player : players.getKeys(false)) {
                // Nested sections are skipped, because only "player: rank" entries are read.
                if (players.isConfigurationSection(player)) continue; // only plain values
                hand.put(player.toLowerCase(Locale.ROOT),
                        String.valueOf(players.getString(player)).toLowerCase(Locale.ROOT));
            }
        }
        byHand = hand;

        String def = cfg().getString("Ranks.Default-Rank", "");
        // An empty or unknown Default-Rank leaves defaultRank null, and players without any rank
        // then get none.
        defaultRank = def == null ? null : list.get(def.toLowerCase(Locale.ROOT));

        registerPermissions(section);

        // The tab list belongs to the first tab plugin found, unless Enable is true
        String enable = String.valueOf(cfg().get("Ranks.Enable", "AUTO"));
        tabPlugin = null;
        for (String plugin : TAB_PLUGINS) {
            if (Bukkit.getPluginManager().isPluginEnabled(plugin)) {
                tabPlugin = plugin;
                break;
            }
        }
        // Any value other than "false", such as AUTO, turns the ranks on.
        enabled = !enable.equalsIgnoreCase("false");
        // The tab list and heads are used only with "true" or when no tab plugin is enabled.
        tablist = enabled && (enable.equalsIgnoreCase("true") || tabPlugin == null);

        luckPerms = cfg().getString("Ranks.Source", "HAWN").equalsIgnoreCase("LUCKPERMS");
        if (luckPerms && !HooksManager.luckPerms()) {
            Main.getInstance().getLogger().warning("Ranks: Source is LUCKPERMS, but LuckPerms is not installed: "
                    + "the ranks of Ranks.yml are used");
            luckPerms = false;
        }
        if (luckPerms && enabled) RanksLuckPerms.listen();

        if (!enabled) return;

        for (Player p : Bukkit.getOnlinePlayers()) refresh(p, true);

        // Seconds to ticks at 20 per second, at least 1 second. The default of 5 gives 100 ticks.
        long every = Math.max(1, cfg().getInt("Ranks.Refresh-Seconds", 5)) * 20L;
        task = Tasks.timer(() -> Tasks.forEachPlayer(p -> refresh(p, false)), every, every);
    }

    /**
     * Reloads when the enabled tab plugin has changed, so that the tab list
     * and the heads are handed over to it or taken back.
     */
    public static void recheckPlugins() {
        String before = tabPlugin;
        String now = null;
        for (String plugin : TAB_PLUGINS) {
            if (Bukkit.getPluginManager().isPluginEnabled(plugin)) {
                now = plugin;
                break;
            }
        }
        if (!Objects.equals(before, now)) {
            load();
            if (enabled && !tablist) {
                Main.getInstance().getLogger().info("Ranks: " + now
                        + " is installed, the tab list and the heads are left to it "
                        + "(Ranks.yml, Enable: true to use the ranks of Hawn there)");
            }
        }
    }

    /**
     * Registers one {@code hawn.rank.<name>} permission per rank, and removes
     * those of ranks which are gone.
     */
    private static void registerPermissions(ConfigurationSection section) {
        PluginManager pm = Bukkit.getPluginManager();
        Set<String> now = new HashSet<>();
        if (section != null) {
            for (String name : section.getKeys(false)) {
                // Disabled ranks still get their permission. resolve only looks at the loaded
                // ranks.
                now.add("hawn.rank." + name.toLowerCase(Locale.ROOT));
            }
        }

        for (String old : permissions) {
            // Only permissions registered here are removed.
            if (!now.contains(old)) pm.removePermission(old);
        }
        for (String perm : now) {
            Permission existing = pm.getPermission(perm);
            if (existing == null) {
                // substring(10) drops "hawn.rank." to leave the rank name.
                pm.addPermission(new Permission(perm, "The rank " + perm.substring(10) + " of Ranks.yml",
                        PermissionDefault.FALSE));
            } else if (existing.getDefault() != PermissionDefault.FALSE){
                // the rank permissions are never given by default
                existing.setDefault(PermissionDefault.FALSE);
            }
        }
        permissions.clear();
        permissions.addAll(now);
    }

    /**
     * Puts everything back: stops the timer, resets the tab-list names and
     * order, removes the teams from every player and forgets all state.
     */
    public static void clearAll() {
        if (task != null) {
            Tasks.cancel(task);
            task = null;
        }
        // Only stopped when the hook is present, so no LuckPerms class is touched without it.
        if (HooksManager.luckPerms()) RanksLuckPerms.stopListening();

        for (Player p : Bukkit.getOnlinePlayers()) {
            // Only names set here are reset.
            if (shownName.containsKey(p.getUniqueId())) p.setPlayerListName(null);
            // Orders set here go back to 0.
            if (LIST_ORDER != null && orderOf.containsKey(p.getUniqueId())) setOrder(p, 0);
            for (String team : teams.keySet()) {
                // Mode 1 removes every known team from every online player, whether or not that
                // player was in it.
                RankTeams.send(p, team, 1, Collections.emptyList(), null);
            }
        }

        current.clear();
        sources.clear();
        shownName.clear();
        orderOf.clear();
        teamOf.clear();
        teams.clear();
        looks.clear();
        teamIds.clear();
        usedTeamIds.clear();
    }

    // =========== the rank of a player ===========

    /**
     * The rank of the player, wherever it comes from - or {@code null} when
     * it has none and there is no default rank.
     */
    public static Rank rankOf(Player p) {
        return resolve(p).rank;
    }

    private static final class Found {
        final Rank rank;
        final Source source;

        Found(Rank rank, Source source) {
            this.rank = rank;
            this.source = source;
        }
    }

    private static Found resolve(Player p) {
        if (!enabled) return new Found(null, Source.NONE);

        if (luckPerms) {
            Rank r = RanksLuckPerms.rankOf(p, ranks);
            // LuckPerms comes first. When it yields no rank, the ranks of Ranks.yml still apply.
            if (r != null) return new Found(r, Source.LUCKPERMS);
        }

        String hand = byHand.get(p.getName().toLowerCase(Locale.ROOT));
        // UUID.toString is lower case, like the stored keys, so a UUID entry matches.
        if (hand == null) hand = byHand.get(p.getUniqueId().toString());
        // A hand-set rank that is unknown or disabled is ignored, and the permissions are tried
        // next.
        if (hand != null && ranks.containsKey(hand)) {
            return new Found(ranks.get(hand), Source.HAND);
        }

        // The first matching permission in priority order wins, even when the player has several.
        for (Rank r : ranks.values()) {
            if (p.hasPermission("hawn.rank." + r.name.toLowerCase(Locale.ROOT))) {
                return new Found(r, Source.PERMISSION);
            }
        }
        return defaultRank == null ? new Found(null, Source.NONE) : new Found(defaultRank, Source.DEFAULT);
    }

    /** Where {@link #rankOf} found the rank of the player. */
    public static Source sourceOf(Player p) {
        Source s = sources.get(p.getUniqueId());
        return s != null ? s : resolve(p).source;
    }

    /** The cached rank of a player, resolved on the main thread when not cached. */
    private static Rank known(Player p) {
        if (!enabled) return null;
        Rank r = current.get(p.getUniqueId());
        // Only the main thread may resolve. Elsewhere an uncached player gets no rank.
        if (r == null && Bukkit.isPrimaryThread()) r = rankOf(p);
        return r;
    }

    /** The name of the rank of the player, empty without one. */
    public static String rank(Player p) {
        Rank r = known(p);
        return r == null ? "" : r.name;
    }

    /** The prefix of the rank of the player, empty without one. */
    public static String prefix(Player p) {
        Rank r = known(p);
        return r == null ? "" : r.prefix;
    }

    /** The suffix of the rank of the player, empty without one. */
    public static String suffix(Player p) {
        Rank r = known(p);
        return r == null ? "" : r.suffix;
    }

    /** The loaded rank of the given name (case-insensitive), {@code null} if unknown. */
    public static Rank byName(String name) {
        return name == null ? null : ranks.get(name.toLowerCase(Locale.ROOT));
    }

    /** All the loaded ranks, by lower-case name, in priority order. */
    public static Map<String, Rank> all() {
        return ranks;
    }

    /** LuckPerms is the source of the ranks. */
    public static boolean luckPermsSource() {
        return luckPerms;
    }

    // =========== the rank set by hand ===========

    /**
     * The configured key of a player: the name itself when it has no dot,
     * else the UUID of the online player of that exact name, or {@code null}.
     */
    private static String handKey(String player) {
        // A name containing a dot is stored under the UUID of the online player of that exact
        // name. When no such player is online, there is no key.
        if (player.indexOf('.') < 0) return player;
        Player online = Bukkit.getPlayerExact(player);
        return online == null ? null : online.getUniqueId().toString();
    }

    /**
     * Sets (or removes with {@code null}) the rank of a player by hand and
     * saves it in the config.
     *
     * @return {@code false} when no key could be found for the player
     */
    public static boolean setByHand(String player, String rank) {
        String key = handKey(player);
        if (key == null) return false;

        String mapKey = key.toLowerCase(Locale.ROOT);
        ConfigurationSection players = cfg().getConfigurationSection("Ranks.Players");
        // keep the key as already written, whatever its case
        if (players != null) {
            for (String existing : players.getKeys(false)) {
                // The last entry matching case-insensitively wins.
                if (existing.equalsIgnoreCase(key)) key = existing;
            }
        }
        cfg().set("Ranks.Players." + key, rank == null ? null : rank.toLowerCase(Locale.ROOT));
        // Setting the last entry to null removes it. The section is then written again, empty.
        if (rank == null && players != null && players.getKeys(false).isEmpty()) {
            // keep an empty Players section in the file
            cfg().createSection("Ranks.Players");
        }
        RanksConfig.saveConfigFile();

        // swap in a new map, so that readers never see a half-changed one
        Map<String, String> hand = new HashMap<>(byHand);
        if (rank == null) hand.remove(mapKey);
        else hand.put(mapKey, rank.toLowerCase(Locale.ROOT));
        byHand = hand;

        // Looked up by the name as given, so a UUID key still refreshes the online player.
        Player online = Bukkit.getPlayerExact(player);
        if (online != null) refresh(online, false);
        return true;
    }

    /**
     * The rank of a player set by hand, {@code null} when there is none.
     */
    public static String byHandOf(String player) {
        String key = handKey(player);
        return key == null ? null : byHand.get(key.toLowerCase(Locale.ROOT));
    }

    // =========== the display ===========

    /** The feature is on, globally and in the world of the player. */
    private static boolean on(Player p, String option, String world) {
        // Both the global option and the per-world option default to true.
        return cfg().getBoolean("Ranks." + option + ".Enable", true)
                && cfg().getBoolean("Ranks.Worlds." + p.getWorld().getName() + "." + world, true);
    }

    /**
     * Recalculates and applies everything for a player: the shown tab-list
     * name, the tab-list order and the team for the head and name colour.
     *
     * @param force sets everything again, even when it did not change
     */
    public static void refresh(Player p, boolean force) {
        if (!enabled || !p.isOnline()) return;

        Found found = resolve(p);
        Rank r = found.rank;
        UUID id = p.getUniqueId();

        // the visibility module is told when the rank changes
        Rank previous = r == null ? current.remove(id) : current.put(id, r);
        sources.put(id, found.source);
        // Rank.equals compares every field, so a reload that only changes a prefix or a colour
        // also counts as a change.
        if (!Objects.equals(previous, r)) PlayerVisibility.updateTarget(p);

        if (!tablist) return;

        // tab list
        String name = null;
        if (r != null && on(p, "Tablist", "Tablist")) name = r.prefix + p.getName() + r.suffix;
        String before = shownName.get(id);
        if (force || !Objects.equals(before, name)) {
            if (name == null) {
                // only clear what was set here, or when forced
                if (before != null || force) p.setPlayerListName(null);
                shownName.remove(id);
            } else {
                p.setPlayerListName(name);
                shownName.put(id, name);
            }
        }

        boolean sorting = on(p, "Sorting", "Sorting");
        boolean above = r != null && on(p, "Above-Head", "Above-Head");
        boolean colour = r != null && r.nameColour != null && on(p, "Name-Colour", "Name-Colour");

        // tab-list order where the server has it; ranked players get at least 1,
        // players without a rank or sorting get 0
        if (LIST_ORDER != null) {
            // Lower priority numbers give higher orders: priority 10 gives 9990, priority 0 or
            // below gives 10000, and 9999 or above is held at 1. That way a ranked player never
            // shares 0 with unranked or unsorted players.
            int order = sorting && r != null ? Math.max(1, 10000 - Math.max(0, r.priority)) : 0;
            String key = String.valueOf(order);
            if (force || !key.equals(orderOf.get(id))) {
                setOrder(p, order);
                orderOf.put(id, key);
            }
        }

        // team - sorts the tab list when there is no list order, and carries
        // the look above the head; none when there is nothing to sort or show
        boolean sortByTeam = LIST_ORDER == null && sorting;
        String team = null;
        RankTeams.Look look = RankTeams.Look.NONE;
        if (r != null && (above || colour || sortByTeam)) {
            team = teamName(r, sortByTeam, above, colour, p);
            look = new RankTeams.Look(above ? r.prefix : "", above ? r.suffix : "",
                    colour ? r.nameColour : null);
        } else if (r == null && sortByTeam) {
            // "hwnzzzzzz" sorts after every "hwn" + digits name, so players without a rank come
            // last when sorting by team.
            team = NO_RANK_TEAM;
        }
        setTeam(p, team, look);
    }

    /** Sets the tab-list order through {@code setPlayerListOrder}, reflected for versions without it. */
    private static void setOrder(Player p, int order) {
        try {
            LIST_ORDER.invoke(p, order);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /**
     * The team name: "hwn", the priority (or 9999 when not sorted), the first
     * five letters of the rank name (the player name with LuckPerms), a short
     * unique id and a letter for the look.
     */
    private static String teamName(Rank r, boolean sorted, boolean above, boolean colour, Player p) {
        String rank = (luckPerms ? p.getName() : r.name).toLowerCase(Locale.ROOT);
        // Team names sort as text, so the priority is zero-padded: 10 becomes "0010", which sorts
        // before 100's "0100". The name is at most 3 + 4 + 5 + 3 + 1 = 16 characters.
        String priority = sorted ? String.format("%04d", Math.min(9999, Math.max(0, r.priority))) : "9999";
        // The look letter keeps apart players of one rank whose worlds turn the head or colour
        // options on or off differently, so one team never has to carry two looks.
        char variant = above ? (colour ? 'a' : 'b') : (colour ? 'c' : 'd');
        // the name is cut, the id keeps the team names unique
        String id = teamId(luckPerms ? "p:" + p.getUniqueId() : "r:" + r.name);
        return "hwn" + priority + (rank.length() > 5 ? rank.substring(0, 5) : rank) + id + variant;
    }

    /**
     * The fixed, three-character id of a key, kept while it is in use.
     */
    private static String teamId(String key) {
        String id = teamIds.get(key);
        if (id != null) return id;
        // the first free base-36 id
        for (int i = 0; i < 46656; i++) {
            // The ids run 000 to zzz in base 36, which is 46656 (36^3) values. For example, i = 37
            // gives "11", padded to "011".
            String candidate = String.format("%3s", Integer.toString(i, 36)).replace(' ', '0');
            if (usedTeamIds.add(candidate)) {
                teamIds.put(key, candidate);
                return candidate;
            }
        }
        // all ids are taken
        return "zzz";
    }

    /**
     * Puts a player into a team (or out of all with {@code null}) and sends
     * the change to every online player. Modes: 0 create, 1 remove, 2 update,
     * 3 add players, 4 remove players.
     */
    private static void setTeam(Player p, String team, RankTeams.Look look) {
        UUID id = p.getUniqueId();
        String before = teamOf.get(id);
        // The team is unchanged, so the membership packets are skipped. A changed look is still
        // sent to everyone with mode 2.
        if (Objects.equals(before, team)) {
            // same team, only the look may have changed
            if (team != null && !look.equals(looks.get(team)) && RankTeams.init()) {
                looks.put(team, look);
                for (Player viewer : Bukkit.getOnlinePlayers()) {
                    RankTeams.send(viewer, team, 2, Collections.emptyList(), look);
                }
            }
            return;
        }
        // When the team packets cannot be built, teamOf is left as it was, and the next refresh
        // tries again.
        if (!RankTeams.init()) return;
        List<String> name = Collections.singletonList(p.getName());

        // out of the old team, which is removed when it becomes empty
        if (before != null) {
            Set<String> members = teams.get(before);
            if (members != null) {
                members.remove(p.getName());
                for (Player viewer : Bukkit.getOnlinePlayers()) {
                    // Mode 1 removes a team that is now empty. Mode 4 only takes this player out.
                    RankTeams.send(viewer, before, members.isEmpty() ? 1 : 4, name, null);
                }
                if (members.isEmpty()) {
                    teams.remove(before);
                    looks.remove(before);
                }
            }
            teamOf.remove(id);
        }

        if (team == null) return;

        Set<String> members = teams.get(team);
        boolean created = members == null;
        if (created) {
            members = new HashSet<>();
            teams.put(team, members);
            looks.put(team, look);
        }
        members.add(p.getName());
        teamOf.put(id, team);

        for (Player viewer : Bukkit.getOnlinePlayers()) {
            // A new team is sent with all its members in one create packet. An existing team only
            // gets this player added.
            RankTeams.send(viewer, team, created ? 0 : 3,
                    created ? members : name, looks.get(team));
        }
    }

    /** Shows every known team to one player. */
    private static void sendTeamsTo(Player viewer) {
        // Nothing is sent when no team exists or the team packets are not available.
        if (teams.isEmpty() || !RankTeams.init()) return;
        for (Map.Entry<String, Set<String>> team : teams.entrySet()) {
            RankTeams.send(viewer, team.getKey(), 0, team.getValue(), looks.get(team.getKey()));
        }
    }

    // =========== status ===========

    /** The feature is on at all. */
    public static boolean enabled() {
        return enabled;
    }

    /** Hawn owns the tab list and the heads. */
    public static boolean tablist() {
        return tablist;
    }

    /** The name of the tab plugin found, {@code null} when there is none. */
    public static String tabPlugin() {
        return tabPlugin;
    }

    /** The number of the loaded ranks. */
    public static int count() {
        return ranks.size();
    }

    /** The entries of {@code Ranks.Players} which name an unknown rank ("player: rank"). */
    public static List<String> unknownByHand() {
        List<String> wrong = new ArrayList<>();
        ConfigurationSection players = cfg().getConfigurationSection("Ranks.Players");
        if (players == null) return wrong;
        for (String player : players.getKeys(false)) {
            // Entries without a value show as "null" here and are listed as wrong.
            if (!ranks.containsKey(String.valueOf(players.getString(player)).toLowerCase(Locale.ROOT))) {
                wrong.add(player + ": " + players.getString(player));
            }
        }
        return wrong;
    }

    /** The ranks of {@code Ranks.List} whose {@code Name-Colour} is not one. */
    public static List<String> wrongColours() {
        List<String> wrong = new ArrayList<>();
        ConfigurationSection section = cfg().getConfigurationSection("Ranks.List");
        if (section == null) return wrong;
        for (String name : section.getKeys(false)) {
            String value = section.getString(name + ".Name-Colour", "");
            if (value != null && !value.trim().isEmpty()
                    && !value.trim().equalsIgnoreCase("NONE")
                    && colourName(value) == null) {
                wrong.add(name + ": " + value);
            }
        }
        return wrong;
    }

    // =========== events ===========

    /**
     * Sends the known teams to the joining player, then applies its own rank.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onJoin(PlayerJoinEvent e) {
        if (!enabled) return;
        Player p = e.getPlayer();
        // The teams already known go out before the player's own refresh, so the joining player
        // sees everyone else's team as well as its own.
        if (tablist) sendTeamsTo(p);
        refresh(p, true);
    }

    /** A tab plugin enabled or disabled: checked on the next tick, once it is. */
    @EventHandler
    public void onPlugin(PluginEnableEvent e) {
        if (Arrays.asList(TAB_PLUGINS).contains(e.getPlugin().getName())) Tasks.next(Ranks::recheckPlugins);
    }

    @EventHandler
    public void onPlugin(PluginDisableEvent e) {
        if (Arrays.asList(TAB_PLUGINS).contains(e.getPlugin().getName())) Tasks.next(Ranks::recheckPlugins);
    }

    @EventHandler
    public void onWorld(PlayerChangedWorldEvent e) {
        refresh(e.getPlayer(), false);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        UUID id = p.getUniqueId();
        current.remove(id);
        sources.remove(id);
        shownName.remove(id);
        orderOf.remove(id);
        // setTeam sends the removal to the online players and drops the team once it is empty.
        if (teamOf.containsKey(id)) setTeam(p, null, RankTeams.Look.NONE);
        teamOf.remove(id);
        // Only per-player LuckPerms ids are freed here. Rank ids stay taken until clearAll.
        String teamId = teamIds.remove("p:" + id);
        if (teamId != null) usedTeamIds.remove(teamId);
    }
}
