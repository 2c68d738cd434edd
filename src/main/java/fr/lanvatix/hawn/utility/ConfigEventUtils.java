package fr.lanvatix.hawn.utility;

import fr.lanvatix.hawn.hook.HooksManager;
import fr.lanvatix.hawn.modules.menus.Menus;

import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * The actions of the config files and of the messages, one line at a time:
 * a plain line is a chat message, the others start with their action:
 * [send-title]: title//n subtitle, [send-actionbar]: text, [sounds]: SOUND,
 * [command-player]: command, [bungee]: server, [language]: code or client,
 * [delay[ticks]]: another line, [menu]: menu, [close], [back], [refresh].
 */
public final class ConfigEventUtils {

    private ConfigEventUtils() {}

    /** [action] or [action[number]], then the rest of the line after an optional ':'. */
    private static final Pattern ACTION = Pattern.compile("^\\[([a-z-]+)(?:\\[(\\d+)])?]:?\\s*(.*)$", Pattern.DOTALL);

    /** Put by noAction before what a user typed: a line that starts with it is no action. Never shown. */
    private static final String MARK = "\u200B";

    /**
     * Runs one line.
     *
     * @param path   where the line is in its file, for the warnings ("none" or "" when nowhere)
     * @param where  the file or the part of Hawn that runs the line, for the warnings
     * @param parsed true when the line already holds its placeholders, false to replace them
     */
    public static void ExecuteEvent(Player p, String line, String path, String where, boolean parsed) {
        if (p == null || line == null) return;
        Matcher m = ACTION.matcher(line.trim());
        if (!m.matches()) {
            p.sendMessage(text(p, line, parsed));
            return;
        }
        String arg = m.group(3).trim();
        switch (m.group(1)) {
            case "send-title":
                String[] parts = arg.split("//n", 2);
                p.sendTitle(text(p, parts[0].trim(), parsed), parts.length > 1 ? text(p, parts[1].trim(), parsed) : "", 10, 70, 20);
                break;
            case "send-actionbar":
                p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text(p, arg, parsed)));
                break;
            case "sounds":
                Sound sound = XParse.sound(arg, where + " " + path);
                if (sound != null) p.playSound(p.getLocation(), sound, 1.0F, 1.0F);
                break;
            case "command-player":
                String command = text(p, arg, parsed);
                Tasks.sync(p, () -> p.performCommand(command.startsWith("/") ? command.substring(1) : command));
                break;
            case "bungee":
                PlaceHolders.bungee(p, "Connect", plain(arg));
                break;
            case "language":
                Lang.choose(p, arg.equalsIgnoreCase("client") ? "" : arg);
                break;
            case "delay":
                if (m.group(2) != null) {
                    Tasks.later(p, () -> {
                        if (p.isOnline()) ExecuteEvent(p, arg, path, where, parsed);
                    }, Long.parseLong(m.group(2)));
                    break;
                }
                unknown(line, path, where);
                break;
            case "menu":
                Menus.openLater(p, plain(arg));
                break;
            case "close":
                Menus.closeLater(p);
                break;
            case "back":
                Menus.back(p);
                break;
            case "refresh":
                Menus.refresh(p);
                break;
            default:
                unknown(line, path, where);
        }
    }

    /** A text that a user typed, made unable to start an action or to hold a placeholder. */
    public static String noAction(String text) {
        return text == null ? null : MARK + text.replace("%", "%" + MARK);
    }

    /** The text without the marks of noAction. */
    static String plain(String text) {
        return text.replace(MARK, "");
    }

    private static String text(Player p, String s, boolean parsed) {
        s = s.replace("%prefix%", MessageUtils.prefix());
        if (!parsed) {
            s = PlaceHolders.ReplaceMainplaceholderP(s, p);
            if (HooksManager.papi()) s = PlaceholderAPI.setPlaceholders(p, s);
        }
        return plain(MessageUtils.colourTheStuff(s));
    }

    private static void unknown(String line, String path, String where) {
        if (Debug.firstTime("action", line + " " + where + " " + path)) {
            Bukkit.getLogger().log(Level.WARNING, "Hawn | (Configuration error): The action " + line.trim() + " is not recognized, nothing is done");
            Bukkit.getLogger().log(Level.WARNING, "Hawn | (Configuration error): Notes: " + where + " " + path);
        }
    }
}
