package fr.lanvatix.hawn.modules.menus;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.Debug;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.Task;
import fr.lanvatix.hawn.utility.Tasks;
import fr.lanvatix.hawn.utility.config.configs.messages.ConfigMMsg;
import fr.lanvatix.hawn.utility.gui.HawnMenu;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * All open menus and the listener driving them. Menus are Hawn GUIs
 * (HawnMenu), this class is the YAML on top: slots, requirements, click
 * actions, refreshing items, the return stack and animations.
 */
public final class Menus implements Listener {

  /** Loaded menus, replaced as a whole on reload so readers always see a complete set. */
  private static volatile Map<String, Menu> menus = Collections.emptyMap();
  /** Command label to menu name, rebuilt with the menus. */
  private static volatile Map<String, String> commands = Collections.emptyMap();

  /** Previously opened menus per player, for Return-Back. */
  private static final Map<UUID, Deque<String>> previous = new HashMap<>();

  /** What an open menu knows about the opening player. */
  static final class Session {
    final Menu menu;
    final Player player;
    /** Items shown right now, by slot; the only click source, fillers are never clickable. */
    final Map<Integer, MenuItem> shown = new HashMap<>();
    /** Slots currently showing the fill item, so an animated fill can be redrawn. */
    final Set<Integer> filled = new HashSet<>();
    /** Last drawn state per slot, icons are only re-set when something changes (flicker-free animations). */
    final Map<Integer, String> looks = new HashMap<>();
    Task task;
    Task animation;
    Inventory inventory;
    String title;
    /** Set when another menu replaces this one, so the close actions do not run. */
    boolean switching;

    Session(Menu menu, Player player) {
      this.menu = menu;
      this.player = player;
    }
  }

  @EventHandler(priority = EventPriority.HIGH)
  public void onClick(InventoryClickEvent e) {
    // A menu is recognised by the Session stored as its inventory data; other inventories give
    // null.
    Session s = session(e.getView().getTopInventory());
    if (s == null || !(e.getWhoClicked() instanceof Player)) {
      return;
    }
    // Every click while a menu is open is cancelled, also in the player's own inventory, so no
    // item can be moved in or out.
    e.setCancelled(true);
    // Raw slots at or above the menu size belong to the player's inventory; negative ones are
    // outside the window.
    if (e.getRawSlot() < 0 || e.getRawSlot() >= s.inventory.getSize()) {
      return;
    }
    // Double clicks run no actions.
    if (e.getClick() == ClickType.DOUBLE_CLICK) {
      return;
    }
    // Only items in shown react; fill slots and empty slots do nothing.
    MenuItem item = s.shown.get(e.getRawSlot());
    if (item == null) {
      return;
    }
    Player p = (Player) e.getWhoClicked();
    if (!Requirements.all(p, item.click)) {
      run(p, item.deny);
      return;
    }
    run(p, item.actionsFor(e.getClick()));
  }

  @EventHandler(priority = EventPriority.HIGH)
  public void onDrag(InventoryDragEvent e) {
    Session s = session(e.getView().getTopInventory());
    if (s == null) {
      return;
    }
    // A drag is cancelled only when it touches the menu; drags wholly inside the player's
    // inventory stay allowed.
    for (int slot : e.getRawSlots()) {
      if (slot < s.inventory.getSize()) {
        e.setCancelled(true);
        return;
      }
    }
  }

  @EventHandler
  public void onClose(InventoryCloseEvent e) {
    Session s = session(e.getInventory());
    if (s == null) {
      return;
    }
    // Both timers stop with the window; they also cancel themselves when they find another window
    // open.
    Tasks.cancel(s.task);
    Tasks.cancel(s.animation);
    if (!s.switching && e.getPlayer() instanceof Player) {
      run((Player) e.getPlayer(), s.menu.closeActions);
    }
  }

  @EventHandler
  public void onQuit(PlayerQuitEvent e) {
    previous.remove(e.getPlayer().getUniqueId());
  }

  /**
   * Cancelling here keeps the server from handling a menu command as a regular one; already
   * cancelled commands are left alone.
   */
  @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
  public void onCommand(PlayerCommandPreprocessEvent e) {
    if (commands.isEmpty()) {
      return;
    }
    String message = e.getMessage();
    int space = message.indexOf(' ');
    // The label without the slash, lowercased: "/Shop buy" gives "shop".
    String label = (space < 0 ? message.substring(1) : message.substring(1, space)).toLowerCase(Locale.ROOT);
    String menu = commands.get(label);
    if (menu != null) {
      e.setCancelled(true);
      open(e.getPlayer(), menu);
    }
  }

  /** Opens a menu for a player, by file name; returns false (with a message) when it cannot. */
  public static boolean open(Player p, String name) {
    return open(p, name, false);
  }

