package fr.lanvatix.hawn;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import standin.StandInServer;

/** What the tests share: the stand-in server with the plug-in jar, and the checks on the lines it printed. */
final class Hawn {

    private Hawn() {}

    /** The stand-in server in dir, with the plug-in jar of the build (hawn.jar) and the server's options. */
    static StandInServer start(Path dir, String... options) {
        return StandInServer.start(dir.toFile(), new File(System.getProperty("hawn.jar")), options);
    }

    /** A line holds the text. */
    static void has(List<String> out, String text) {
        assertTrue(out.stream().anyMatch(l -> l.contains(text)), text + " not in " + out);
    }

    /** No line holds the text. */
    static void hasNot(List<String> out, String text) {
        assertTrue(out.stream().noneMatch(l -> l.contains(text)), text + " in " + out);
    }
}
