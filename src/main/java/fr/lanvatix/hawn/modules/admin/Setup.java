package fr.lanvatix.hawn.modules.admin;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.libs.xseries.XMaterial;
import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.Tasks;
import fr.lanvatix.hawn.utility.config.configs.messages.SetupLangFile;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * The setup of /hawn setup. Only its modules page (SetupModules) is in this program: its
 * language, world and spawn steps are not, so the navigation buttons finish it like the close
 * button.
 */
public final class Setup {

    /** The material of the previous and next buttons. */
    public static final Material NAVIGATION = XMaterial.ARROW.parseMaterial();

    /** A module was toggled since the last finish. */
    private static boolean changed;

    private Setup() {}

    public static void changed() {
        changed = true;
    }

    /** Closes the setup: the toggled modules are applied as a reload does. */
    public static void finish(Player p) {
        // On the next tick, out of the click that asked for it.
        Tasks.next(p, p::closeInventory);
        String key = changed ? "Setup.Finished" : "Setup.Closed";
        if (changed) {
            changed = false;
            Main.getInstance().reload();
        }
        for (String line : SetupLangFile.getConfig().getStringList(key)) {
            ConfigEventUtils.ExecuteEvent(p, line, "", "", false);
        }
    }

    /** The step of the setup to open: none is left but the modules page, so it finishes. */
    public static void goTo(Player p, int step) {
        finish(p);
    }
}
