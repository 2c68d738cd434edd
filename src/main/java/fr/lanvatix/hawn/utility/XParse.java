package fr.lanvatix.hawn.utility;

import fr.lanvatix.hawn.libs.xseries.XMaterial;
import fr.lanvatix.hawn.libs.xseries.XSound;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;

/** Material and sound names of the config files, of any version, through XSeries. */
public final class XParse {

    private XParse() {}

    /** The material named, a barrier after a first-time warning for a name that is not recognized. */
    public static Material material(String name, String where) {
        Material m = name == null ? null : XMaterial.matchXMaterial(name.trim()).map(XMaterial::parseMaterial).orElse(null);
        if (m == null) {
            warn("material", name, where, "a barrier is shown");
            return Material.BARRIER;
        }
        return m;
    }

    /** The sound named, null (no sound) after a first-time warning for a name that is not recognized. */
    public static Sound sound(String name, String where) {
        Sound s = name == null ? null : XSound.matchXSound(name.trim()).map(XSound::parseSound).orElse(null);
        if (s == null) {
            warn("sound", name, where, "no sound is played");
        }
        return s;
    }

    private static void warn(String kind, String name, String where, String instead) {
        if (Debug.firstTime(kind, name + " " + where)) {
            Bukkit.getLogger().log(Level.WARNING, "Hawn | (Configuration error): The " + kind + " " + name + " is not recognized, " + instead);
            Bukkit.getLogger().log(Level.WARNING, "Hawn | (Configuration error): Notes: " + where);
        }
    }
}
