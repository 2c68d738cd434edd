package fr.lanvatix.hawn.modules.menus;

import fr.lanvatix.hawn.hook.CustomItems;
import fr.lanvatix.hawn.hook.HooksManager;
import fr.lanvatix.hawn.libs.xseries.XEnchantment;
import fr.lanvatix.hawn.libs.xseries.XMaterial;
import fr.lanvatix.hawn.libs.xseries.profiles.builder.XSkull;
import fr.lanvatix.hawn.libs.xseries.profiles.objects.Profileable;
import fr.lanvatix.hawn.utility.Debug;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.PlaceHolders;
import fr.lanvatix.hawn.utility.Tasks;
import fr.lanvatix.hawn.utility.XParse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Building the stacks menus show: head textures, custom items, names, lore,
 * amounts, glow and Minecraft item models, with the menu's current animation
 * frame applied to the text. Head lookups that are not cached yet run in the
 * background, and the open menus refresh once the texture arrived.
 */
public final class MenuItems {

  /**
   * A username: 1 to 16 letters, digits or underscores, matched whole.
   */
  private static final Pattern NAME = Pattern.compile("^[A-Za-z0-9_]{1,16}$");
  /**
   * A UUID of 32 hex digits, with or without its dashes; a value matching neither pattern is
   * treated as a texture value.
   */
  private static final Pattern ID = Pattern.compile("^[0-9a-fA-F]{8}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{12}$");

  /** Finished heads per texture source, reused for every menu and player. */
  private static final Map<String, ItemStack> heads = new ConcurrentHashMap<>();
  /** Texture sources a lookup is currently running for. */
  private static final Set<String> loading = ConcurrentHashMap.newKeySet();
  /** Texture sources whose last lookup failed, retried only after a delay. */
  private static final Map<String, Long> failed = new ConcurrentHashMap<>();
  /**
   * Five minutes (5 × 60 × 1000 = 300000 ms) before a failed lookup may run again.
   */
  private static final long RETRY_MILLIS = 5 * 60 * 1000L;

  /**
   * Null when the server's ItemMeta has no such method; looked up once by reflect().
   */
  private static Method itemModel;
  private static Method glint;
  private static boolean reflected;

  private MenuItems() {
  }

  /** Hawn placeholders, then PlaceholderAPI ones when it is hooked. */
  public static String placeholders(Player p, String s) {
    if (s == null) {
      return "";
    }
    String r = PlaceHolders.ReplaceMainplaceholderP(s, p);
    if (HooksManager.papi()) {
      r = PlaceholderAPI.setPlaceholders(p, r);
    }
    return r;
  }

  /** Finished, colourized text (names, titles). */
  public static String text(Player p, String s) {
    return MessageUtils.colourTheStuff(placeholders(p, s));
  }

  /** The stack a menu item shows for a player. */
  static ItemStack build(Player p, MenuItem item) {
    ItemStack stack = base(p, animate(item, item.material), item.amount, "Menus " + item.path);
    ItemMeta meta = stack.getItemMeta();
    // Some stacks have no meta (air, for example); they are shown as they are, without name or
    // lore.
    if (meta == null) {
      return stack;
    }
    if (item.name != null) {
      meta.setDisplayName(text(p, animate(item, item.name)));
    }
    // An empty lore list leaves whatever lore the base stack already carries, such as a custom
    // item's.
    if (!item.lore.isEmpty()) {
      List<String> lore = new ArrayList<>();
      for (String line : item.lore) {
        lore.add(text(p, animate(item, line)));
      }
      meta.setLore(lore);
    }
    looks(meta, item.itemModel, item.customModelData, item.glow, "Menus " + item.path);
    meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
    stack.setItemMeta(meta);
    return stack;
  }

  /** Applies the menu's current animation frames; an item without a menu keeps the text as it is. */
  private static String animate(MenuItem item, String s) {
    return item.menu == null ? s : item.menu.animate(s);
  }

  /**
   * The material part of a menu entry: a vanilla material, a {@code head:} texture, or a custom item.
   */
  public static ItemStack base(Player p, String material, int amount, String path) {
    // Placeholders are resolved before the prefix check, so the material itself can differ per
    // player.
    String m = placeholders(p, material).trim();
    // The prefix is matched case-insensitively, so "HEAD:Steve" is a head too.
    if (m.toLowerCase(Locale.ROOT).startsWith("head:")) {
      ItemStack head = head(m.substring("head:".length()).trim());
      // head() always hands out a fresh stack or a clone, so setting the amount never touches the
      // cache.
      head.setAmount(amount);
      return head;
    }
    if (CustomItems.isCustom(m)) {
      return CustomItems.create(m, amount, path);
    }
    return new ItemStack(XParse.material(m, path + ".Material"), amount);
  }

