// Stand-in for a player on the Minecraft server (org.bukkit.entity.Player): each effect of the plugin on the player
// prints one line "[<player>] <kind>: <text>" (README).
package standin;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public final class StandInPlayer extends StandInEntity implements Player {

    private final String name;
    final StandInInventory.Own inventory;
    /** The player's own window (2x2 crafting) while no other is open. */
    private final StandInInventory.View own;
    private StandInInventory.View open;
    ItemStack cursor;
    boolean op;
    boolean online = true;
    boolean dead;
    String locale = "en_us";
    private boolean allowFlight;
    private float walkSpeed = 0.2F;
    /** Permissions set on the player (the host's perm line), over the defaults. */
    final Map<String, Boolean> permissions = new HashMap<>();
    private final Set<UUID> hidden = new HashSet<>();
    /** The last pearl and hook the player threw. */
    Projectile pearl;
    FishHook hook;

    StandInPlayer(StandInServer server, String name, Location at) {
        super(server, "PLAYER", UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), at);
        this.name = name;
        this.inventory = new StandInInventory.Own(server, this);
        this.own = new StandInInventory.View(this, new StandInInventory(server, InventoryType.CRAFTING, 5, this, "Crafting"));
        this.open = own;
    }

    /** An effect on the player's screen; none once the player has left. */
    private void print(String kind, String text) {
        if (online) {
            Out.player(name, kind, text);
        }
    }

    @Override
    boolean alive() {
        return online;
    }

    @Override
    String type() {
        return name;
    }

    // --- as a command sender ---

    @Override
    public void sendMessage(String message) {
        for (String line : String.valueOf(message).split("\n")) {
            print("chat", Out.text(line));
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /** Set on the player, else the default of a registered permission, else ops only. */
    @Override
    public boolean hasPermission(String permission) {
        Boolean set = permissions.get(permission.toLowerCase(Locale.ROOT));
        if (set != null) {
            return set;
        }
        Permission registered = server.plugins.getPermission(permission);
        return registered != null ? registered.getDefault().getValue(op) : op;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    // --- moving ---

    @Override
    public boolean isValid() {
        return online && !dead;
    }

    @Override
    public Location getEyeLocation() {
        // Fixed 1.62 above the feet here; Bukkit uses the eye height of the current pose, which is
        // lower when sneaking.
        return location.clone().add(0, 1.62, 0);
    }

    /** A plugin's teleport: PlayerTeleportEvent (PLUGIN), then the move. */
    @Override
    public boolean teleport(Location to) {
        return teleport(to, PlayerTeleportEvent.TeleportCause.PLUGIN);
    }

    boolean teleport(Location to, PlayerTeleportEvent.TeleportCause cause) {
        PlayerTeleportEvent e = new PlayerTeleportEvent(this, getLocation(), to.clone(), cause);
        server.plugins.callEvent(e);
        if (e.isCancelled()) {
            return false;
        }
        leaveVehicle();
        moveTo(e.getTo());
        print("teleport", where(location));
        return true;
    }

    /** The new position; PlayerChangedWorldEvent after a change of world. */
    void moveTo(Location to) {
        World from = getWorld();
        location = to.clone();
        if (from != to.getWorld()) {
            server.plugins.callEvent(new PlayerChangedWorldEvent(this, from));
        }
    }

    static String where(Location l) {
        return l.getWorld().getName() + " " + Out.num(l.getX()) + " " + Out.num(l.getY()) + " " + Out.num(l.getZ());
    }

    @Override
    public void setVelocity(Vector velocity) {
        super.setVelocity(velocity);
        print("velocity", Out.num(velocity.getX()) + " " + Out.num(velocity.getY()) + " " + Out.num(velocity.getZ()));
    }

    /** Pearls and fishing hooks, from the eyes; the last of each is the one the host lines name. */
    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity) {
        // Other projectile types throw here; Bukkit launches them.
        if (projectile.isAssignableFrom(EnderPearl.class)) {
            pearl = new StandInEntity.Pearl(server, getEyeLocation(), velocity, this);
            return projectile.cast(pearl);
        }
        if (projectile.isAssignableFrom(FishHook.class)) {
            hook = new StandInEntity.Hook(server, getEyeLocation(), velocity, this);
            return projectile.cast(hook);
        }
        throw new IllegalArgumentException("The stand-in server launches no " + projectile.getSimpleName());
    }

    // --- the screen ---

    @Override
    public String getDisplayName() {
        // Always the plain name here; Bukkit returns the name that setDisplayName sets.
        return name;
    }

    @Override
    public void setPlayerListName(String name) {
        print("tab-name", Out.text(name == null ? this.name : name));
    }

    @Override
    public void setPlayerListOrder(int order) {
        print("list-order", Integer.toString(order));
    }

    @Override
    public int getLevel() {
        // Fixed 0 here, unlike Bukkit, which returns the experience level.
        return 0;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        print("flight", flight ? "allowed" : "not allowed");
    }

    /** No flight is simulated: a stop is only printed. */
    @Override
    public void setFlying(boolean flying) {
        // Sets no flight state and never throws here; Bukkit makes the player fly, and throws when
        // flight is not allowed.
        if (!flying) print("flight", "stopped");
    }

    @Override
    public float getWalkSpeed() {
        return walkSpeed;
    }

    @Override
    public void setWalkSpeed(float speed) {
        // No range check here; Bukkit throws for a speed outside -1 to 1.
        walkSpeed = speed;
        print("walk-speed", Out.num(speed));
    }

    @Override
    public String getLocale() {
        return locale;
    }

    /** As typed in chat: PlayerCommandPreprocessEvent first, a cancelled one runs nothing. */
    @Override
    public boolean performCommand(String command) {
        // Bukkit's performCommand fires no PlayerCommandPreprocessEvent; this stub fires it, so a
        // listener can cancel or rewrite the command.
        PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(this, "/" + command);
        server.plugins.callEvent(e);
        if (e.isCancelled()) {
            return false;
        }
        return server.dispatchCommand(this, e.getMessage().substring(1));
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        // Fade and stay times are ignored here; Bukkit uses them as the title's timings.
        print("title", Out.text(title) + " // " + Out.text(subtitle));
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // The location is ignored here; Bukkit plays the sound there.
        print("sound", sound + " " + Out.num(volume) + " " + Out.num(pitch));
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
    }

    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        Class<?> type = particle.getDataType();
        if (data != null && !type.isInstance(data) || data == null && type != Void.class) {
            throw new IllegalArgumentException("The data of " + particle + " must be " + type.getSimpleName());
        }
        // Count, offsets and extra are ignored here; Bukkit spawns count particles spread by the
        // offsets.
        print("particle", particle + " " + Out.num(location.getX()) + " " + Out.num(location.getY()) + " " + Out.num(location.getZ()));
    }

    /** Printed as its text: the strings of a DataOutput message (BungeeCord's), else the bytes as UTF-8. */
    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!server.channels.isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Plugin " + source.getName() + " tried to send a message on " + channel + " without registering it first");
        }
        StringJoiner text = new StringJoiner(" ");
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            while (in.available() > 0) {
                text.add(in.readUTF());
            }
        } catch (IOException e) {
            text = new StringJoiner(" ").add(new String(message, StandardCharsets.UTF_8));
        }
        print("plugin-message", channel + " " + text);
    }

    @Override
    public void hidePlayer(Plugin plugin, Player player) {
        // The plugin is ignored here, so one show undoes any hide; Bukkit keeps hides per plugin.
        hidePlayer(player);
    }

    @Override
    public void showPlayer(Plugin plugin, Player player) {
        showPlayer(player);
    }

    @Override
    public void hidePlayer(Player player) {
        if (player != this && hidden.add(player.getUniqueId())) {
            print("hide", player.getName());
        }
    }

    @Override
    public void showPlayer(Player player) {
        if (hidden.remove(player.getUniqueId())) {
            print("show", player.getName());
        }
    }

    @Override
    public boolean canSee(Player player) {
        return !hidden.contains(player.getUniqueId());
    }

    @Override
    public Spigot spigot() {
        return (position, components) -> print(position == ChatMessageType.ACTION_BAR ? "actionbar" : "chat",
                Out.text(BaseComponent.toLegacyText(components)));
    }

    // --- inventories ---

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        return open;
    }

    /** Closes the window open before (InventoryCloseEvent), then shows the new one with its items. */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        if (open != own) {
            closeInventory();
        }
        // No InventoryOpenEvent is fired here; in Bukkit a listener can cancel the opening.
        open = new StandInInventory.View(this, (StandInInventory) inventory);
        ((StandInInventory) inventory).viewers.add(this);
        print("window", Out.text(open.getTitle()) + " (" + inventory.getSize() + ")");
        ItemStack[] items = inventory.getContents();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                print("slot " + slot, StandInInventory.format(items[slot]));
            }
        }
        return open;
    }

    /** InventoryCloseEvent; the cursor item goes back to the inventory. */
    @Override
    public void closeInventory() {
        InventoryView view = open;
        server.plugins.callEvent(new InventoryCloseEvent(view));
        ((StandInInventory) view.getTopInventory()).viewers.remove(this);
        open = own;
        if (cursor != null) {
            ItemStack back = cursor;
            cursor = null;
            inventory.addItem(back);
        }
        if (view != own) {
            Out.line("[" + name + "] window closed");
        }
    }

    /** Leaves the server: its window closes, it gets off what it rides, its tasks retire. */
    void quit() {
        if (open != own) {
            closeInventory();
        }
        leaveVehicle();
        for (org.bukkit.entity.Entity passenger : getPassengers()) {
            removePassenger(passenger);
        }
        online = false;
        removed = true;
    }

    List<ItemStack> drops() {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : inventory.getContents()) {
            if (item != null) {
                drops.add(item.clone());
            }
        }
        return drops;
    }
}
