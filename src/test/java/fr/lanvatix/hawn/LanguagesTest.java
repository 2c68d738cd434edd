package fr.lanvatix.hawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** The message packs per language, {lang_<key>}, general.yml and its reload, on the stand-in server. */
class LanguagesTest {

    @TempDir
    static Path dir;
    static StandInServer server;

    @BeforeAll
    static void start() throws Exception {
        // Written by hand before the first start: general.yml gets its other keys, Translations/ the default ones
        Path hawn = Files.createDirectories(dir.resolve("plugins/Hawn/Translations")).getParent();
        Files.writeString(hawn.resolve("general.yml"), "Plugin:\n  Prefix: '&5[Hub]'\n");
        Files.writeString(hawn.resolve("Translations/fr_FR.yml"), "t:\n  a: fr-a\n");
        Files.writeString(hawn.resolve("Translations/de_DE.yml"), "t:\n  a: de-a\n  b: de-b\n");
        Files.writeString(hawn.resolve("Translations/en_US.yml"), "t:\n  a: en-a\n  b: en-b\n  c: en-c\n");
        server = Hawn.start(dir);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /** Sets Plugin.Language in general.yml, then /hawn reload from the console. */
    private static List<String> serverLanguage(String code) throws Exception {
        Path general = dir.resolve("plugins/Hawn/general.yml");
        Files.writeString(general, Files.readString(general).replaceAll("Language: \\w+", "Language: " + code));
        return said("console hawn reload");
    }

    /** What a host line says in the chat and the console; the ranks' tab-list lines of a reload left out. */
    private static List<String> said(String line) {
        return server.run(line).stream().filter(l -> l.contains(" chat: ") || l.startsWith("[console] &")).toList();
    }

    private static void player(String name, String locale) {
        server.run("join " + name);
        server.run(name + " locale " + locale);
        server.run("op " + name);
    }

    @Test
    void adminPackOfThePlayersLanguageElseOfTheServer() throws Exception {
        serverLanguage("en_US");
        player("Steve", "de_de");
        player("Ann", "fr_fr");
        assertEquals(List.of("[Steve] chat: &aKonfiguration neu geladen"), said("Steve /hawn reload"));
        assertEquals(List.of("[Ann] chat: &aConfiguration reloaded"), said("Ann /hawn reload"));

        // The reload reads the new server language: no pack in French, so Ann gets the server's
        assertEquals(List.of("[console] &aKonfiguration neu geladen"), serverLanguage("de_DE"));
        assertEquals(List.of("[Ann] chat: &aKonfiguration neu geladen"), said("Ann /hawn reload"));
        player("Bob", "en_gb");
        assertEquals(List.of("[Bob] chat: &aConfiguration reloaded"), said("Bob /hawn reload"));
        for (String pack : new String[]{"en_US/Admin.yml", "en_US/Messages.yml", "en_US/SetupLang.yml", "de_DE/Admin.yml",
                "es_ES/Admin.yml", "pt_BR/Admin.yml", "de_DE/SetupLang.yml", "nl_NL/SetupLang.yml"}) {
            assertTrue(Files.exists(dir.resolve("plugins/Hawn/Messages/" + pack)), pack);
        }
    }

    @Test
    void langKeysInThePlayersLanguageThenTheServersThenEnglish() throws Exception {
        Files.writeString(dir.resolve("plugins/Hawn/Menus/t.yml"),
                "Title: T\nRows: 1\nItems:\n  i:\n    Slot: 0\n    Material: PAPER\n    Name: '{lang_t.a} {lang_t.b} {lang_t.c} {lang_t.d}'\n");
        serverLanguage("de_DE");
        player("Cid", "fr_ca");
        assertTrue(server.run("console hawn menu open t Cid").contains("[Cid] slot 0: PAPER x1 \"fr-a de-b en-c t.d\""));
        // The default keys were added beside the ones written by hand
        assertTrue(Files.readString(dir.resolve("plugins/Hawn/Translations/fr_FR.yml")).contains("servers-title: Choisis un serveur"));
    }

    @Test
    void generalYmlKeepsEditedValuesAndGetsTheMissingKeys() throws Exception {
        String general = Files.readString(dir.resolve("plugins/Hawn/general.yml"));
        for (String key : new String[]{"Prefix: '&5[Hub]'", "Language-Per-Player: true", "Give-Way-To-Other-Plugins: true",
                "Keep-Hawn-Commands: []", "Use-Yaml-List-Player: false", "Debug: false"}) {
            assertTrue(general.contains(key), key + " not in " + general);
        }
        server.run("join Dan");
        server.run("Dan locale en_gb");
        assertEquals(List.of("[Dan] chat: &5[Hub] &cYou don't have the permission &7(hawn.command.hawn.reload)"),
                server.run("Dan /hawn reload"));
    }
}
