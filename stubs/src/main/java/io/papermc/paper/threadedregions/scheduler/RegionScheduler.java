// Stand-in for the Paper/Folia API (io.papermc.paper.threadedregions.scheduler.RegionScheduler).
package io.papermc.paper.threadedregions.scheduler;

import java.util.function.Consumer;
import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/**
 * Only the Location forms; Paper's also takes a world with chunk coordinates and has execute.
 */
public interface RegionScheduler {

    ScheduledTask run(Plugin plugin, Location location, Consumer<ScheduledTask> task);

    ScheduledTask runDelayed(Plugin plugin, Location location, Consumer<ScheduledTask> task, long delayTicks);

    ScheduledTask runAtFixedRate(Plugin plugin, Location location, Consumer<ScheduledTask> task, long initialDelayTicks, long periodTicks);
}
