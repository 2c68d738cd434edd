/*
 * Holds one NPC's settings as read from and written to a YAML file in the NPCs folder under the
 * plugin's data folder. load reads each key with a default, clamps the distances and the refresh,
 * and builds mutable lists. save keeps any existing file and always rewrites the location, name
 * lines, skin and actions, while Enable, the look settings, View-Distance, Refresh and Permission
 * are written only when the file is first created. The uuid comes from the name alone, and
 * entityId, uuid and profileName are never read from or written to the file.
 */
package fr.lanvatix.hawn.modules.npcs;

import fr.lanvatix.hawn.Main;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

/** One NPC, as it lives in plugins/Hawn/NPCs/<name>.yml - Enable, Location, Name (any line, placeholders and {lang_<key>} work,
    //n splits lines), Skin (a player name; Value/Signature are the real skin texture, cached by Hawn), Look-At-Players,
    Look-Distance, View-Distance, Refresh, Permission, Actions: Left-Click/Right-Click (the actions syntax, see Actions). */
final class Npc {

    final String name;
    final File file;
    boolean enabled = true;
    String world;
    double x, y, z;
    float yaw, pitch;
    List<String> lines = new ArrayList<>();
    String skinPlayer = "", skinValue = "", skinSignature = "";
    boolean look = true;
    int lookDistance = 8;
    int viewDistance = 48;
    int refresh = 20;
    String permission = "";
    List<String> leftActions = new ArrayList<>();
    List<String> rightActions = new ArrayList<>();

    /**
     * These three fields are held in memory only: neither load nor save touches them.
     */
    int entityId;
    UUID uuid;
    String profileName;

    Npc(String name, File file) {
        this.name = name;
        this.file = file;
        // nameUUIDFromBytes hashes the bytes into a name-based UUID, so the same NPC name gives
        // the same uuid on every load and restart.
        this.uuid = UUID.nameUUIDFromBytes(("HawnNPC:" + name).getBytes(StandardCharsets.UTF_8));
    }

    static File folder() {
        return new File(Main.getInstance().getDataFolder(), "NPCs");
    }

    static Npc load(File file) throws Exception {
        YamlConfiguration c = new YamlConfiguration();
        c.load(file);
        // The key is the file name with its last four characters cut off and lowercased, so
        // "Guide.yml" gives "guide", which matches the lowercased names NpcCommand looks up.
        Npc n = new Npc(file.getName().substring(0, file.getName().length() - 4).toLowerCase(Locale.ROOT), file);
        n.enabled = c.getBoolean("Enable", true);
        n.world = c.getString("Location.World", "world");
        n.x = c.getDouble("Location.X");
        n.y = c.getDouble("Location.Y");
        n.z = c.getDouble("Location.Z");
        n.yaw = (float) c.getDouble("Location.Yaw");
        n.pitch = (float) c.getDouble("Location.Pitch");
        // getStringList gives an empty list for a missing key, and the copy keeps the list
        // editable for the addAll, add and remove calls made in NpcCommand.
        n.lines = new ArrayList<>(c.getStringList("Name"));
        n.skinPlayer = c.getString("Skin.Player", "");
        n.skinValue = c.getString("Skin.Value", "");
        n.skinSignature = c.getString("Skin.Signature", "");
        n.look = c.getBoolean("Look-At-Players", true);
        // Values below the floor are raised to it: Look-Distance 0 loads as 1, View-Distance 3 as
        // 8, and a negative Refresh as 0.
        n.lookDistance = Math.max(1, c.getInt("Look-Distance", 8));
        n.viewDistance = Math.max(8, c.getInt("View-Distance", 48));
        n.refresh = Math.max(0, c.getInt("Refresh", 20));
        n.permission = c.getString("Permission", "");
        n.leftActions = new ArrayList<>(c.getStringList("Actions.Left-Click"));
        n.rightActions = new ArrayList<>(c.getStringList("Actions.Right-Click"));
        return n;
    }

    /** Writes the location, name, skin and actions; the other settings only when the file is new. */
    void save() throws IOException {
        // An existing file is loaded first, so keys this method does not set keep whatever is
        // already on disk.
        YamlConfiguration c = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
        // The settings below are written only into a new file; afterwards the file's values win
        // over the fields, which is why NpcCommand writes Enable itself for enable and disable.
        if (!file.exists()) {
            c.options().header(
                    "An NPC of Hawn (since 1.7): /hawn npc, or edit this file then /hawn reload. Needs the plugin PacketEvents.\n"
                  + "Name: the lines above the NPC (placeholders, {lang_<key>}, colours). Skin.Player: the player whose skin it wears\n"
                  + "(/hawn npc skin; Value and Signature are filled by Hawn). Look-At-Players: it looks at each player near it.\n"
                  + "Actions: run on a left or a right click (see the wiki page Actions). Permission: only the players with it see it.\n"
                  + "Documentation: https://docs.example/features/npcs");
            c.set("Enable", enabled);
            c.set("Look-At-Players", look);
            c.set("Look-Distance", lookDistance);
            c.set("View-Distance", viewDistance);
            c.set("Refresh", refresh);
            c.set("Permission", permission);
        }
        // Everything from here down is rewritten on every save, so in-memory values replace what
        // the file held for these keys.
        c.set("Location.World", world);
        c.set("Location.X", x);
        c.set("Location.Y", y);
        c.set("Location.Z", z);
        c.set("Location.Yaw", yaw);
        c.set("Location.Pitch", pitch);
        c.set("Name", lines);
        c.set("Skin.Player", skinPlayer);
        c.set("Skin.Value", skinValue);
        c.set("Skin.Signature", skinSignature);
        c.set("Actions.Left-Click", leftActions);
        c.set("Actions.Right-Click", rightActions);
        c.save(file);
    }
}
