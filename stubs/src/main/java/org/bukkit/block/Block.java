// Stand-in for the Bukkit API (org.bukkit.block.Block): one position of a stand-in world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public interface Block {

    World getWorld();

    int getX();

    int getY();

    int getZ();

    Location getLocation();

    Material getType();

    void setType(Material type);

    void setType(Material type, boolean applyPhysics);

    void setBlockData(BlockData data, boolean applyPhysics);
}
