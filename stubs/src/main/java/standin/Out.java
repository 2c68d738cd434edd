package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in server: where it writes what the plug-in does, one line each, to standard output and
 * to the lines that the tests read.
 */
public final class Out {

    private static final List<String> LINES = new CopyOnWriteArrayList<>();

    private Out() {}

    /** A line of the server: [console] log lines, [player] effects. */
    public static void line(String text) {
        LINES.add(text);
        System.out.println(text);
    }

    /** An effect on a player: {@code [<player>] <kind>: <text>}. */
    public static void player(String player, String kind, String text) {
        line("[" + player + "] " + kind + ": " + text);
    }

    /** The lines written since the last clear. */
    public static List<String> lines() {
        return LINES;
    }

    public static void clear() {
        LINES.clear();
    }

    /** A text as the lines show it: colour codes with & instead of the section sign. */
    public static String text(String text) {
        return text == null ? "" : text.replace('\u00a7', '&');
    }

    /** A number as the lines show it: 64, 0.5, 1.25 (two decimals at most). */
    public static String num(double value) {
        double rounded = Math.round(value * 100) / 100.0;
        if (rounded == (long) rounded) {
            return Long.toString((long) rounded);
        }
        return java.math.BigDecimal.valueOf(rounded).stripTrailingZeros().toPlainString();
    }
}
