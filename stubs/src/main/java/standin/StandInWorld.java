// Stand-in for a world of the Minecraft server (org.bukkit.World): its blocks by position (AIR where none was set),
// its spawn, and the particles shown to the players in it.
package standin;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.bukkit.Axis;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Orientable;
import org.bukkit.entity.Player;

/**
 * Keeps only non-air blocks, in a map keyed by [x, y, z] and locked on each read and write, and
 * derives chunk loading and particle viewers from the server's players in this world.
 */
public final class StandInWorld implements World {

    /** Chunks this far from the spawn or from a player in the world are loaded. */
    private static final int VIEW = 10;

    private final StandInServer server;
    private final String name;
    private final Environment environment;
    private final Map<List<Integer>, BlockData> blocks = new HashMap<>();
    private final Location spawn;

    StandInWorld(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        this.environment = name.endsWith("_nether") ? Environment.NETHER : name.endsWith("_the_end") ? Environment.THE_END : Environment.NORMAL;
        // The spawn is fixed at (0, 64, 0) here, where a real world reads it from its saved data.
        this.spawn = new Location(this, 0, 64, 0);
    }

    /** Fresh block data of a material: with an axis for the blocks that have one. */
    static BlockData data(Material material) {
        String n = material.name();
        if (material == Material.NETHER_PORTAL) {
            return new Axial(material, Axis.X, EnumSet.of(Axis.X, Axis.Z));
        }
        if (n.endsWith("_LOG") || n.endsWith("_WOOD") || n.endsWith("_STEM") || n.endsWith("_HYPHAE") || n.endsWith("BASALT")) {
            return new Axial(material, Axis.Y, EnumSet.allOf(Axis.class));
        }
        return new Data(material);
    }

    /** Block data: its material. */
    static class Data implements BlockData {
        final Material material;

        Data(Material material) {
            this.material = material;
        }

        @Override
        public Material getMaterial() {
            return material;
        }

        @Override
        public Data clone() {
            try {
                return (Data) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Block data with an axis (nether portals, logs). */
    static final class Axial extends Data implements Orientable {
        private Axis axis;
        private final Set<Axis> axes;

        Axial(Material material, Axis axis, Set<Axis> axes) {
            super(material);
            this.axis = axis;
            this.axes = axes;
        }

        @Override
        public Axis getAxis() {
            return axis;
        }

        @Override
        public void setAxis(Axis axis) {
            if (!axes.contains(axis)) {
                throw new IllegalArgumentException("Invalid axis " + axis + " for " + material);
            }
            this.axis = axis;
        }
    }

    /** One position of the world. */
    final class StandInBlock implements Block {
        private final int x;
        private final int y;
        private final int z;

        StandInBlock(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        private List<Integer> key() {
            return List.of(x, y, z);
        }

        @Override
        public World getWorld() {
            return StandInWorld.this;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public int getZ() {
            return z;
        }

        @Override
        public Location getLocation() {
            return new Location(StandInWorld.this, x, y, z);
        }

        @Override
        public Material getType() {
            synchronized (blocks) {
                BlockData data = blocks.get(key());
                return data == null ? Material.AIR : data.getMaterial();
            }
        }

        @Override
        public void setType(Material type) {
            setBlockData(data(type), true);
        }

        @Override
        public void setType(Material type, boolean applyPhysics) {
            setBlockData(data(type), applyPhysics);
        }

        /** No physics here: applyPhysics changes nothing. */
        @Override
        public void setBlockData(BlockData data, boolean applyPhysics) {
            synchronized (blocks) {
                if (data.getMaterial().isAir()) {
                    blocks.remove(key());
                } else {
                    blocks.put(key(), data.clone());
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof StandInBlock && ((StandInBlock) o).getWorld() == getWorld() && ((StandInBlock) o).key().equals(key());
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, x, y, z);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Environment getEnvironment() {
        return environment;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new StandInBlock(x, y, z);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    @Override
    public Location getSpawnLocation() {
        return spawn.clone();
    }

    List<Player> getPlayers() {
        List<Player> in = new ArrayList<>();
        for (StandInPlayer p : server.players.values()) {
            if (p.getWorld() == this) {
                in.add(p);
            }
        }
        return in;
    }

    @Override
    public boolean isChunkLoaded(int x, int z) {
        // A chunk counts as loaded purely by distance, within VIEW chunks of the spawn or of any
        // player in this world, whereas a real server tracks which chunks are actually loaded.
        if (Math.abs(x - (spawn.getBlockX() >> 4)) <= VIEW && Math.abs(z - (spawn.getBlockZ() >> 4)) <= VIEW) {
            return true;
        }
        for (Player p : getPlayers()) {
            Location at = p.getLocation();
            if (Math.abs(x - (at.getBlockX() >> 4)) <= VIEW && Math.abs(z - (at.getBlockZ() >> 4)) <= VIEW) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
    }

    /** Shown to each player in the world. */
    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        for (Player p : getPlayers()) {
            p.spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, data);
        }
    }

    @Override
    public String toString() {
        return "World{" + name + "}";
    }
}