  private static boolean open(Player p, String name, boolean back) {
    // Names are trimmed and lowercased, matching the keys load() stores.
    Menu menu = name == null ? null : menus.get(name.trim().toLowerCase(Locale.ROOT));
    if (menu == null) {
      say(p, "Menus.Not-Found", name == null ? "" : name.trim());
      return false;
    }
    if (menu.permission != null && !menu.permission.isEmpty() && !p.hasPermission(menu.permission)) {
      MessageUtils.MessageNoPermission(p, menu.permission);
      return false;
    }
    // An empty world list allows every world; names compare case-insensitively.
    if (!menu.worlds.isEmpty()) {
      boolean in = false;
      for (String w : menu.worlds) {
        if (w.equalsIgnoreCase(p.getWorld().getName())) {
          in = true;
        }
      }
      if (!in) {
        say(p, "Menus.Not-In-This-World", menu.name);
        return false;
      }
    }
    Session old = session(p.getOpenInventory().getTopInventory());
    if (old != null) {
      // Set before openInventory, because opening the new window fires the close event of the old
      // one.
      old.switching = true;
      if (!back) {
        // Going back does not push, so Return-Back never bounces between two menus.
        Deque<String> stack = previous.computeIfAbsent(p.getUniqueId(), id -> new ArrayDeque<>());
        stack.push(old.menu.name);
        // History is capped at 20 menus; the oldest is dropped.
        while (stack.size() > 20) {
          stack.removeLast();
        }
      }
    } else {
      // Real entry from outside the menu system: the history starts fresh.
      previous.remove(p.getUniqueId());
    }
    Session session = new Session(menu, p);
    session.title = MenuItems.text(p, menu.animate(menu.title));
    session.inventory = HawnMenu.create(menu.size, menu.type, session.title, session);
    // Filled before the window opens, so the player never sees a half-built menu.
    fill(session, false);
    p.openInventory(session.inventory);
    run(p, menu.openActions);
    if (menu.refresh > 0 && menu.hasUpdates()) {
      session.task = Tasks.timer(p, () -> {
        // The timer stops itself once the player left or looks at another window.
        if (p.isOnline() && session(p.getOpenInventory().getTopInventory()) == session) {
          fill(session, true);
        } else {
          Tasks.cancel(session.task);
        }
      }, menu.refresh, menu.refresh);
    }
    if (menu.animationTicks > 0) {
      session.animation = Tasks.timer(p, () -> animate(session), menu.animationTicks, menu.animationTicks);
    }
    return true;
  }

  /** Redraws the animated icons of one open menu (and retitles it, when the title animates). */
  static void animate(Session s) {
    Player p = s.player;
    if (!p.isOnline() || session(p.getOpenInventory().getTopInventory()) != s) {
      Tasks.cancel(s.animation);
      return;
    }
    if (s.menu.titleAnimated) {
      String title = MenuItems.text(p, s.menu.animate(s.menu.title));
      // The title is re-set only when the animated text changed and the retitle succeeded.
      if (!title.equals(s.title) && Titles.set(p, title)) {
        // A failed retitle leaves the old caption.
        s.title = title;
      }
    }
    for (Map.Entry<Integer, MenuItem> entry : s.shown.entrySet()) {
      if (entry.getValue().animated) {
        show(s, entry.getKey(), entry.getValue());
      }
    }
    if (s.menu.fill != null && s.menu.fill.animated) {
      for (int slot : s.filled) {
        show(s, slot, s.menu.fill);
      }
    }
  }

  /** Renders one item only when its look actually changed. */
  private static void show(Session s, int slot, MenuItem item) {
    ItemStack built = MenuItems.build(s.player, item);
    ItemMeta meta = built.getItemMeta();
    // Only material, name and lore count as the look; a change only in amount, glow or model does
    // not redraw the slot.
    String look = built.getType() + "|" + (meta == null ? "" : meta.getDisplayName() + "|" + meta.getLore());
    if (look.equals(s.looks.get(slot))) {
      return;
    }
    s.looks.put(slot, look);
    s.inventory.setItem(slot, built);
  }

