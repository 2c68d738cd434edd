package fr.lanvatix.hawn.utility;

import fr.lanvatix.hawn.utility.config.configs.ConfigGeneral;
import fr.lanvatix.hawn.utility.config.configs.messages.ConfigMMsg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** Colours, the prefix, and the messages that the commands share. */
public final class MessageUtils {

    private MessageUtils() {}

    /** &#RRGGBB, a colour of 1.16 and newer. */
    private static final Pattern HEX = Pattern.compile("&#([0-9a-fA-F]{6})");

    /** & codes and &#RRGGBB turned into the § codes of the game. */
    public static String colourTheStuff(String text) {
        if (text == null) return null;
        Matcher m = HEX.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            // &#12ab34 gives &x&1&2&a&b&3&4, which the & codes below turn into §x§1§2...
            StringBuilder hex = new StringBuilder("&x");
            for (char c : m.group(1).toCharArray()) hex.append('&').append(c);
            m.appendReplacement(out, hex.toString());
        }
        m.appendTail(out);
        return ChatColor.translateAlternateColorCodes('&', out.toString());
    }

    /** The prefix of the messages (general.yml, Plugin.Prefix). */
    public static String prefix() {
        return ConfigGeneral.getConfig() == null ? "" : ConfigGeneral.getConfig().getString("Plugin.Prefix", "");
    }

    /** A message to the console, with %prefix% and colours; a text made by noAction is shown as it was. */
    public static void ConsoleMessages(String text) {
        Bukkit.getConsoleSender().sendMessage(ConfigEventUtils.plain(colourTheStuff(text.replace("%prefix%", prefix()))));
    }

    /** Error.No-Permission of the player's messages, %arg 1% being the permission. */
    public static void MessageNoPermission(Player p, String permission) {
        for (String msg : ConfigMMsg.getConfig(p).getStringList("Error.No-Permission")) {
            ConfigEventUtils.ExecuteEvent(p, msg.replace("%arg 1%", ConfigEventUtils.noAction(permission)), "Error.No-Permission", "MessageUtils", false);
        }
    }

    /**
     * The whole number that a sender typed, when it is at least min; otherwise null, after telling
     * the sender (Error.Not-A-Number).
     */
    public static Integer number(CommandSender sender, String text, int min) {
        try {
            int n = Integer.parseInt(text.trim());
            if (n >= min) return n;
        } catch (NumberFormatException ignored) {
            // told below
        }
        for (String msg : ConfigMMsg.getConfig(sender).getStringList("Error.Not-A-Number")) {
            msg = msg.replace("%arg 1%", ConfigEventUtils.noAction(text)).replace("%arg 2%", String.valueOf(min));
            if (sender instanceof Player) {
                ConfigEventUtils.ExecuteEvent((Player) sender, msg, "Error.Not-A-Number", "MessageUtils", false);
            } else {
                ConsoleMessages(msg);
            }
        }
        return null;
    }
}
