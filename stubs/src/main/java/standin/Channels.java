// Stand-in server: its plugin channels (org.bukkit.plugin.messaging.Messenger).
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.PluginMessageListener;

public final class Channels implements Messenger {

    private final Set<String> outgoing = new HashSet<>();
    private final List<Object[]> incoming = new ArrayList<>();

    @Override
    public synchronized void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        // Keyed by plugin name, where Bukkit keys by the plugin object.
        outgoing.add(plugin.getName() + "/" + channel);
    }

    @Override
    public synchronized void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        incoming.add(new Object[]{plugin, channel, listener});
    }

    @Override
    public synchronized boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return outgoing.contains(plugin.getName() + "/" + channel);
    }

    @Override
    public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
        List<Object[]> all;
        synchronized (this) {
            all = new ArrayList<>(incoming);
        }
        for (Object[] registration : all) {
            // A listener's exception reaches the caller here; Bukkit logs it instead.
            if (registration[1].equals(channel) && ((Plugin) registration[0]).isEnabled()) {
                ((PluginMessageListener) registration[2]).onPluginMessageReceived(channel, source, message);
            }
        }
    }
}
