// Stand-in for the entities of the Minecraft server (org.bukkit.entity.Entity): position, velocity, riders, removal,
// the Paper entity scheduler; and the thrown ones (ender pearl, fishing hook), which fly on each tick.
package standin;

import io.papermc.paper.threadedregions.scheduler.EntityScheduler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public abstract class StandInEntity implements Entity {

    final StandInServer server;
    private final int id;
    private final UUID uuid;
    private final String type;
    Location location;
    Vector velocity = new Vector(0, 0, 0);
    private float fallDistance;
    private final List<Entity> passengers = new ArrayList<>();
    private StandInEntity vehicle;
    boolean removed;

    StandInEntity(StandInServer server, String type, UUID uuid, Location location) {
        this.server = server;
        this.id = server.nextEntityId();
        this.type = type;
        this.uuid = uuid != null ? uuid : UUID.nameUUIDFromBytes((type + ":" + id).getBytes(StandardCharsets.UTF_8));
        this.location = location.clone();
    }

    /** Whether the entity is still in its world: a removed one retires its tasks. */
    boolean alive() {
        return !removed;
    }

    /** One tick of its own motion; nothing for an entity that stands. */
    void move() {
    }

    /** The kind of entity, as a mount line names it. */
    String type() {
        return type;
    }

    @Override
    public int getEntityId() {
        return id;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location to) {
        location = to.clone();
        for (Entity passenger : passengers) {
            ((StandInEntity) passenger).location = to.clone();
        }
        return true;
    }

    @Override
    public CompletableFuture<Boolean> teleportAsync(Location to) {
        return CompletableFuture.completedFuture(teleport(to));
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    @Override
    public void setFallDistance(float distance) {
        fallDistance = distance;
    }

    @Override
    public List<Entity> getPassengers() {
        return new ArrayList<>(passengers);
    }

    @Override
    public boolean addPassenger(Entity passenger) {
        StandInEntity rider = (StandInEntity) passenger;
        if (rider == this || passengers.contains(rider)) {
            return false;
        }
        rider.leaveVehicle();
        passengers.add(rider);
        rider.vehicle = this;
        rider.location = location.clone();
        if (rider instanceof StandInPlayer) {
            Out.player(rider.getName(), "mount", type);
        }
        return true;
    }

    @Override
    public boolean removePassenger(Entity passenger) {
        if (!passengers.remove(passenger)) {
            return false;
        }
        ((StandInEntity) passenger).vehicle = null;
        if (passenger instanceof StandInPlayer) {
            Out.line("[" + passenger.getName() + "] dismount");
        }
        return true;
    }

    @Override
    public boolean isInsideVehicle() {
        return vehicle != null;
    }

    boolean leaveVehicle() {
        return vehicle != null && vehicle.removePassenger(this);
    }

    /** Leaves the world: the riders get off. */
    @Override
    public void remove() {
        if (removed) {
            return;
        }
        for (Entity passenger : getPassengers()) {
            removePassenger(passenger);
        }
        leaveVehicle();
        removed = true;
        server.entities.remove(this);
    }

    @Override
    public boolean isValid() {
        return !removed;
    }

    @Override
    public EntityScheduler getScheduler() {
        return server.clock.of(this);
    }

    // --- as a command sender: entities get no messages and have no permissions ---

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public String getName() {
        return type;
    }

    @Override
    public boolean hasPermission(String name) {
        return false;
    }

    @Override
    public String toString() {
        return type + "{" + id + "}";
    }

    /** A thrown entity: it flies with its velocity, under gravity, its riders along, until it lands or is removed. */
    abstract static class Thrown extends StandInEntity implements Projectile {
        private final ProjectileSource shooter;

        Thrown(StandInServer server, String type, Location at, Vector velocity, ProjectileSource shooter) {
            super(server, type, null, at);
            this.velocity = velocity.clone();
            this.shooter = shooter;
            server.entities.add(this);
        }

        @Override
        void move() {
            location.add(velocity.getX(), velocity.getY(), velocity.getZ());
            velocity.setY(velocity.getY() - 0.03);
            for (Entity passenger : getPassengers()) {
                ((StandInEntity) passenger).location = location.clone();
            }
        }

        @Override
        public ProjectileSource getShooter() {
            return shooter;
        }
    }

    static final class Pearl extends Thrown implements EnderPearl {
        Pearl(StandInServer server, Location at, Vector velocity, ProjectileSource shooter) {
            super(server, "ENDER_PEARL", at, velocity, shooter);
        }
    }

    static final class Hook extends Thrown implements FishHook {
        Hook(StandInServer server, Location at, Vector velocity, ProjectileSource shooter) {
            super(server, "FISHING_BOBBER", at, velocity, shooter);
        }

        /** A hook lies where it is cast: it does not fly off on the ticks. */
        @Override
        void move() {
        }
    }
}
