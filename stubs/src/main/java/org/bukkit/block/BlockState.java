// Stand-in for the Bukkit API (org.bukkit.block.BlockState): a block as a snapshot; only named by XSeries' signatures.
package org.bukkit.block;

public interface BlockState {
}
