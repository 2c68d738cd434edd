package fr.lanvatix.hawn.modules;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.config.configs.ServerLinksConfig;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;

/**
 * Fills the server-links section of the pause menu (1.21+) with the entries of the ServerLinks.yml config.
 * It only removes the links it added itself, the other links of the server stay.
 */
public final class ServerLinks {

    /**
     * Links added by this plugin, so a reload removes only these instead of wiping the list.
     */
    private static final List<Object> added = new ArrayList<>();

    private ServerLinks() {
    }

    /**
     * Replaces the links this plugin added with the links of the config. If links are disabled,
     * the links added before are only removed.
     */
    public static synchronized void load() {
        Object links;
        try {
            // The server-links API only exists on 1.21+ servers, so it is reached by reflection;
            // any failure here is taken to mean the API is missing.
            links = Bukkit.getServer().getClass().getMethod("getServerLinks").invoke(Bukkit.getServer());
        } catch (ReflectiveOperationException | RuntimeException e) {
            // The API does not exist on pre-1.21 servers, nothing to do
            if (ServerLinksConfig.getConfig().getBoolean("Server-Links.Enable")) {
                Main.getInstance().getLogger().info("ServerLinks.yml: the links of the pause menu need a 1.21+ server");
            }
            return;
        }

        try {
            Class<?> linksClass = Class.forName("org.bukkit.ServerLinks");
            Class<?> linkClass = Class.forName("org.bukkit.ServerLinks$ServerLink");
            Method remove = linksClass.getMethod("removeLink", linkClass);

            // Only links recorded by this class are removed, so a reload neither duplicates its
            // own links nor drops links set elsewhere.
            for (Object link : added) {
                remove.invoke(links, link);
            }
            // The list is cleared only after every recorded link was removed; if a removal throws,
            // the outer catch runs and the list is kept.
            added.clear();

            ConfigurationSection section = ServerLinksConfig.getConfig().getConfigurationSection("Server-Links.Links");
            // When the feature is disabled or has no Links section, the old links are already
            // gone, so nothing is added.
            if (!ServerLinksConfig.getConfig().getBoolean("Server-Links.Enable") || section == null) {
                return;
            }

            @SuppressWarnings({"unchecked", "rawtypes"})
            Class<? extends Enum> typeClass = (Class<? extends Enum>) Class.forName("org.bukkit.ServerLinks$Type");
            Method byType = linksClass.getMethod("addLink", typeClass, URI.class);
            Method byName = linksClass.getMethod("addLink", String.class, URI.class);

            for (String key : section.getKeys(false)) {
                String url = section.getString(key + ".Url", "");
                String type = section.getString(key + ".Type", "");
                String name = section.getString(key + ".Name", "");
                try {
                    URI uri = new URI(url.trim());
                    // A value without a scheme, such as "example.com", still parses as a relative
                    // URI, so it is rejected here.
                    if (uri.getScheme() == null) {
                        throw new IllegalArgumentException("no https://");
                    }
                    Object link;
                    // Type wins over Name. It is upper-cased with Locale.ROOT so lower-case config
                    // values match the enum constant names.
                    if (!type.isEmpty()) {
                        Object value = Enum.valueOf(typeClass, type.trim().toUpperCase(Locale.ROOT));
                        link = byType.invoke(links, value, uri);
                    } else {
                        // With no Name, the config key itself becomes the label.
                        link = byName.invoke(links, MessageUtils.colourTheStuff(name.isEmpty() ? key : name), uri);
                    }
                    // Only links that were actually added are recorded, so a failed entry is never
                    // removed later.
                    added.add(link);
                } catch (Exception e) {
                    // Errors thrown through invoke are wrapped in an InvocationTargetException
                    // with no message of its own, so the cause's message is shown instead.
                    Main.getInstance().getLogger().warning("ServerLinks.yml, Server-Links.Links." + key + ": not added ("
                            + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()) + ")");
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Main.getInstance().getLogger().warning("ServerLinks.yml: the links could not be set (" + e + ")");
        }
    }

    /**
     * Returns how many links this plugin currently has in the pause menu.
     */
    public static synchronized int count() {
        return added.size();
    }
}