  /**
   * A skull with the given texture source: an online player's name shows that player's skin untouched,
   * a username or a UUID is fetched in the background, anything else is applied as a texture value.
   */
  static ItemStack head(String value) {
    ItemStack base = XMaterial.PLAYER_HEAD.parseItem();
    if (value.isEmpty()) {
      return base;
    }
    // An online player has their own skin, no texture lookup needed.
    Player online = Bukkit.getPlayerExact(value);
    if (online != null) {
      SkullMeta meta = (SkullMeta) base.getItemMeta();
      meta.setOwningPlayer(online);
      base.setItemMeta(meta);
      return base;
    }
    // Cached by the exact string, so "Steve" and "steve" are separate entries.
    ItemStack ready = heads.get(value);
    if (ready != null) {
      return ready.clone();
    }
    boolean name = NAME.matcher(value).matches();
    if (!name && !ID.matcher(value).matches()) {
      // Not a username or a UUID, so a texture value: applied right away.
      try {
        // Texture values are built on the spot; a failure here is not parked, so it is tried again
        // on the next build.
        ItemStack item = Profiles.available() ? Profiles.textured(base.clone(), value)
            : XSkull.of(base.clone()).profile(Profileable.detect(value)).lenient().apply();
        if (item == null) {
          return base;
        }
        heads.put(value, item);
        return item.clone();
      } catch (Throwable t) {
        Debug.hidden("Menus head " + value, t);
        return base;
      }
    }
    // A recently failed source gets the plain head until its parking time has passed.
    Long until = failed.get(value);
    if (until != null && until > System.currentTimeMillis()) {
      return base;
    }
    // add() is false while a lookup for this source runs, so at most one runs per source; other
    // calls get the plain head.
    if (loading.add(value)) {
      failed.remove(value);
      lookup(value, name);
    }
    // The plain head is shown meanwhile; refreshOpen swaps in the texture once the lookup
    // finishes.
    return base;
  }

  /**
   * Fetches the texture in the background, through Profiles when available, otherwise through XSkull.
   * The open menus redraw once the texture is there, and a failed lookup is parked for a while so it
   * is not retried every time.
   */
  private static void lookup(String value, boolean name) {
    CompletableFuture<ItemStack> future;
    try {
      if (Profiles.available()) {
        // Exactly one of UUID and name is passed; the other is null.
        future = Profiles.lookup(XMaterial.PLAYER_HEAD.parseItem(), name ? null : uuid(value),
            name ? value : null);
      } else {
        Profileable profile = name ? Profileable.username(value) : Profileable.of(uuid(value));
        future = XSkull.createItem().profile(profile).lenient().applyAsync();
      }
    } catch (Throwable t) {
      // The lookup could not start: parked like a failed one.
      failed.put(value, System.currentTimeMillis() + RETRY_MILLIS);
      loading.remove(value);
      Debug.hidden("Menus head " + value, t);
      return;
    }
    // This callback may run outside the server thread; the cache is concurrent, and the redraw
    // goes through Tasks.sync.
    future.whenComplete((item, error) -> {
      if (item != null) {
        heads.put(value, item);
        // Every open menu is redrawn, not only those showing this head.
        Tasks.sync(Menus::refreshOpen);
      } else {
        // A lookup that ends with no item and no error is parked as well.
        failed.put(value, System.currentTimeMillis() + RETRY_MILLIS);
        if (error != null) {
          Debug.hidden("Menus head " + value, error);
        }
      }
      // Removed only after the cache or the parking entry is written, so a concurrent head()
      // cannot start a second lookup in between.
      loading.remove(value);
    });
  }

  private static UUID uuid(String value) {
    // Input already matched ID, so the stripped string always has 32 hex digits, regrouped
    // 8-4-4-4-12.
    String v = value.replace("-", "");
    return UUID.fromString(v.substring(0, 8) + "-" + v.substring(8, 12) + "-" + v.substring(12, 16)
        + "-" + v.substring(16, 20) + "-" + v.substring(20));
  }

  /**
   * Applies a menu item's looks: custom model data, glow, and a 1.21.4+ item model. An item model the
   * server cannot use is skipped with a one-time console warning.
   */
  public static void looks(ItemMeta meta, String model, Integer customModelData, boolean glow, String path) {
    reflect();
    if (customModelData != null) {
      meta.setCustomModelData(customModelData);
    }
    // A blank model is ignored without a warning.
    if (model != null && !model.trim().isEmpty()) {
      NamespacedKey key = key(model.trim());
      if (itemModel != null && key != null) {
        try {
          itemModel.invoke(meta, key);
        } catch (Exception e) {
          Debug.hidden("Item-Model " + path, e);
        }
      } else if (Debug.firstTime("Item-Model", path)) {
        Bukkit.getConsoleSender().sendMessage("§c[Hawn] " + path + ".Item-Model: " + model
            + (itemModel == null ? " needs Minecraft 1.21.4 or newer" : " is not a namespace:key"));
      }
    }
    if (glow) {
      if (glint != null) {
        try {
          glint.invoke(meta, Boolean.TRUE);
          // The glint override replaced the glow, so the hidden-enchantment fallback is skipped.
          return;
        } catch (Exception e) {
          Debug.hidden("Glow " + path, e);
        }
      }
      // Glow without the glint override: a hidden enchantment.
      meta.addEnchant(XEnchantment.UNBREAKING.getEnchant(), 1, true);
      meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
    }
  }

  private static NamespacedKey key(String model) {
    // Without a colon the namespace is minecraft: "Stone" becomes minecraft:stone, "Pack:Gem"
    // becomes pack:gem.
    int colon = model.indexOf(':');
    String namespace = colon < 0 ? "minecraft" : model.substring(0, colon);
    String value = colon < 0 ? model : model.substring(colon + 1);
    try {
      return new NamespacedKey(namespace.toLowerCase(Locale.ROOT), value.toLowerCase(Locale.ROOT));
    } catch (IllegalArgumentException e) {
      // Characters NamespacedKey rejects give null, which triggers the warning in looks().
      return null;
    }
  }

  private static synchronized void reflect() {
    if (reflected) {
      return;
    }
    // Set before the lookups, so a missing method is looked for only once.
    reflected = true;
    try {
      itemModel = ItemMeta.class.getMethod("setItemModel", NamespacedKey.class);
    } catch (NoSuchMethodException ignored) {
    }
    try {
      glint = ItemMeta.class.getMethod("setEnchantmentGlintOverride", Boolean.class);
    } catch (NoSuchMethodException ignored) {
    }
  }
}
