/*
 * Keeps each player's best time for each parkour in two in-memory maps: records, keyed by parkour
 * and then UUID, and tops, a sorted read-only list per parkour that sort rebuilds after each
 * change. load fills them from the YAML file and, when MySQL is on, merges the database rows in on
 * an async task. submit and reset change memory at once and write the YAML file and the database
 * later, off the main thread. In memory submit replaces a record only with a faster time, and the
 * database upsert keeps the smaller time.
 */
package fr.lanvatix.hawn.modules.parkour;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.SQL;
import fr.lanvatix.hawn.utility.Tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The recorded times, one record per player and parkour. They are kept in a local file
 * and, when MySQL is on, in the database; readers only use the maps in memory.
 */
final class ParkourRecords {

    private ParkourRecords() {
    }

    /**
     * One row per parkour and player; load creates the table when it is missing.
     */
    private static final String TABLE = "hawn_parkour_records";

    static final class Record {
        final UUID uuid;
        final String name;
        final long millis;

        Record(UUID uuid, String name, long millis) {
            this.uuid = uuid;
            this.name = name;
            this.millis = millis;
        }
    }

    /**
     * Concurrent maps, since the async database read in load writes into them while other calls
     * read them.
     */
    private static final Map<String, Map<UUID, Record>> records = new ConcurrentHashMap<>();
    /**
     * Read by top; sort replaces a list whole and never changes one in place.
     */
    private static final Map<String, List<Record>> tops = new ConcurrentHashMap<>();

    private static File file() {
        return new File(Main.getInstance().getDataFolder(), "StockageInfo/Parkour-Records.yml");
    }

    private static boolean mysql() {
        // MySQL is used when an SQL object exists and it is not set to use YAML.
        return Main.getInstance().getSql() != null && !Main.getInstance().getSql().useyamllistplayer;
    }

