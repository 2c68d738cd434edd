// Stand-in for the Bukkit API (org.bukkit.entity.FishHook): the bobber of a fishing rod.
package org.bukkit.entity;

public interface FishHook extends Projectile {
}
