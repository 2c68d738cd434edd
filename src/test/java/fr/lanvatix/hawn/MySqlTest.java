/*
 * Runs the parkour records and the per-player language choice against a real MySQL database given
 * by the HAWN_MYSQL_* environment variables. Without HAWN_MYSQL_HOST every test is skipped.
 * Otherwise both tables are dropped, general.yml is written with MySQL on before the server
 * starts, and two parkours are set up. The tests then compare the plugin's behaviour with rows
 * read or written directly over a separate JDBC connection. The server and the database are shared
 * by all tests, so the one that turns MySQL off turns it back on in a finally block.
 */
package fr.lanvatix.hawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** MySQL: the parkour records and the language choices, against the database of HAWN_MYSQL_*. */
class MySqlTest {

    @TempDir
    static Path dir;
    static StandInServer server;
    static Connection db;

    @BeforeAll
    static void start() throws Exception {
        String host = System.getenv("HAWN_MYSQL_HOST");
        // A failed assumption skips the whole class, leaving server and db null, which is why
        // stop() checks both.
        assumeTrue(host != null, "HAWN_MYSQL_* not set: no database for the MySQL tests");
        String port = System.getenv("HAWN_MYSQL_PORT");
        String database = System.getenv("HAWN_MYSQL_DATABASE");
        db = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database,
                System.getenv("HAWN_MYSQL_USER"), System.getenv("HAWN_MYSQL_PASSWORD"));
        // Dropping both tables gives each run an empty database, whatever earlier runs left in it.
        sql("DROP TABLE IF EXISTS hawn_parkour_records, player_language");

        YamlConfiguration general = new YamlConfiguration();
        general.set("Plugin.Use.MYSQL.Enable", true);
        general.set("Plugin.Use.MYSQL.Host", host);
        // The port is stored as a number, so HAWN_MYSQL_PORT must hold digits or Integer.parseInt
        // throws.
        general.set("Plugin.Use.MYSQL.Port", Integer.parseInt(port));
        general.set("Plugin.Use.MYSQL.Database", database);
        general.set("Plugin.Use.MYSQL.User", System.getenv("HAWN_MYSQL_USER"));
        general.set("Plugin.Use.MYSQL.Password", System.getenv("HAWN_MYSQL_PASSWORD"));
        // The file is written before the first start, so the plugin connects from the first load
        // onwards.
        Files.createDirectories(dir.resolve("plugins/Hawn"));
        general.save(dir.resolve("plugins/Hawn/general.yml").toFile());

