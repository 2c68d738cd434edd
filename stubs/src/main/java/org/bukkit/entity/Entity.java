// Stand-in for the Bukkit/Paper API (org.bukkit.entity.Entity).
package org.bukkit.entity;

import io.papermc.paper.threadedregions.scheduler.EntityScheduler;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {

    int getEntityId();

    UUID getUniqueId();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    /** Paper: the teleport, completed with its result. */
    CompletableFuture<Boolean> teleportAsync(Location location);

    Vector getVelocity();

    void setVelocity(Vector velocity);

    void setFallDistance(float distance);

    List<Entity> getPassengers();

    boolean addPassenger(Entity passenger);

    boolean removePassenger(Entity passenger);

    boolean isInsideVehicle();

    void remove();

    boolean isValid();

    /** Paper/Folia: the scheduler of the tasks that follow this entity. */
    EntityScheduler getScheduler();
}
