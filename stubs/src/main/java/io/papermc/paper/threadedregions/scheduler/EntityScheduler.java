// Stand-in for the Paper/Folia API (io.papermc.paper.threadedregions.scheduler.EntityScheduler): tasks that follow
// an entity; once the entity is removed a task runs its retired callback instead.
package io.papermc.paper.threadedregions.scheduler;

import java.util.function.Consumer;
import org.bukkit.plugin.Plugin;

public interface EntityScheduler {

    /** null when the entity is already removed. */
    ScheduledTask run(Plugin plugin, Consumer<ScheduledTask> task, Runnable retired);

    ScheduledTask runDelayed(Plugin plugin, Consumer<ScheduledTask> task, Runnable retired, long delayTicks);

    ScheduledTask runAtFixedRate(Plugin plugin, Consumer<ScheduledTask> task, Runnable retired, long initialDelayTicks, long periodTicks);
}