        server = Hawn.start(dir);
        // the records table is made by the load's read of the database
        server.run("tick");
        server.run("join Steve");
        server.run("op Steve");
        // jump: start 0 64 0, end 10 64 0; merge: start 0 80 0
        server.run("Steve move 0 64 0");
        server.run("Steve /hawn parkour create jump");
        server.run("Steve move 10 64 0");
        server.run("Steve /hawn parkour setend jump");
        server.run("Steve move 0 80 0");
        server.run("Steve /hawn parkour create merge");
    }

    @AfterAll
    static void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
        if (db != null) {
            db.close();
        }
    }

    private static void sql(String update) throws Exception {
        try (Statement s = db.createStatement()) {
            s.executeUpdate(update);
        }
    }

    /** The rows of a query, their columns joined by " ". */
    private static List<String> select(String query) throws Exception {
        List<String> rows = new ArrayList<>();
        try (Statement s = db.createStatement(); ResultSet rs = s.executeQuery(query)) {
            while (rs.next()) {
                List<String> row = new ArrayList<>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.add(rs.getString(i));
                }
                rows.add(String.join(" ", row));
            }
        }
        return rows;
    }

    private static String uuid(String player) {
        return Bukkit.getPlayerExact(player).getUniqueId().toString();
    }

    /** A run on jump, the ms waited before the end; then the tick of the writes. */
    private static void run(long wait) throws Exception {
        server.run("Steve move 20 64 0");
        server.run("Steve move 0 64 0");
        Thread.sleep(wait);
        server.run("Steve move 10 64 0");
        // The database writes happen on a tick, so the rows are only there after this.
        server.run("tick");
    }

    /**
     * Exactly one row must exist for Steve on jump, so a faster run has to replace the old row
     * instead of adding one.
     */
    private static long steveOnJump() throws Exception {
        List<String> rows = select("SELECT millis FROM hawn_parkour_records WHERE parkour = 'jump' AND uuid = '" + uuid("Steve") + "'");
        assertEquals(1, rows.size(), rows.toString());
        return Long.parseLong(rows.get(0));
    }

    @Test
    void aRecordIsInsertedReplacedByAFasterOneAndReset() throws Exception {
        run(400);
        long first = steveOnJump();
        // 400 ms were waited between start and end, so the stored time is at least that.
        assertTrue(first >= 400, String.valueOf(first));
        run(0);
        // A run with no wait is faster than the first, so its time replaces the stored one.
        assertTrue(steveOnJump() < first);

        server.run("Steve /hawn parkour reset jump");
        server.run("tick");
        assertEquals(List.of(), select("SELECT * FROM hawn_parkour_records WHERE parkour = 'jump'"));
    }

    @Test
    void aRecordOnlyInTheDatabaseIsMergedAndTheFasterCopyWins() throws Exception {
        // The YAML file holds Steve at 2000 ms and Bob at 9000. The database holds Ann at 5, Steve
        // at 999999 and Bob at 3000. After the reload the faster copy wins for each player: Ann 5
        // (database only), Steve 2000 (file) and Bob 3000 (database).
        String steve = uuid("Steve");
        Files.writeString(dir.resolve("plugins/Hawn/StockageInfo/Parkour-Records.yml"),
                "merge:\n  " + steve + ":\n    Name: Steve\n    Time: 2000\n"
                        + "  00000000-0000-0000-0000-00000000000b:\n    Name: Bob\n    Time: 9000\n");
        sql("INSERT INTO hawn_parkour_records VALUES ('merge', '00000000-0000-0000-0000-00000000000a', 'Ann', 5),"
                + " ('merge', '" + steve + "', 'Steve', 999999), ('merge', '00000000-0000-0000-0000-00000000000b', 'Bob', 3000)");
        server.run("console hawn reload");
        server.run("tick");
        List<String> top = server.run("Steve /hawn parkour top merge");
        // The first output line is left out; times are shown as m:ss.mmm, so 5 ms is 0:00.005.
        assertEquals(List.of("[Steve] chat: &8 1. &eAnn &7- &a0:00.005", "[Steve] chat: &8 2. &eSteve &7- &a0:02.000",
                "[Steve] chat: &8 3. &eBob &7- &a0:03.000"), top.subList(1, top.size()));
    }

    @Test
    void aLanguageChoiceIsStoredAndReachesANewPlayerFileOnJoin() throws Exception {
        server.run("join Ann");
        String ann = uuid("Ann");
        server.run("Ann /language");
        // Slot 12 of the language menu is German, so the row stores de_DE.
        server.run("Ann click 12");
        assertEquals(List.of("Ann " + ann + " de_DE"), select("SELECT * FROM player_language WHERE player_UUID = '" + ann + "'"));

        sql("UPDATE player_language SET Value = 'nl_NL' WHERE player_UUID = '" + ann + "'");
        server.run("quit Ann");
        File file = dir.resolve("plugins/Hawn/StockageInfo/Players/" + ann + ".yml").toFile();
        // Deleting the player's file makes the next join build a new one. The new value then comes
        // from the database, which was changed to nl_NL behind the plugin's back.
        assertTrue(file.delete());
        server.run("join Ann");
        assertEquals("nl_NL", YamlConfiguration.loadConfiguration(file).getString("player_language.Value"));
        server.run("quit Ann");
    }

    @Test
    void withMySqlOffNothingTouchesTheDatabase() throws Exception {
        Path general = dir.resolve("plugins/Hawn/general.yml");
        // The six-space indent picks the nested Enable key under the MySQL settings, which
        // general.yml was written with.
        Files.writeString(general, Files.readString(general).replace("      Enable: true", "      Enable: false"));
        server.run("console hawn reload");
        try {
            // The table may have been dropped and not recreated, so it is created here so that the
            // selects below still run.
            sql("CREATE TABLE IF NOT EXISTS player_language (player TEXT, player_UUID TEXT, Value TEXT)");
            server.run("join Cid");
            String cid = uuid("Cid");
            server.run("Cid /language");
            server.run("Cid click 11");
            assertEquals(List.of(), select("SELECT * FROM player_language WHERE player_UUID = '" + cid + "'"));

            // a row of the database is not read on join either
            sql("INSERT INTO player_language VALUES ('Cid', '" + cid + "', 'es_ES')");
            server.run("quit Cid");
            server.run("join Cid");
            File file = dir.resolve("plugins/Hawn/StockageInfo/Players/" + cid + ".yml").toFile();
            // The file keeps the choice made by the click and ignores the es_ES row just written
            // to the database.
            assertEquals("fr_FR", YamlConfiguration.loadConfiguration(file).getString("player_language.Value"));
            server.run("quit Cid");
        } finally {
            Files.writeString(general, Files.readString(general).replace("      Enable: false", "      Enable: true"));
            server.run("console hawn reload");
        }
    }
}
