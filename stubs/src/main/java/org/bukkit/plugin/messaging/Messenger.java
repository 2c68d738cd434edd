// Stand-in for the Bukkit API (org.bukkit.plugin.messaging.Messenger): the plugin channels (a plugin sends only on the
// channels it registered).
package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public interface Messenger {

    void registerOutgoingPluginChannel(Plugin plugin, String channel);

    void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener);

    boolean isOutgoingChannelRegistered(Plugin plugin, String channel);

    /** A message that a player's connection brings in: to each listener of the channel. */
    void dispatchIncomingMessage(Player source, String channel, byte[] message);
}