  /**
   * Renders the content slots against the requirements, the first item that passes a slot shows.
   * With onlyUpdates, only slots holding an updating item are redrawn and empty slots are not filled.
   */
  static void fill(Session s, boolean onlyUpdates) {
    // Each slot's items are tried in list order; the first whose view requirements pass is shown.
    for (Map.Entry<Integer, List<MenuItem>> entry : s.menu.bySlot.entrySet()) {
      if (onlyUpdates && !anyUpdate(entry.getValue())) {
        continue;
      }
      MenuItem chosen = null;
      for (MenuItem item : entry.getValue()) {
        if (Requirements.all(s.player, item.view)) {
          chosen = item;
          break;
        }
      }
      int slot = entry.getKey();
      // Forgetting the last look makes the next animation frame redraw this slot.
      s.looks.remove(slot);
      if (chosen == null) {
        s.shown.remove(slot);
        // When no item passes, the slot shows the fill item, or stays empty without one.
        s.inventory.setItem(slot, s.menu.fill == null ? null : MenuItems.build(s.player, s.menu.fill));
        if (s.menu.fill != null) {
          s.filled.add(slot);
        }
      } else {
        s.shown.put(slot, chosen);
        s.filled.remove(slot);
        s.inventory.setItem(slot, MenuItems.build(s.player, chosen));
      }
    }
    // Only a full fill pads the remaining empty slots, including slots no item names.
    if (!onlyUpdates && s.menu.fill != null) {
      ItemStack fill = MenuItems.build(s.player, s.menu.fill);
      for (int i = 0; i < s.inventory.getSize(); i++) {
        if (s.inventory.getItem(i) == null) {
          // A clone per slot, so the slots do not share one stack.
          s.inventory.setItem(i, fill.clone());
          s.filled.add(i);
        }
      }
    }
  }

  private static boolean anyUpdate(List<MenuItem> items) {
    for (MenuItem item : items) {
      if (item.update) {
        return true;
      }
    }
    return false;
  }

  static Session session(Inventory inventory) {
    Object data = HawnMenu.dataOf(inventory);
    return data instanceof Session ? (Session) data : null;
  }

  /** Redraws the open menu of every player viewing one. */
  static void refreshOpen() {
    // A full redraw, re-checking view requirements for every slot.
    Tasks.forEachPlayer(p -> {
      Session s = session(p.getOpenInventory().getTopInventory());
      if (s != null) {
        fill(s, false);
      }
    });
  }

  /** Closes every open menu. */
  private static void closeAll() {
    Tasks.forEachPlayer(p -> {
      if (session(p.getOpenInventory().getTopInventory()) != null) {
        p.closeInventory();
      }
    });
  }

  /** Opens a menu on the next tick, if the player is still online. */
  public static void openLater(Player p, String name) {
    // One tick later, so the window is not opened from inside the event that asked for it.
    Tasks.later(p, () -> {
      if (p.isOnline()) {
        open(p, name);
      }
    }, 1L);
  }

  /** Closes the open menu on the next tick, safe to call from within one of its own windows. */
  public static void closeLater(Player p) {
    Tasks.later(p, () -> {
      if (p.isOnline() && session(p.getOpenInventory().getTopInventory()) != null) {
        p.closeInventory();
      }
    }, 1L);
  }

  /** Redraws the player's open menu. */
  public static void refresh(Player p) {
    Session s = session(p.getOpenInventory().getTopInventory());
    if (s != null) {
      fill(s, false);
    }
  }

  /** Return-Back: the previously open menu, or plain close when there is none. */
  public static void back(Player p) {
    Deque<String> stack = previous.get(p.getUniqueId());
    // push and poll both work on the head, so this is the menu opened most recently.
    String name = stack == null ? null : stack.poll();
    if (name != null) {
      Tasks.later(p, () -> {
        if (p.isOnline()) {
          // back=true so the menu left now is not pushed again.
          open(p, name, true);
        }
      }, 1L);
    } else {
      closeLater(p);
    }
  }

  private static void run(Player p, List<String> actions) {
    for (String action : actions) {
      ConfigEventUtils.ExecuteEvent(p, action, "none", "Menus", false);
    }
  }

  /** The configured Menus message, one entry per line, %arg% replaced. */
  static void say(Player p, String key, String arg) {
    for (String msg : ConfigMMsg.getConfig(p).getStringList(key)) {
      ConfigEventUtils.ExecuteEvent(p, msg.replace("%arg%", ConfigEventUtils.noAction(arg)), "", "", false);
    }
  }

