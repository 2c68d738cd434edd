/*
 * One object serves as both the /option command and a listener. execute checks the option, then
 * that the sender is a player, then the permission, and toggles flight, walk speed or the
 * visibility stage. The stage is written to the player file at player_visibility.Value. onJoin
 * reads it back and applies any stage other than ALL, and onQuit has PlayerVisibility forget the
 * player.
 */
package fr.lanvatix.hawn.command.commands;

import fr.lanvatix.hawn.command.SafeCommands;
import fr.lanvatix.hawn.utility.ConfigPlayerGet;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.PlayerVisibility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * /option fly|speed|pv [all]: the toggles of the profile menu, each behind the permission
 * hawn.command.optionplayer.&lt;option&gt;. The visibility stage is kept in the player file, as the
 * language is, and applied again on join.
 */
public class OptionCommand extends BukkitCommand implements Listener {

    /**
     * Also the order in which tab completion offers them.
     */
    private static final List<String> OPTIONS = Arrays.asList("fly", "speed", "pv");
    private static final String PATH = "player_visibility.Value";
    /** The walk speed of a client, and the faster one of the speed option. */
    public static final float WALK = 0.2F;
    private static final float FAST = 0.4F;

    public OptionCommand() {
        super("option");
        this.description = "Fly, speed and the players that you see";
        this.usageMessage = "/option <fly|speed|pv [all]>";
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // No argument becomes "", which no option matches, so the usage is shown.
        String option = args.length == 0 ? "" : args[0].toLowerCase(Locale.ROOT);
        if (!OPTIONS.contains(option)) {
            SafeCommands.usage(sender, usageMessage);
            return true;
        }
        // The option is checked before the sender, so the console gets the usage for a wrong
        // option and the not-a-player message for a right one.
        if (!(sender instanceof Player)) {
            HawnCommand.say(sender, "Error.Console.Not-A-Player");
            return true;
        }
        Player p = (Player) sender;
        if (!p.hasPermission("hawn.command.optionplayer." + option)) {
            MessageUtils.MessageNoPermission(p, "hawn.command.optionplayer." + option);
            return true;
        }
        switch (option) {
            case "fly":
                boolean fly = !p.getAllowFlight();
                p.setAllowFlight(fly);
                // Taking flight away also ends a flight in progress.
                if (!fly) p.setFlying(false);
                break;
            case "speed":
                // 0.2 becomes 0.4 and 0.4 becomes 0.2; any speed above 0.2, such as 0.3 set
                // elsewhere, drops to 0.2, and any lower one rises to 0.4.
                p.setWalkSpeed(p.getWalkSpeed() > WALK ? WALK : FAST);
                break;
            default:
                // Left click: the next stage; right click (pv all): everyone again.
                PlayerVisibility.Mode mode = args.length > 1 && args[1].equalsIgnoreCase("all")
                        ? PlayerVisibility.Mode.ALL : PlayerVisibility.next(PlayerVisibility.mode(p));
                PlayerVisibility.setMode(p, mode);
                // Saved under the player's UUID so that onJoin can apply it again.
                ConfigPlayerGet.writeString(p.getUniqueId().toString(), PATH, PlayerVisibility.value(mode));
        }
        return true;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> out = new ArrayList<>();
        // Only the first argument is completed; "all" after pv is not offered.
        if (args.length != 1) return out;
        for (String option : OPTIONS) {
            if (option.startsWith(args[0].toLowerCase(Locale.ROOT))) out.add(option);
        }
        return out;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // The value is null for a player who never saved a stage; fromValue turns it into a mode,
        // and ALL is skipped because it needs no change.
        PlayerVisibility.Mode mode = PlayerVisibility.fromValue(ConfigPlayerGet.getFile(p.getUniqueId().toString()).getString(PATH));
        if (mode != PlayerVisibility.Mode.ALL) PlayerVisibility.setMode(p, mode);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        PlayerVisibility.forget(e.getPlayer());
    }
}
