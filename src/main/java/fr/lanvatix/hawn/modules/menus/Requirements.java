package fr.lanvatix.hawn.modules.menus;

import java.util.List;
import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/** Conditions showing an entry: permission:x, world:x, or any other line treated as a placeholder comparison
 *  (==, !=, contains, !contains, >, <, >=, <=). A leading "!" negates a permission or a world. */
public final class Requirements {

    private Requirements() {}

    // longest first, so ">=" is read as one operator and not as ">" followed by "="
    private static final String[] OPERATORS = {" !contains ", " contains ", ">=", "<=", "!=", "==", ">", "<"};

    /**
     * An empty list passes. The check stops at the first condition that fails.
     */
    public static boolean all(Player p, List<String> conditions) {
        for (String condition : conditions) {
            if (!test(p, condition)) return false;
        }
        return true;
    }

    /* what is wrong with the line - a permission: without a node, a world: without a name, or a line that is no
       condition at all -; null when it is fine */
    public static String problem(String condition) {
        String c = condition.trim();
        String body = c.startsWith("!") ? c.substring(1).trim() : c;
        String lower = body.toLowerCase(Locale.ROOT);
        if (lower.startsWith("permission:") || lower.startsWith("world:")) {
            String value = body.substring(body.indexOf(':') + 1).trim();
            return value.isEmpty() ? "nothing after the colon" : null;
        }
        for (String operator : OPERATORS) {
            // The operator must sit after position 0, the same rule as in test, so a line accepted
            // here is one that test reads as a comparison.
            if (c.indexOf(operator) > 0) return null;
        }
        return "not a condition: permission:, world: or a comparison (==, !=, >, <, >=, <=, contains)";
    }

    public static boolean test(Player p, String condition) {
        String c = condition.trim();
        // The "!" only negates permission: and world: lines. The comparison path below works on c,
        // with any leading "!" kept in the left side.
        boolean not = c.startsWith("!");
        String body = not ? c.substring(1).trim() : c;
        String lower = body.toLowerCase(Locale.ROOT);

        if (lower.startsWith("permission:")) {
            // XOR with the negation: "!permission:x" is true exactly when the player lacks x.
            return not != p.hasPermission(body.substring("permission:".length()).trim());
        }
        if (lower.startsWith("world:")) {
            boolean in = false;
            // World names are comma separated and matched ignoring case, so "world:Lobby, hub"
            // matches either world.
            for (String world : body.substring("world:".length()).split(",")) {
                if (world.trim().equalsIgnoreCase(p.getWorld().getName())) in = true;
            }
            return not != in;
        }
        // Operators are tried in array order, not by where they appear in the line. The first one
        // in the array that occurs after position 0 splits the line.
        for (String operator : OPERATORS) {
            int i = c.indexOf(operator);
            if (i > 0) {
                String left = value(p, c.substring(0, i));
                String right = value(p, c.substring(i + operator.length()));
                return compare(left, operator.trim(), right);
            }
        }
        // A line with no operator is false, so an entry with a malformed condition stays hidden.
        return false;
    }

    /* a side with its placeholders filled in, with the colour codes stripped */
    private static String value(Player p, String side) {
        String done = MenuItems.placeholders(p, side);
        // "&" codes are removed here, and stripColor then removes the "§" codes, so "&a5" compares
        // as "5".
        return ChatColor.stripColor(done.replaceAll("(?i)&[0-9a-fk-or]", "")).trim();
    }

    private static boolean compare(String left, String operator, String right) {
        Double a = number(left);
        Double b = number(right);
        // When both sides parse as numbers the test is numeric, so "1.0 == 1" is true while "abc
        // == ABC" falls through to text.
        if (a != null && b != null) {
            switch (operator) {
                case ">=": return a >= b;
                case "<=": return a <= b;
                case ">":  return a > b;
                case "<":  return a < b;
                // Compares the values with doubleValue(), since == on two Double objects would
                // test identity.
                case "==": return a.doubleValue() == b.doubleValue();
                case "!=": return a.doubleValue() != b.doubleValue();
                default:   break; // "contains" between two numbers is a text test
            }
        }
        switch (operator) {
            case "==":           return left.equalsIgnoreCase(right);
            case "!=":           return !left.equalsIgnoreCase(right);
            case "contains":     return left.toLowerCase(Locale.ROOT).contains(right.toLowerCase(Locale.ROOT));
            case "!contains":    return !left.toLowerCase(Locale.ROOT).contains(right.toLowerCase(Locale.ROOT));
            // With text operands, ">", "<", ">=" and "<=" are always false.
            default:             return false;
        }
    }

    private static Double number(String s) {
        // A comma counts as the decimal mark, so "2,5" reads as 2.5.
        try { return Double.valueOf(s.replace(',', '.')); } catch (NumberFormatException e) { return null; }
    }
}
