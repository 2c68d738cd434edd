package fr.lanvatix.hawn.modules.chat;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Looks for a network address in a chat message.
 */
public final class AntiAdvertising {

    private AntiAdvertising() {
    }

    // a dot with spaces before it, or a dot written in brackets ((dot), [point], {.}), becomes a plain dot
    private static final Pattern DOT = Pattern.compile("\\s+\\.\\s*|\\s*[(\\[{]\\s*(?:dot|point|\\.)\\s*[)\\]}]\\s*");
    // other dot characters are folded to a plain dot
    private static final Pattern OTHER_DOTS = Pattern.compile("[\\u3002\\uFF61\\u2024]");
    // a digit and a dot followed by spaces and another digit: the spaces are dropped
    private static final Pattern SPACED_NUMBERS = Pattern.compile("(\\d)\\s*\\.\\s+(?=\\d)");
    // four numbers joined by dots, with an optional port
    private static final Pattern IP = Pattern.compile("(?<![\\d.])(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})(?:\\s*:\\s*\\d{1,5})?(?!\\d)");
    private static final Set<String> ENDINGS = new HashSet<>(Arrays.asList(
            "com", "net", "org", "fr", "de", "eu", "io", "gg", "co", "uk", "us", "ru", "xyz", "tk", "ml", "ga", "cf",
            "gq", "info", "biz", "online", "site", "club", "fun", "pro", "be", "ch", "ca", "es", "nl", "pl",
            "tv", "cc", "ws", "ly", "sh", "app", "dev", "link", "shop", "store", "live", "world", "space", "host",
            "network", "games", "top", "icu", "vip", "lol", "gl", "mc", "pw", "br", "se", "dk", "fi", "pt",
            "cz", "ro", "hu", "at", "au", "nz", "jp", "kr", "cn", "su", "ua", "kz", "ovh", "best"));
    private static final Pattern DOMAIN = Pattern.compile("(?<![\\p{L}\\p{N}-])(?:[\\p{L}\\p{N}-]+\\.)+([a-z]{2,8})(?![\\p{L}\\p{N}])");

    /**
     * @return the address found, or null if there is none
     */
    public static String find(String message, boolean ips, boolean domains, List<String> whitelist) {
        // NFKC folds full-width and other compatibility characters to their plain forms, so
        // full-width letters or digits still match. Lower-casing lets endings be compared with
        // ENDINGS.
        String text = Normalizer.normalize(message, Normalizer.Form.NFKC).toLowerCase(Locale.ROOT);
        // This runs before DOT, so a folded dot written in brackets is also collapsed by DOT.
        text = OTHER_DOTS.matcher(text).replaceAll(".");
        text = DOT.matcher(text).replaceAll(".");
        // Runs after DOT. "1. 2" becomes "1.2", and "1 . 2" was already made "1.2" by DOT.
        text = SPACED_NUMBERS.matcher(text).replaceAll("$1.");

        if (ips) {
            Matcher matcher = IP.matcher(text);
            while (matcher.find()) {
                boolean valid = true;
                for (int i = 1; i <= 4; i++) {
                    // Each part has at most three digits, so parseInt cannot overflow. A part
                    // above 255 only skips this match, and the search goes on.
                    if (Integer.parseInt(matcher.group(i)) > 255) {
                        valid = false;
                    }
                }
                // every part of the ip must be at most 255
                if (valid && !allowed(text, matcher, whitelist)) {
                    return matcher.group();
                }
            }
        }
        if (domains) {
            Matcher matcher = DOMAIN.matcher(text);
            while (matcher.find()) {
                // Only endings listed in ENDINGS count, so "ok.then" is ignored while
                // "hello.world" is caught.
                if (ENDINGS.contains(matcher.group(1)) && !allowed(text, matcher, whitelist)) {
                    return matcher.group();
                }
            }
        }
        return null;
    }

    /**
     * A whitelisted entry allows an address that starts with it where a name or number ends (so
     * "1.2.3.4" allows "1.2.3.4:25565" but not "1.2.3.45"), that equals it once spaces are
     * removed, or that is a subdomain of it.
     */
    private static boolean allowed(String text, Matcher matcher, List<String> whitelist) {
        String address = matcher.group().replace(" ", "");
        for (String entry : whitelist) {
            String allowed = entry.toLowerCase(Locale.ROOT).trim();
            int end = matcher.start() + allowed.length();
            boolean prefix = text.startsWith(allowed, matcher.start())
                    && (end >= matcher.end() || !text.substring(end, end + 1).matches("[\\p{L}\\p{N}.-]"));
            if (!allowed.isEmpty() && (prefix || address.equals(allowed) || address.endsWith("." + allowed))) {
                return true;
            }
        }
        return false;
    }
}
