package fr.lanvatix.hawn.modules.menus;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Head textures through Paper's player profiles (com.destroystokyo.paper.profile), found by
 * reflection. Other servers have none of it: MenuItems then goes through XSkull.
 */
final class Profiles {

    private Profiles() {}

    private static Method create;
    private static Method setProperty;
    private static Method complete;
    private static Method setProfile;
    private static Constructor<?> property;

    private static final boolean AVAILABLE = reflect();

    private static boolean reflect() {
        try {
            Class<?> profile = Class.forName("com.destroystokyo.paper.profile.PlayerProfile");
            Class<?> prop = Class.forName("com.destroystokyo.paper.profile.ProfileProperty");
            create = Bukkit.class.getMethod("createProfile", UUID.class, String.class);
            setProperty = profile.getMethod("setProperty", prop);
            complete = profile.getMethod("complete", boolean.class);
            setProfile = SkullMeta.class.getMethod("setPlayerProfile", profile);
            property = prop.getConstructor(String.class, String.class);
            return true;
        } catch (ReflectiveOperationException | LinkageError e) {
            return false;
        }
    }

    static boolean available() {
        return AVAILABLE;
    }

    /** The head with that texture value (base64). */
    static ItemStack textured(ItemStack head, String value) throws ReflectiveOperationException {
        // The same value gives the same profile id, so two such heads stack
        Object profile = create.invoke(null, UUID.nameUUIDFromBytes(value.getBytes(StandardCharsets.UTF_8)), null);
        setProperty.invoke(profile, property.newInstance("textures", value));
        return apply(head, profile);
    }

    /** The head of that player (by id or by name), in the background; null when no texture is found. */
    static CompletableFuture<ItemStack> lookup(ItemStack head, UUID id, String name) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                Object profile = create.invoke(null, id, name);
                // complete(true) asks Mojang for the rest of the profile, textures included
                return (Boolean) complete.invoke(profile, true) ? apply(head, profile) : null;
            } catch (ReflectiveOperationException e) {
                throw new CompletionException(e);
            }
        });
    }

    private static ItemStack apply(ItemStack head, Object profile) throws ReflectiveOperationException {
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        setProfile.invoke(meta, profile);
        head.setItemMeta(meta);
        return head;
    }
}
