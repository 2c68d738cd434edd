package fr.lanvatix.hawn.modules.world;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.utility.StringUtils;
import fr.lanvatix.hawn.utility.Tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sizes of world folders, kept in memory only.
 *
 * <p>Figures older than {@value #KEEP} ms are treated as outdated and can be
 * recomputed on demand.
 */
public final class WorldSizes {
    /**
     * Figures are trusted for 60 seconds.
     */
    private static final long KEEP = 60_000L;
    /** path -> {bytes, millis of last computation}. */
    private static final Map<String, long[]> sizes = new ConcurrentHashMap<>();
    /** Folders already being measured, so repeated requests start one count, not many. */
    private static final Set<String> computing = ConcurrentHashMap.newKeySet();

    private WorldSizes() {
    }

    /**
     * @param folder a world folder
     * @return its size in bytes, or {@code -1} when it has not been computed
     */
    public static long get(File folder) {
        long[] known = sizes.get(folder.getAbsolutePath());
        // -1 tells "never measured" apart from an empty folder, which measures 0.
        return known == null ? -1 : known[0];
    }

    /**
     * Whether a folder has to be counted, because its figure is missing or too old
     * to trust.
     */
    public static boolean outdated(File folder) {
        long[] known = sizes.get(folder.getAbsolutePath());
        // A figure computed at t=0 is still fresh at 60000 ms and outdated at 60001 ms.
        return known == null || System.currentTimeMillis() - known[1] > KEEP;
    }

    /**
     * Counts the given folders off the main thread, then runs {@code done} back
     * through the scheduler. Folders already being counted are skipped; when all of
     * them are, {@code done} is not run.
     *
     * @param folders the folders to measure
     * @param done    run once they are all measured
     */
    public static void compute(List<File> folders, Runnable done) {
        List<File> todo = new ArrayList<>();
        for (File folder : folders) {
            // add() returns false when the path is already claimed, so two callers never count the
            // same folder at once.
            if (computing.add(folder.getAbsolutePath())) {
                todo.add(folder);
            }
        }
        if (todo.isEmpty()) {
            return;
        }
        Tasks.async(() -> {
            try {
                for (File folder : todo) {
                    long size = 0;
                    try {
                        // A failed count is stored as 0 with a fresh timestamp. That folder then
                        // reads as 0 bytes and is not recounted for KEEP ms.
                        size = StringUtils.sizeOfDirectory(folder);
                    } catch (Exception | NoClassDefFoundError ignored) {
                        // A file vanishing mid-scan, or a missing class.
                    }
                    sizes.put(folder.getAbsolutePath(), new long[]{size, System.currentTimeMillis()});
                }
            } finally {
                // Claims are released even if the loop throws, so the folders can be measured
                // again.
                for (File folder : todo) {
                    computing.remove(folder.getAbsolutePath());
                }
            }
            // Hand the callback back unless the plugin has been disabled meanwhile.
            if (Main.getInstance().isEnabled()) {
                Tasks.next(done);
            }
        });
    }
}
