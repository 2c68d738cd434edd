// Stand-in for the Bukkit API (org.bukkit.World): a world of the stand-in server, keeping its blocks.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {

    String getName();

    Environment getEnvironment();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Location getSpawnLocation();

    boolean isChunkLoaded(int x, int z);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data);

    enum Environment {
        NORMAL,
        NETHER,
        THE_END
    }
}
