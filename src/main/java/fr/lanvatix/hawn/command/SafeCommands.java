package fr.lanvatix.hawn.command;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.Debug;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.config.configs.messages.ConfigMMsg;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command of Hawn that throws is handled here: wrong arguments show the
 * usage, other errors are written in the console and the sender is told.
 *
 * Two ways to guard the commands:
 * - guard(map) = every command registered through the map is wrapped;
 * - guard(executor) = a single executor is wrapped.
 */
public final class SafeCommands {

    private SafeCommands() {
    }

    /**
     * A command map whose register(String, Command) wraps the command, uses
     * the prefix hawn and reports the command to CommandConflicts.
     */
    public static CommandMap guard(final CommandMap map) {
        // The proxy implements only CommandMap; every call goes on to the real map.
        return (CommandMap) Proxy.newProxyInstance(CommandMap.class.getClassLoader(), new Class<?>[]{CommandMap.class},
                (proxy, method, args) -> {
                    Command guarded = null;
                    // Only register(String, Command) is changed; other overloads and methods pass
                    // through untouched.
                    if (method.getName().equals("register") && args != null && args.length == 2
                            && args[0] instanceof String && args[1] instanceof Command) {
                        guarded = new Guarded((Command) args[1]);
                        // The first argument is the fallback prefix, replaced in place before the
                        // call.
                        args[0] = "hawn";// a command of Hawn is always /hawn:label
                        args[1] = guarded;
                    }
                    try {
                        Object result = method.invoke(map, args);
                        // Reported only after the real register returned, so CommandConflicts sees
                        // the map as it now is.
                        if (guarded != null) {
                            CommandConflicts.registered(map, guarded);
                        }
                        return result;
                    } catch (InvocationTargetException e) {
                        // rethrow what the real map threw
                        throw e.getCause();
                    }
                });
    }

    /** An executor that handles what the given one throws. */
    public static CommandExecutor guard(final CommandExecutor executor) {
        return (sender, command, label, args) -> {
            try {
                return executor.onCommand(sender, command, label, args);
            } catch (Throwable t) {
                // A bare executor has no usage of its own, so /hawn help is shown.
                failed(sender, label, args, "/hawn help", t);
                // True so Bukkit does not print the usage message a second time.
                return true;
            }
        };
    }

    private static void failed(CommandSender sender, String label, String[] args, String usage, Throwable error) {
        boolean arguments = wrongArguments(error);
        // Label "hawn" with args ["fly", "x"] gives "/hawn fly x".
        String typed = "/" + label + (args.length == 0 ? "" : " " + String.join(" ", args));
        if (arguments) {
            // not a bug: a command typed wrongly
            Debug.hidden("Command /" + label.toLowerCase(Locale.ROOT) + " typed wrongly", error);
        } else {
            Main.getInstance().getLogger().log(Level.SEVERE,
                    "The command " + typed + " of " + sender.getName() + " failed. Please report it on GitHub with this error:", error);
        }
        // A usage with <command> gets the typed label; an empty or missing usage falls back to
        // "/label".
        tell(sender, arguments, usage == null || usage.isEmpty() ? "/" + label : usage.replace("<command>", label));
    }

    /**
     * Wrong arguments, shown with the usage of the command, without an error in
     * the console.
     */
    public static void usage(CommandSender sender, String usage) {
        tell(sender, true, usage);
    }

    private static void tell(CommandSender sender, boolean arguments, String shown) {
        String path = arguments ? "Error.Command-Wrong-Arguments" : "Error.Command-Failed";
        String byDefault = arguments ? "%prefix% &cWrong arguments. Usage: &e%usage%" : "%prefix% &cThis command failed: the error is written in the console, tell an admin";
        // Enabled when the key is missing.
        if (!ConfigMMsg.getConfig().getBoolean(path + ".Enable", true)) {
            return;
        }
        // The default message is used only when Messages is not set; an empty list set in the
        // config sends nothing.
        List<String> messages = ConfigMMsg.getConfig().isSet(path + ".Messages") ? ConfigMMsg.getConfig(sender).getStringList(path + ".Messages") : Collections.singletonList(byDefault);
        for (String msg : messages) {
            msg = msg.replace("%usage%", ConfigEventUtils.noAction(shown));
            if (sender instanceof Player) {
                ConfigEventUtils.ExecuteEvent((Player) sender, msg, path, "SafeCommands", false);
            } else {
                MessageUtils.ConsoleMessages(msg);
            }
        }
    }

    /**
     * An index out of bounds or a number that does not parse, anywhere in the
     * causes, means the arguments are wrong.
     */
    private static boolean wrongArguments(Throwable error) {
        // The whole cause chain is walked, so e.g. args[1] with one argument still counts when
        // wrapped in another exception.
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof IndexOutOfBoundsException || t instanceof NumberFormatException) {
                return true;
            }
        }
        return false;
    }

    /** Wraps a command so that what it throws is handled by failed. */
    private static final class Guarded extends Command {
        private final Command command;

        Guarded(Command command) {
            // Name, description, usage, aliases and permission are copied so the wrapper shows
            // like the wrapped command.
            super(command.getName(), command.getDescription(), command.getUsage(), command.getAliases());
            this.command = command;
            setPermission(command.getPermission());
        }

        @Override
        public boolean execute(CommandSender sender, String label, String[] args) {
            try {
                return command.execute(sender, label, args);
            } catch (Throwable t) {
                failed(sender, label, args, command.getUsage(), t);
                return true;
            }
        }

        @Override
        public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
            try {
                return command.tabComplete(sender, alias, args);
            } catch (Throwable t) {
                // completion is a convenience, keeping the error in the console is enough
                Main.getInstance().getLogger().log(Level.WARNING, "The completion of /" + alias + " failed", t);
                // A new mutable list, so the caller can still add to it.
                return new ArrayList<>();
            }
        }
    }
}
