// Stand-in for the Bukkit/Paper API (org.bukkit.command.CommandMap).
package org.bukkit.command;

import java.util.List;
import java.util.Map;

public interface CommandMap {

    void registerAll(String fallbackPrefix, List<Command> commands);

    /** Registers under the command's name and aliases; false when the name was taken and only the prefixed label was set. */
    boolean register(String fallbackPrefix, Command command);

    /** Runs a command line (without the slash); false when no command has its label. */
    boolean dispatch(CommandSender sender, String commandLine) throws CommandException;

    Command getCommand(String name);

    List<String> tabComplete(CommandSender sender, String commandLine);

    /** Paper: every label with its command, the prefixed ones included. */
    Map<String, Command> getKnownCommands();
}
