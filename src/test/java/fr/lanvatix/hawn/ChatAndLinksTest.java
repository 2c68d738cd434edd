/*
 * Drives one server and one joined player through anti-advertising, the server links and the
 * metrics. Each step edits the plug-in's files on disk and then runs /hawn reload. The server and
 * player are shared by all tests, so each file change stays in place for the tests that run after
 * it. Steps that would disturb other tests are undone at their end.
 */
package fr.lanvatix.hawn;

import static fr.lanvatix.hawn.Hawn.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Anti-advertising, the server links and the metrics, on the stand-in server. */
class ChatAndLinksTest {

    @TempDir
    static Path dir;
    static StandInServer server;

    @BeforeAll
    static void start() {
        server = Hawn.start(dir);
        server.run("join Steve");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * A plain text replace. When the from text is not in the file, nothing changes and no error is
     * raised, so a changed default file only shows up later as a failed check.
     */
    private static void edit(String file, String from, String to) throws Exception {
        Path path = dir.resolve("plugins/Hawn/" + file);
        Files.writeString(path, Files.readString(path).replace(from, to));
    }

    /** What Steve's chat line gives, with the tick that the blocked message is sent on. */
    private static List<String> say(String text) {
        // Joins the chat output with the next tick's output, so a test sees the line whichever way
        // it is sent.
        List<String> out = server.run("Steve say " + text);
        out.addAll(server.run("tick"));
        return out;
    }

    @Test
    void anAddressIsBlockedWhenTheOptionIsOn() throws Exception {
        // With the option off, the chat line passes through unchanged as "name: text".
        assertEquals(List.of("[Steve] chat: Steve: visit 1.2.3.4:25565"), say("visit 1.2.3.4:25565"));

        edit("Events/OnChat.yml", "Anti-Advertising:\n  Enable: false", "Anti-Advertising:\n  Enable: true");
        // The reload is needed for the edited switch to take effect.
        server.run("console hawn reload");
        // The blocked address fills %arg 1% of Anti-Advertising.Blocked, after the expanded
        // prefix.
        assertEquals(List.of("[Steve] chat: &3[&bHawn&3] &cNo advertising: &e1.2.3.4:25565"), say("visit 1.2.3.4:25565"));
        assertEquals(List.of("[Steve] chat: &3[&bHawn&3] &cNo advertising: &eplay.example.com"),
                say("join my server at play.example.com"));
        assertEquals(List.of("[Steve] chat: Steve: hello"), say("hello"));
        // the whitelist of the file, a sub-domain included, and the bypass permission
        assertEquals(List.of("[Steve] chat: Steve: see play.yourserver.net"), say("see play.yourserver.net"));
        // an address that only begins with a whitelisted one is not allowed
        assertEquals(List.of("[Steve] chat: &3[&bHawn&3] &cNo advertising: &eyourserver.network"), say("see yourserver.network"));
        server.run("Steve perm hawn.bypass.antiadvertising");
        assertEquals(List.of("[Steve] chat: Steve: visit 1.2.3.4"), say("visit 1.2.3.4"));
        // Taken back so that later tests see the player without the bypass.
        server.run("Steve perm hawn.bypass.antiadvertising false");
    }

    @Test
    void linksAreSetOnReloadAndOnlyHawnsAreRemoved() throws Exception {
        // A link added outside Hawn before the reload, to check that Hawn leaves it in place.
        Bukkit.getServer().getServerLinks().addLink("Map", URI.create("https://map.example.net"));
        edit("ServerLinks.yml", "  Enable: false", "  Enable: true");
        // Removing the scheme from one link makes Hawn warn and skip that link, while the others
        // are still added.
        edit("ServerLinks.yml", "https://store.yourserver.net", "store.yourserver.net");
        List<String> out = server.run("console hawn reload");
        has(out, "[console] [Hawn] WARN ServerLinks.yml, Server-Links.Links.store: not added (no https://)");
        has(out, "[server] links: Map https://map.example.net, WEBSITE https://yourserver.net, &9Discord https://discord.gg/yourserver, "
                + "COMMUNITY_GUIDELINES https://yourserver.net/rules");

        edit("ServerLinks.yml", "  Enable: true", "  Enable: false");
        // With the switch off, only the outside link is left, because Hawn removes its own links
        // on reload.
        has(server.run("console hawn reload"), "[server] links: Map https://map.example.net");
        assertEquals(1, Bukkit.getServer().getServerLinks().getLinks().size());
    }

    @Test
    void metricsStartWithTheEnabledModulesChart() throws Exception {
        // By this point the metrics config file has been written with the enabled flag.
        assertTrue(Files.readString(dir.resolve("plugins/bStats/config.yml")).contains("enabled: true"));
        edit("Events/OnChat.yml", "Anti-Swear:\n  Enable: false", "Anti-Swear:\n  Enable: true");
        server.run("console hawn reload");
        // modules is private in the plug-in's class, so it is reached by reflection and made
        // accessible. It is static, hence the null target in the invoke call.
        Method modules = server.pluginClass("fr.lanvatix.hawn.utility.HawnMetrics").getDeclaredMethod("modules");
        modules.setAccessible(true);
        Map<?, ?> chart = (Map<?, ?>) modules.invoke(null);
        // The enabled module counts as 1, and a module that is not enabled has no entry at all.
        assertEquals(1, chart.get("Anti-swear"), chart.toString());
        assertEquals(null, chart.get("MySQL"), chart.toString());
    }
}
