// Stand-in server: the host lines (README), what players and the console do on a Minecraft server, each turned
// into the events and effects the server would give.
package standin;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLocaleChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

final class Host {

    private final StandInServer server;

    Host(StandInServer server) {
        this.server = server;
    }

    private void call(Event event) {
        server.plugins.callEvent(event);
    }

    void run(String line) {
        String[] w = line.strip().split("\\s+");
        // the rest of the line keeps its trailing spaces: "tab hawn " completes the next argument
        String rest = line.stripLeading().substring(w[0].length()).stripLeading();
        switch (w[0]) {
            case "join":
                join(w[1]);
                return;
            case "quit":
                quit(server.online(w[1]));
                return;
            case "op":
                server.online(w[1]).op = true;
                return;
            case "tick":
                server.clock.tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
                return;
            case "stop":
                server.stop();
                return;
            case "console":
                server.dispatchCommand(server.console, rest.strip().replaceFirst("^/", ""));
                return;
            case "plugin":
                plugin(w[1], w.length > 2 ? w[2] : "enable");
                return;
            case "block":
                server.world(w.length > 5 ? w[5] : "world").getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]))
                        .setType(material(w[4]));
                return;
            default:
                StandInPlayer p = server.online(w[0]);
                server.inRegion(p.getWorld(), () -> player(p, w, rest));
        }
    }

    private static Material material(String name) {
        Material m = Material.matchMaterial(name);
        if (m == null) {
            throw new IllegalArgumentException("No material " + name);
        }
        return m;
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    private void join(String name) {
        if (server.getPlayerExact(name) != null) {
            throw new IllegalArgumentException(name + " is already online");
        }
        StandInPlayer p = new StandInPlayer(server, name, server.world("world").getSpawnLocation());
        // The login result is ignored: a listener that disallows the pre-login still gets the
        // player joined here, where a real server would refuse the connection.
        offMain(() -> call(new AsyncPlayerPreLoginEvent(name, InetAddress.getLoopbackAddress(), p.getUniqueId())));
        server.players.put(name.toLowerCase(Locale.ROOT), p);
        server.inRegion(p.getWorld(), () -> {
            PlayerJoinEvent e = new PlayerJoinEvent(p, "\u00a7e" + name + " joined the game");
            call(e);
            broadcast(e.getJoinMessage());
        });
    }

    private void quit(StandInPlayer p) {
        server.inRegion(p.getWorld(), () -> {
            PlayerQuitEvent e = new PlayerQuitEvent(p, "\u00a7e" + p.getName() + " left the game");
            call(e);
            p.quit();
            server.players.remove(p.getName().toLowerCase(Locale.ROOT));
            broadcast(e.getQuitMessage());
        });
    }

    private void broadcast(String message) {
        if (message != null && !message.isEmpty()) {
            for (Player p : server.getOnlinePlayers()) {
                p.sendMessage(message);
            }
        }
    }

    /** Adds a stand-in plug-in declaring /name, or enables or disables it. */
    private void plugin(String name, String what) {
        org.bukkit.plugin.Plugin plugin = server.plugins.getPlugin(name);
        if (plugin == null) {
            plugin = new Plugins.StandIn(server, name, name.toLowerCase(Locale.ROOT));
            server.plugins.add(plugin);
        }
        if (what.equals("disable")) {
            server.plugins.disablePlugin(plugin);
        } else {
            server.plugins.enablePlugin(plugin);
        }
    }

    private void player(StandInPlayer p, String[] w, String rest) {
        if (w[1].startsWith("/")) {
            p.performCommand(rest.strip().substring(1));
            return;
        }
        String args = rest.substring(w[1].length()).stripLeading();
        switch (w[1]) {
            case "locale":
                p.locale = w[2].toLowerCase(Locale.ROOT);
                call(new PlayerLocaleChangeEvent(p, p.locale));
                break;
            case "say":
                say(p, args.strip());
                break;
            case "move":
                move(p, new Location(w.length > 5 ? server.world(w[5]) : p.getWorld(), d(w[2]), d(w[3]), d(w[4]), p.getLocation().getYaw(), p.getLocation().getPitch()));
                break;
            case "tab":
                List<String> found = server.commandMap.tabComplete(p, args.startsWith("/") ? args.substring(1) : args);
                Out.player(p.getName(), "tab", found == null ? "" : String.join(", ", found));
                break;
            case "attack-entity":
                ClientPackets.attack(p, Integer.parseInt(w[2]));
                break;
            case "interact-entity":
                ClientPackets.interact(p, Integer.parseInt(w[2]));
                break;
            case "use":
                ItemStack hand = p.getInventory().getItemInMainHand();
                call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, StandInInventory.empty(hand) ? null : hand, null, BlockFace.SELF));
                break;
            case "hold":
                PlayerItemHeldEvent held = new PlayerItemHeldEvent(p, p.inventory.held, Integer.parseInt(w[2]));
                call(held);
                if (!held.isCancelled()) {
                    p.inventory.setHeldItemSlot(Integer.parseInt(w[2]));
                }
                break;
            case "click":
                click(p, Integer.parseInt(w[2]), w.length > 3 ? w[3] : "left", w.length > 4 ? Integer.parseInt(w[4]) : 0);
                break;
            case "drag":
                drag(p, Arrays.copyOfRange(w, 2, w.length));
                break;
            case "close":
                p.closeInventory();
                break;
            case "portal":
                portal(p);
                break;
            case "fish":
                fish(p, w);
                break;
            case "pearl-hit":
                pearlHit(p);
                break;
            case "fall":
                fall(p, d(w[2]));
                break;
            case "die":
                die(p);
                break;
            case "respawn":
                PlayerRespawnEvent respawn = new PlayerRespawnEvent(p, server.world("world").getSpawnLocation(), false);
                call(respawn);
                p.dead = false;
                p.moveTo(respawn.getRespawnLocation());
                Out.player(p.getName(), "teleport", StandInPlayer.where(p.location));
                break;
            case "perm":
                p.permissions.put(w[2].toLowerCase(Locale.ROOT), w.length < 4 || Boolean.parseBoolean(w[3]));
                break;
            default:
                throw new IllegalArgumentException("Unknown host line: " + String.join(" ", w));
        }
    }

    /** Chat is fired off the main thread, as a client's is; "[<player>] chat: <name>: <text>" to each recipient. */
    private void say(StandInPlayer p, String text) {
        AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(true, p, text, new LinkedHashSet<>(server.getOnlinePlayers()));
        // A real chat event starts with the format "<%1$s> %2$s"; this one starts with "%1$s:
        // %2$s".
        e.setFormat("%1$s: %2$s");
        offMain(() -> call(e));
        if (!e.isCancelled()) {
            String shown = String.format(e.getFormat(), e.getPlayer().getDisplayName(), e.getMessage());
            for (Player r : e.getRecipients()) {
                r.sendMessage(shown);
            }
        }
    }

    /** Work of a client's connection: on a thread of its own, the host line waiting for it. */
    private static void offMain(Runnable work) {
        Thread connection = new Thread(work, "Stand-in connection thread");
        connection.start();
        try {
            connection.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The move, unless a listener cancels it or teleports the player during it (the teleport wins). */
    private void move(StandInPlayer p, Location to) {
        Location before = p.location;
        PlayerMoveEvent e = new PlayerMoveEvent(p, p.getLocation(), to);
        call(e);
        if (!e.isCancelled() && p.location == before) {
            p.moveTo(e.getTo());
        }
    }

    /** A click in the open window; what it moves, unless a listener cancels it. */
    private void click(StandInPlayer p, int raw, String kind, int key) {
        StandInInventory.View view = (StandInInventory.View) p.getOpenInventory();
        ClickType click = ClickType.valueOf(kind.toUpperCase(Locale.ROOT));
        InventoryType.SlotType slotType = view.getSlotType(raw);
        ItemStack current = view.getItem(raw);
        boolean hasCursor = !StandInInventory.empty(p.cursor);
        boolean hasItem = !StandInInventory.empty(current);
        InventoryAction action;
        if (slotType == InventoryType.SlotType.OUTSIDE) {
            action = hasCursor ? InventoryAction.DROP_ALL_CURSOR : InventoryAction.NOTHING;
        } else if (click.isShiftClick()) {
            action = hasItem ? InventoryAction.MOVE_TO_OTHER_INVENTORY : InventoryAction.NOTHING;
        } else if (click == ClickType.NUMBER_KEY) {
            action = InventoryAction.HOTBAR_SWAP;
        } else if (click == ClickType.LEFT || click == ClickType.RIGHT) {
            // Two stacks of the same kind are swapped here rather than merged as they are in the
            // game.
            action = hasCursor && hasItem ? InventoryAction.SWAP_WITH_CURSOR : hasCursor ? InventoryAction.PLACE_ALL
                    : hasItem ? InventoryAction.PICKUP_ALL : InventoryAction.NOTHING;
        } else {
            action = InventoryAction.NOTHING;
        }
        InventoryClickEvent e = click == ClickType.NUMBER_KEY ? new InventoryClickEvent(view, slotType, raw, click, action, key)
                : new InventoryClickEvent(view, slotType, raw, click, action);
        call(e);
        if (e.isCancelled()) {
            return;
        }
        switch (action) {
            case PICKUP_ALL:
            case PLACE_ALL:
            case SWAP_WITH_CURSOR:
                ItemStack held = p.cursor;
                p.cursor = hasItem ? current.clone() : null;
                view.setItem(raw, held);
                break;
            case MOVE_TO_OTHER_INVENTORY:
                Inventory from = view.getInventory(raw);
                Inventory to = from == view.getTopInventory() ? view.getBottomInventory() : view.getTopInventory();
                if (to.getType() != InventoryType.CRAFTING) {
                    ItemStack moving = current.clone();
                    view.setItem(raw, null);
                    for (ItemStack left : to.addItem(moving).values()) {
                        view.setItem(raw, left);
                    }
                }
                break;
            case HOTBAR_SWAP:
                ItemStack hotbar = p.inventory.getItem(key);
                p.inventory.setItem(key, current);
                view.setItem(raw, hotbar);
                break;
            case DROP_ALL_CURSOR:
                p.cursor = null;
                break;
            default:
                break;
        }
    }

    /** Spreads the cursor's stack over the slots, unless a listener cancels the drag. */
    private void drag(StandInPlayer p, String[] slots) {
        StandInInventory.View view = (StandInInventory.View) p.getOpenInventory();
        ItemStack old = p.cursor;
        if (StandInInventory.empty(old) || slots.length == 0) {
            return;
        }
        // Only the even split of a left drag is done, and the remainder stays on the cursor; a
        // real right drag places one item in each slot.
        int each = old.getAmount() / slots.length;
        if (each == 0) {
            return;
        }
        Map<Integer, ItemStack> put = new LinkedHashMap<>();
        for (String s : slots) {
            ItemStack item = old.clone();
            item.setAmount(each);
            put.put(Integer.parseInt(s), item);
        }
        ItemStack left = old.clone();
        left.setAmount(old.getAmount() - each * slots.length);
        ItemStack newCursor = left.getAmount() > 0 ? left : null;
        InventoryDragEvent e = new InventoryDragEvent(view, newCursor, old.clone(), false, put);
        call(e);
        if (e.isCancelled()) {
            return;
        }
        for (Map.Entry<Integer, ItemStack> slot : put.entrySet()) {
            view.setItem(slot.getKey(), slot.getValue());
        }
        p.cursor = e.getCursor();
    }

    /** A nether portal at the player's position: to the nether (or back), unless a listener cancels it. */
    private void portal(StandInPlayer p) {
        Location from = p.getLocation();
        boolean nether = from.getWorld().getEnvironment() == World.Environment.NETHER;
        World target = server.world(nether ? "world" : "world_nether");
        double scale = nether ? 8 : 1 / 8.0;
        Location to = new Location(target, from.getX() * scale, from.getY(), from.getZ() * scale, from.getYaw(), from.getPitch());
        PlayerPortalEvent e = new PlayerPortalEvent(p, from, to, PlayerTeleportEvent.TeleportCause.NETHER_PORTAL);
        call(e);
        if (e.isCancelled()) {
            Out.line("[" + p.getName() + "] portal cancelled");
            return;
        }
        p.moveTo(e.getTo());
        Out.player(p.getName(), "teleport", StandInPlayer.where(p.location));
    }

    /** The player's hook at a point (a cast makes a new one); a hook in the ground hit that block first. */
    private void fish(StandInPlayer p, String[] w) {
        PlayerFishEvent.State state = PlayerFishEvent.State.valueOf(w[2].toUpperCase(Locale.ROOT));
        if (state == PlayerFishEvent.State.FISHING || p.hook == null || !p.hook.isValid()) {
            p.hook = new StandInEntity.Hook(server, p.getEyeLocation(), p.getLocation().getDirection(), p);
        }
        StandInEntity.Hook hook = (StandInEntity.Hook) p.hook;
        if (w.length > 5) {
            hook.location = new Location(p.getWorld(), d(w[3]), d(w[4]), d(w[5]));
        }
        if (state == PlayerFishEvent.State.IN_GROUND) {
            call(new ProjectileHitEvent(hook, null, hook.getLocation().getBlock()));
        }
        PlayerFishEvent e = new PlayerFishEvent(p, null, hook, state);
        call(e);
        if (e.isCancelled() || state != PlayerFishEvent.State.FISHING && state != PlayerFishEvent.State.BITE) {
            hook.remove();
        }
    }

    /** The flying pearl lands: ProjectileHitEvent, then (while it is still there) the ender pearl teleport. */
    private void pearlHit(StandInPlayer p) {
        if (p.pearl == null || !p.pearl.isValid()) {
            throw new IllegalArgumentException(p.getName() + " has no flying pearl");
        }
        StandInEntity pearl = (StandInEntity) p.pearl;
        Block block = pearl.getLocation().getBlock();
        call(new ProjectileHitEvent(p.pearl, null, block));
        if (pearl.isValid()) {
            Location at = pearl.getLocation();
            pearl.remove();
            p.teleport(at, PlayerTeleportEvent.TeleportCause.ENDER_PEARL);
        }
    }

    /** Fall damage: 1 a block past the third; "[<player>] damage: FALL <amount>" unless cancelled. */
    private void fall(StandInPlayer p, double blocks) {
        EntityDamageEvent e = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL, Math.max(0, blocks - 3));
        call(e);
        if (!e.isCancelled() && e.getDamage() > 0) {
            Out.player(p.getName(), "damage", "FALL " + Out.num(e.getDamage()));
        }
    }

    /** Death: the drops ("[<player>] drop: <item>"), an empty inventory unless kept, the death message to all. */
    private void die(StandInPlayer p) {
        // The dropped experience is always 0 and the death message is a fixed "<name> died", where
        // a real server derives both from the player and the cause of death.
        PlayerDeathEvent e = new PlayerDeathEvent(p, p.drops(), 0, p.getName() + " died");
        call(e);
        p.dead = true;
        if (!e.getKeepInventory()) {
            p.inventory.clear();
        }
        for (ItemStack drop : e.getDrops()) {
            // The drops are only printed; nothing is spawned in the world as a real server would
            // do.
            Out.player(p.getName(), "drop", StandInInventory.format(drop));
        }
        broadcast(e.getDeathMessage());
    }
}
