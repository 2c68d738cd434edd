// Stand-in for the Bukkit API (org.bukkit.projectiles.ProjectileSource): what throws projectiles.
package org.bukkit.projectiles;

import org.bukkit.entity.Projectile;
import org.bukkit.util.Vector;

public interface ProjectileSource {

    <T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity);
}
