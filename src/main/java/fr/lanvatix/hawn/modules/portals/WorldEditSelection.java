package fr.lanvatix.hawn.modules.portals;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * The WorldEdit selection of a player, read by reflection so that WorldEdit is never required.
 */
final class WorldEditSelection {

    private WorldEditSelection() {}

    /** The two corners of the selection, null without WorldEdit or without a selection in a known world. */
    static Location[] of(Player p) throws ReflectiveOperationException {
        Plugin worldEdit = Bukkit.getPluginManager().getPlugin("WorldEdit");
        if (worldEdit == null || !worldEdit.isEnabled()) {
            return null;
        }
        // WorldEditPlugin#getSession(Player) -> LocalSession; its selection world, then the region
        // (an incomplete selection throws, which the caller takes as no selection).
        Object session = worldEdit.getClass().getMethod("getSession", Player.class).invoke(worldEdit, p);
        Object weWorld = session.getClass().getMethod("getSelectionWorld").invoke(session);
        if (weWorld == null) {
            return null;
        }
        World world = Bukkit.getWorld((String) weWorld.getClass().getMethod("getName").invoke(weWorld));
        if (world == null) {
            return null;
        }
        Method selection = null;
        for (Method m : session.getClass().getMethods()) {
            if (m.getName().equals("getSelection") && m.getParameterCount() == 1) {
                selection = m;
            }
        }
        Object region = selection.invoke(session, weWorld);
        return new Location[]{corner(world, region.getClass().getMethod("getMinimumPoint").invoke(region)),
                corner(world, region.getClass().getMethod("getMaximumPoint").invoke(region))};
    }

    /** A point of WorldEdit (BlockVector3, or Vector before 7) as a Bukkit location. */
    private static Location corner(World world, Object point) throws ReflectiveOperationException {
        Class<?> c = point.getClass();
        return new Location(world, ((Number) c.getMethod("getBlockX").invoke(point)).doubleValue(),
                ((Number) c.getMethod("getBlockY").invoke(point)).doubleValue(),
                ((Number) c.getMethod("getBlockZ").invoke(point)).doubleValue());
    }
}
