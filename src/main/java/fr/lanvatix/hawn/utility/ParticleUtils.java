package fr.lanvatix.hawn.utility;

import fr.lanvatix.hawn.libs.xseries.particles.XParticle;

import java.util.Optional;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.configuration.ConfigurationSection;

/**
 * Spawning a particle effect from its configuration section, so every feature shares the same
 * decoding.
 */
public final class ParticleUtils {

    private ParticleUtils() {}

    /**
     * Spawns the effect at the location from a configuration section: {@code Particle},
     * {@code Amount} (1), {@code Offset} (0), {@code Speed} (0), and {@code Color}
     * (255,255,255) for a dust effect.
     *
     * <p>An unknown particle, or one needing a block or an item, is not shown and is reported
     * with a warning the first time.
     */
    public static void spawn(Location loc, ConfigurationSection section, String path) {
        // A null section is skipped silently, without a warning. Without a world there is nothing
        // to spawn in.
        if (section == null || loc.getWorld() == null) {
            return;
        }

        // The path only labels the warning, so the faulty config entry can be found.
        Particle particle = particle(section.getString("Particle"), path + ".Particle");
        if (particle == null) {
            return;
        }

        int amount = section.getInt("Amount", 1);
        double offset = section.getDouble("Offset", 0.0D);
        double speed = section.getDouble("Speed", 0.0D);
        // Bukkit rejects particle data of the wrong type, so the data type decides which
        // spawnParticle call is used.
        Class<?> data = particle.getDataType();

        if (data == Particle.DustOptions.class) {
            // The same offset spreads the particles on all three axes. The dust size is fixed at
            // 1.0.
            loc.getWorld().spawnParticle(particle, loc, amount, offset, offset, offset, speed,
                    new Particle.DustOptions(color(section.getString("Color", "255,255,255")), 1.0F));
        } else if (data == Void.class) {
            loc.getWorld().spawnParticle(particle, loc, amount, offset, offset, offset, speed);
        } else if (Debug.firstTime("particle data", path)) {
            Bukkit.getLogger().log(Level.WARNING,
                    "Hawn | (Configuration error): The particle " + particle + " needs a block or an item, choose another one");
            Bukkit.getLogger().log(Level.WARNING,
                    "Hawn | (Configuration error): Notes: " + path);
        }
    }

    /** The particle named, {@code null} after a first-time warning for a name that is not recognized. */
    private static Particle particle(String name, String path) {
        // A missing name gives no particle and is warned about as "null".
        Optional<XParticle> xParticle = name == null ? Optional.empty() : XParticle.of(name);
        Particle particle = xParticle.map(XParticle::get).orElse(null);

        if (particle == null && Debug.firstTime("particle", name + " " + path)) {
            Bukkit.getLogger().log(Level.WARNING,
                    "Hawn | (Configuration error): The particle " + name + " is not recognized, no particle is shown");
            Bukkit.getLogger().log(Level.WARNING,
                    "Hawn | (Configuration error): Notes: " + path);
        }

        return particle;
    }

    /** An "R,G,B" value parsed for the dust effect, a malformed one falls back to white. */
    private static Color color(String rgb) {
        try {
            // Spaces are dropped first, so "255, 0, 0" parses. Fewer than three parts, a
            // non-number, or a value outside 0 to 255 all throw a RuntimeException and fall back
            // to white.
            String[] parts = rgb.replace(" ", "").split(",");
            return Color.fromRGB(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return Color.WHITE;
        }
    }
}
