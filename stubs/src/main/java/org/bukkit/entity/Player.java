// Stand-in for the Bukkit/Spigot/Paper API (org.bukkit.entity.Player).
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity, OfflinePlayer {

    String getDisplayName();

    /** null gives back the plain name. */
    void setPlayerListName(String name);

    /** Paper 1.21.2: the place in the tab list, the higher first. */
    void setPlayerListOrder(int order);

    int getLevel();

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    void setFlying(boolean flying);

    float getWalkSpeed();

    void setWalkSpeed(float speed);

    /** The client language, such as en_us. */
    String getLocale();

    boolean performCommand(String command);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data);

    void sendPluginMessage(Plugin source, String channel, byte[] message);

    void hidePlayer(Plugin plugin, Player player);

    void showPlayer(Plugin plugin, Player player);

    @Deprecated
    void hidePlayer(Player player);

    @Deprecated
    void showPlayer(Player player);

    boolean canSee(Player player);

    Spigot spigot();

    /** Spigot's part of the player: chat components, the action bar. */
    interface Spigot {

        void sendMessage(ChatMessageType position, BaseComponent... components);
    }
}
