package fr.lanvatix.hawn.command.commands;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

/**
 * The vanished players, as PlayerVisibility reads them: no one vanishes while no vanish command
 * is there to add them.
 */
public class VanishCommand {

    /** The vanished players. */
    public static final List<Player> player_list_vanish = new CopyOnWriteArrayList<>();

    /** The viewer may see the vanished players. */
    public static boolean seesVanished(Player viewer) {
        return viewer.hasPermission("hawn.command.vanish.see");
    }
}