  /** Lists the problems found in a menu file. */
  public static List<String> check(String file, YamlConfiguration c) {
    List<String> errors = new ArrayList<>();
    InventoryTypeCheck type = new InventoryTypeCheck(c);
    Set<String> known = new HashSet<>();
    ConfigurationSection anims = c.getConfigurationSection("Animations");
    if (anims != null) {
      for (String key : anims.getKeys(false)) {
        known.add(key.toLowerCase(Locale.ROOT));
        if (anims.getStringList(key + ".text").isEmpty()) {
          errors.add(file + ": Animations." + key + " has no text");
        }
      }
    }
    // Warn about {anim_...} uses that have no Animations entry.
    for (String key : c.getKeys(true)) {
      List<String> texts = c.isList(key) ? c.getStringList(key)
          : c.isString(key) ? Collections.singletonList(c.getString(key)) : Collections.emptyList();
      if (key.startsWith("Animations.")) {
        continue;
      }
      for (String text : texts) {
        int start = text.indexOf("{anim_");
        while (start >= 0) {
          int end = text.indexOf('}', start);
          // An unterminated "{anim_" ends the scan of that text.
          if (end < 0) {
            break;
          }
          // The name between "{anim_" (6 characters) and the next "}": "{anim_Wave}" gives "Wave",
          // matched case-insensitively.
          String name = text.substring(start + 6, end);
          if (!known.contains(name.toLowerCase(Locale.ROOT))) {
            errors.add(file + ": " + key + " uses {anim_" + name + "}, but there is no Animations." + name);
          }
          start = text.indexOf("{anim_", end);
        }
      }
    }
    ConfigurationSection items = c.getConfigurationSection("Items");
    if (items == null) {
      errors.add(file + ": Items is missing (a menu without items)");
      return errors;
    }
    for (String key : items.getKeys(false)) {
      ConfigurationSection item = items.getConfigurationSection(key);
      if (item == null) {
        // Entries that are not sections are skipped without an error.
        continue;
      }
      List<String> parts = new ArrayList<>();
      if (item.isList("Slots")) {
        for (Object o : item.getList("Slots")) {
          parts.add(String.valueOf(o));
        }
      } else if (item.isSet("Slots")) {
        // A plain value is split on commas, each part checked on its own.
        Collections.addAll(parts, String.valueOf(item.get("Slots")).split(","));
      } else if (item.isSet("Slot")) {
        parts.add(String.valueOf(item.get("Slot")));
      } else {
        errors.add(file + ": Items." + key + " has no Slot");
      }
      for (String part : parts) {
        int[] range = MenuItem.range(part);
        if (range == null) {
          errors.add(file + ": Items." + key + " slot " + part.trim() + " is not a number");
          continue;
        }
        // Both ends of a part must fit: in a 27-slot menu, 0 to 26.
        if (range[0] < 0 || range[1] >= type.size) {
          errors.add(file + ": Items." + key + " slot " + part.trim() + " is outside the menu (0 to "
              + (type.size - 1) + ")");
        }
      }
      // Click requirements may be a plain list or sit under Conditions; both forms are checked.
      for (String path : new String[]{"View-Requirements", "Click-Requirements", "Click-Requirements.Conditions"}) {
        for (String condition : item.getStringList(path)) {
          String problem = Requirements.problem(condition);
          if (problem != null) {
            errors.add(file + ": Items." + key + "." + path + " = " + condition + " (" + problem + ")");
          }
        }
      }
    }
    return errors;
  }

  /** A check helper: the menu's slot count, from its Type or its Rows. */
  private static final class InventoryTypeCheck {
    final int size;

    InventoryTypeCheck(YamlConfiguration c) {
      InventoryType type = Menu.type(c.getString("Type", null));
      // Without a Type, Rows is clamped to 1..6 (default 3): Rows 3 gives 27 slots, Rows 8 gives
      // 54.
      size = type != null ? type.getDefaultSize() : 9 * Math.max(1, Math.min(6, c.getInt("Rows", 3)));
    }
  }

  /** The folder holding the menu files. */
  public static File folder() {
    return new File(Main.getInstance().getDataFolder(), "Menus");
  }

  public static void load() {
    // Open menus close first, so no session keeps running on the menus about to be replaced.
    closeAll();
    File folder = folder();
    if (!folder.exists()) {
      DefaultMenus.write(folder);
    } else {
      DefaultMenus.writeLanguage(folder);
    }
    Map<String, Menu> loaded = new LinkedHashMap<>();
    Map<String, String> cmds = new HashMap<>();
    File[] files = folder.listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".yml"));
    if (files != null) {
      // Sorted, so when two files claim the same command, the later file in name order wins.
      Arrays.sort(files);
      for (File f : files) {
        // The name is the file name without ".yml", lowercased: "Shop.YML" gives "shop"; names
        // differing only in case overwrite each other.
        String name = f.getName().substring(0, f.getName().length() - 4).toLowerCase(Locale.ROOT);
        YamlConfiguration c = new YamlConfiguration();
        try {
          c.load(f);
        } catch (Exception e) {
          Debug.hidden("Menus/" + f.getName(), e);
          // An unreadable file is left out; the other menus still load.
          continue;
        }
        Menu menu = new Menu(name, c);
        loaded.put(name, menu);
        for (String command : menu.commands) {
          if (!command.isEmpty()) {
            cmds.put(command, name);
          }
        }
      }
    }
    // Both maps are published only after all files are read.
    menus = loaded;
    commands = cmds;
  }

  public static Map<String, Menu> all() {
    return menus;
  }

  public static boolean exists(String name) {
    return name != null && menus.containsKey(name.trim().toLowerCase(Locale.ROOT));
  }
}
