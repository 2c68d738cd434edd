/*
 * Runs a sub-command of /hawn under its own name: execute rebuilds the line hawn sub args and runs
 * it as the sender, and tabComplete asks the /hawn completion with sub put first.
 */
package fr.lanvatix.hawn.command.commands;

import fr.lanvatix.hawn.command.commands.tab.HawnTabCompletion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

/**
 * A sub-command of /hawn as a short command: /name args runs /hawn sub args,
 * with the tab completion of /hawn.
 */
public class HawnShortcutCommand extends BukkitCommand {

    private final String sub;

    public HawnShortcutCommand(String name, String sub) {
        super(name);
        this.sub = sub;
        this.description = "/hawn " + sub;
        this.usageMessage = "/" + name + " ...";
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // With no arguments this gives hawn sub with no trailing space; with arguments a and b it
        // gives hawn sub a b.
        String command = "hawn " + sub + (args.length == 0 ? "" : " " + String.join(" ", args));
        if (sender instanceof Player) {
            ((Player) sender).performCommand(command);
        } else {
            Bukkit.dispatchCommand(sender, command);
        }
        return true;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // The array is one longer so that sub sits at index 0, as if /hawn sub had been typed.
        String[] all = new String[args.length + 1];
        all[0] = sub;
        System.arraycopy(args, 0, all, 1, args.length);
        List<String> out = new HawnTabCompletion().onTabComplete(sender, this, "hawn", all);
        // A null completion becomes an empty list.
        return out == null ? new ArrayList<>() : out;
    }
}
