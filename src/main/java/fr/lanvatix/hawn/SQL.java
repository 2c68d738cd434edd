package fr.lanvatix.hawn;

import fr.lanvatix.hawn.utility.Debug;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

/**
 * The MySQL connection of general.yml (Plugin.Use.MYSQL). Table and column names come from the
 * program itself; the values go in as parameters, but for insertData, whose values Lang quotes
 * with q.
 */
public class SQL implements Listener {

    /** The tables whose row of a joining player is read into the cache before the join. */
    private static final String[] CACHED = {"player_language"};

    private static String url;
    private static String user;
    private static String password;
    private static Connection connection;
    /** "table/uuid" to the columns of that player's row. */
    private static final Map<String, Map<String, String>> cache = new ConcurrentHashMap<>();

    /** Player data stays in the YAML files alone, MySQL holds nothing of it. */
    public final boolean useyamllistplayer;

    private SQL(boolean useyamllistplayer) {
        this.useyamllistplayer = useyamllistplayer;
    }

    /** A query to run on the connection. */
    public interface Work<T> {
        T run(Connection connection) throws SQLException;
    }

    /** Connects to the database of general.yml; null (and the reason in the console) when it can't. */
    public static SQL connect(YamlConfiguration general) {
        url = "jdbc:mysql://" + general.getString("Plugin.Use.MYSQL.Host") + ":" + general.getInt("Plugin.Use.MYSQL.Port")
                + "/" + general.getString("Plugin.Use.MYSQL.Database");
        user = general.getString("Plugin.Use.MYSQL.User");
        password = general.getString("Plugin.Use.MYSQL.Password");
        cache.clear();
        SQL sql = new SQL(general.getBoolean("Plugin.Use.MYSQL.Use-Yaml-List-Player"));
        if (query(c -> c, null, 15L) == null) {
            Main.getInstance().getLogger().warning("MySQL: no connection to " + url + ", the YAML files are used");
            return null;
        }
        Main.getInstance().getServer().getPluginManager().registerEvents(sql, Main.getInstance());
        return sql;
    }

    public void close() {
        try {
            if (connection != null) connection.close();
        } catch (SQLException ignored) {
            // closing anyway
        }
        connection = null;
        cache.clear();
    }

    /**
     * Runs work on the connection, made again when it is closed or doesn't answer within the
     * seconds; the fallback when the database fails.
     */
    public static synchronized <T> T query(Work<T> work, T fallback, long seconds) {
        try {
            if (connection == null || !connection.isValid((int) seconds)) {
                DriverManager.setLoginTimeout((int) seconds);
                connection = DriverManager.getConnection(url, user, password);
            }
            return work.run(connection);
        } catch (SQLException e) {
            Debug.hidden("MySQL", e);
            return fallback;
        }
    }

    /** The backslashes and single quotes of a value doubled, for a value written between quotes. */
    public static String q(String value) {
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    public static boolean tableExists(String table) {
        return query(c -> {
            try (ResultSet rs = c.getMetaData().getTables(c.getCatalog(), null, table, null)) {
                return rs.next();
            }
        }, false, 15L);
    }

    public static void createTable(String table, String columns) {
        update("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
    }

    public static boolean exists(String column, String value, String table) {
        return query(c -> {
            try (PreparedStatement s = c.prepareStatement("SELECT 1 FROM " + table + " WHERE " + column + " = ?")) {
                s.setString(1, value);
                try (ResultSet rs = s.executeQuery()) {
                    return rs.next();
                }
            }
        }, false, 15L);
    }

    public static void set(String table, String column, String value, String whereColumn, String whereValue) {
        query(c -> {
            try (PreparedStatement s = c.prepareStatement("UPDATE " + table + " SET " + column + " = ? WHERE " + whereColumn + " = ?")) {
                s.setString(1, value);
                s.setString(2, whereValue);
                return s.executeUpdate();
            }
        }, 0, 15L);
    }

    public static void insertData(String columns, String values, String table) {
        update("INSERT INTO " + table + " (" + columns + ") VALUES (" + values + ")");
    }

    private static void update(String sql) {
        query(c -> {
            try (Statement s = c.createStatement()) {
                return s.executeUpdate(sql);
            }
        }, 0, 15L);
    }

    /** A column of the player's row as read before the join, null when there is none. */
    public static String cachedValue(String table, String column, String uuid) {
        Map<String, String> row = cache.get(table + "/" + uuid);
        return row == null ? null : row.get(column);
    }

    /** Reads the rows of the joining player into the cache, off the main thread. */
    @EventHandler
    public void onPreLogin(AsyncPlayerPreLoginEvent e) {
        // An old connection, left registered by a reload, and the YAML-only mode read nothing.
        if (Main.getInstance().getSql() != this || useyamllistplayer) return;
        String uuid = e.getUniqueId().toString();
        for (String table : CACHED) {
            cache.remove(table + "/" + uuid);
            if (!tableExists(table)) continue;
            query(c -> {
                try (PreparedStatement s = c.prepareStatement("SELECT * FROM " + table + " WHERE player_UUID = ?")) {
                    s.setString(1, uuid);
                    try (ResultSet rs = s.executeQuery()) {
                        if (rs.next()) {
                            Map<String, String> row = new ConcurrentHashMap<>();
                            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                                String v = rs.getString(i);
                                if (v != null) row.put(rs.getMetaData().getColumnLabel(i), v);
                            }
                            cache.put(table + "/" + uuid, row);
                        }
                    }
                }
                return null;
            }, null, 15L);
        }
    }
}