    static void load() {
        // Cleared first, so a reload drops parkours and players no longer in the file.
        records.clear();
        tops.clear();
        YamlConfiguration c = YamlConfiguration.loadConfiguration(file());
        for (String parkour : c.getKeys(false)) {
            ConfigurationSection section = c.getConfigurationSection(parkour);
            if (section == null) {
                continue;
            }
            for (String id : section.getKeys(false)) {
                // A key that isn't a UUID is skipped; a missing Time reads as 0 and a missing Name
                // as "?".
                try {
                    put(parkour, new Record(UUID.fromString(id), section.getString(id + ".Name", "?"),
                            section.getLong(id + ".Time")));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        // Sorted once per parkour after all records are in.
        for (String parkour : records.keySet()) {
            sort(parkour);
        }
        if (mysql()) {
            // Runs off the main thread; until it ends, get and top show only the YAML records.
            Tasks.async(() -> SQL.query(conn -> {
                try (java.sql.Statement s = conn.createStatement()) {
                    s.executeUpdate("CREATE TABLE IF NOT EXISTS " + TABLE
                            + " (parkour VARCHAR(64) NOT NULL, uuid VARCHAR(36) NOT NULL, name VARCHAR(16) NOT NULL,"
                            + " millis BIGINT NOT NULL, PRIMARY KEY (parkour, uuid));");
                }
                try (java.sql.Statement s = conn.createStatement();
                     java.sql.ResultSet rs = s.executeQuery("SELECT parkour, uuid, name, millis FROM " + TABLE + ";")) {
                    while (rs.next()) {
                        try {
                            Record r = new Record(UUID.fromString(rs.getString(2)), rs.getString(3), rs.getLong(4));
                            // the fastest of the two copies wins, in one step, so a faster time
                            // submitted meanwhile is not overwritten
                            records.computeIfAbsent(rs.getString(1), p -> new ConcurrentHashMap<>())
                                    .merge(r.uuid, r, (old, db) -> db.millis < old.millis ? db : old);
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                }
                // Sorted again, as the merge changes records without touching tops.
                for (String parkour : records.keySet()) {
                    sort(parkour);
                }
                return null;
            }, null, 15L));
        }
    }

    static Record get(String parkour, UUID player) {
        Map<UUID, Record> map = records.get(parkour);
        return map == null ? null : map.get(player);
    }

    /** All the records of a parkour, best first. */
    static List<Record> top(String parkour) {
        List<Record> list = tops.get(parkour);
        // An unknown parkour gives an empty list, never null.
        return list == null ? Collections.emptyList() : list;
    }

    static int count(String parkour) {
        Map<UUID, Record> map = records.get(parkour);
        return map == null ? 0 : map.size();
    }

    private static void put(String parkour, Record r) {
        records.computeIfAbsent(parkour, p -> new ConcurrentHashMap<>()).put(r.uuid, r);
    }

    private static void sort(String parkour) {
        List<Record> list = new ArrayList<>(records.getOrDefault(parkour, Collections.emptyMap()).values());
        // Ascending time, so index 0 is the best.
        list.sort((a, b) -> Long.compare(a.millis, b.millis));
        // Unmodifiable, so a list handed out by top can't be changed by its caller.
        tops.put(parkour, Collections.unmodifiableList(list));
    }

    /** Records the time when it beats the old one (or none): 0 when not beaten, -1 for a 1st record, else the old time. */
    static long submit(String parkour, UUID player, String name, long millis) {
        Record old = get(parkour, player);
        // An equal or slower time keeps the old record: with 12000 stored, 12000 or 13000 returns
        // 0, while 10500 replaces it and returns 12000.
        if (old != null && old.millis <= millis) {
            return 0;
        }
        Record r = new Record(player, name, millis);
        put(parkour, r);
        sort(parkour);
        // Memory is already updated, so readers see the new time before the write ends.
        saveLater(parkour, r);
        return old == null ? -1 : old.millis;
    }

    /** Removes one record (player) or all of them (null), flat file and database. True when something was cleared. */
    static boolean reset(String parkour, UUID player) {
        Map<UUID, Record> map = records.get(parkour);
        if (map == null) {
            return false;
        }
        // Worked out before clearing: a full reset of an empty map, or a player without a record,
        // returns false.
        boolean removed = player == null ? !map.isEmpty() : map.containsKey(player);
        if (player == null) {
            map.clear();
        } else {
            map.remove(player);
        }
        // tops is rebuilt, so the shorter or empty list shows at once.
        sort(parkour);
        // The whole YAML file is rewritten from memory, then the matching rows are deleted from
        // the database.
        Tasks.async(() -> {
            writeYaml();
            if (mysql()) {
                SQL.query(conn -> {
                    try (java.sql.PreparedStatement s = conn.prepareStatement(player == null
                            ? "DELETE FROM " + TABLE + " WHERE parkour = ?;"
                            : "DELETE FROM " + TABLE + " WHERE parkour = ? AND uuid = ?;")) {
                        s.setString(1, parkour);
                        if (player != null) {
                            s.setString(2, player.toString());
                        }
                        s.executeUpdate();
                    }
                    return null;
                }, null, 15L);
            }
        });
        return removed;
    }

    /** Drops every record of a parkour that no longer exists. */
    static void forget(String parkour) {
        // reset clears memory and schedules the file and database deletes; removing both map
        // entries then drops the parkour from get, top and count.
        reset(parkour, null);
        records.remove(parkour);
        tops.remove(parkour);
    }

    /**
     * Rewrites the whole YAML file from memory and upserts this record; ON DUPLICATE KEY keeps the
     * smaller of the stored and the new time, so a slower write that arrives late can't raise it.
     */
    private static void saveLater(String parkour, Record r) {
        Tasks.async(() -> {
            writeYaml();
            if (mysql()) {
                SQL.query(conn -> {
                    try (java.sql.PreparedStatement s = conn.prepareStatement("INSERT INTO " + TABLE
                            + " (parkour, uuid, name, millis) VALUES (?, ?, ?, ?)"
                            + " ON DUPLICATE KEY UPDATE name = VALUES(name), millis = LEAST(millis, VALUES(millis));")) {
                        s.setString(1, parkour);
                        s.setString(2, r.uuid.toString());
                        s.setString(3, r.name);
                        s.setLong(4, r.millis);
                        s.executeUpdate();
                    }
                    return null;
                }, null, 15L);
            }
        });
    }

    /**
     * synchronized, so two async tasks never write the file at once; each write is a full snapshot
     * of records.
     */
    private static synchronized void writeYaml() {
        YamlConfiguration c = new YamlConfiguration();
        for (Map.Entry<String, Map<UUID, Record>> e : records.entrySet()) {
            for (Record r : e.getValue().values()) {
                c.set(e.getKey() + "." + r.uuid + ".Name", r.name);
                c.set(e.getKey() + "." + r.uuid + ".Time", r.millis);
            }
        }
        try {
            file().getParentFile().mkdirs();
            c.save(file());
        } catch (Exception e) {
            Main.getInstance().getLogger().warning("StockageInfo/Parkour-Records.yml could not be written: " + e);
        }
    }
}
