/*
 * Cancels a chat message in which AntiAdvertising.find reports an address, unless
 * Anti-Advertising.Enable is off or the player has the bypass permission. It then runs the
 * player's Anti-Advertising.Blocked message lines on a task tied to that player, with the matched
 * text as %arg 1%.
 */
package fr.lanvatix.hawn.modules.chat;

import fr.lanvatix.hawn.utility.ConfigEventUtils;
import fr.lanvatix.hawn.utility.Tasks;
import fr.lanvatix.hawn.utility.config.configs.events.OnChatConfig;
import fr.lanvatix.hawn.utility.config.configs.messages.ConfigMMsg;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/** Blocks the chat messages that advertise an address (OnChat.yml, Anti-Advertising). */
public class OnChat implements Listener {

    /**
     * LOWEST runs this before listeners of higher priorities, so they see the event already
     * cancelled; a message cancelled earlier is skipped.
     */
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public void onChat(AsyncPlayerChatEvent e) {
        YamlConfiguration c = OnChatConfig.getConfig();
        Player p = e.getPlayer();
        if (!c.getBoolean("Anti-Advertising.Enable") || p.hasPermission("hawn.bypass.antiadvertising")) {
            return;
        }
        // Enable defaults to false and both checks to true when their keys are missing; a null
        // result means nothing was found.
        String found = AntiAdvertising.find(e.getMessage(), c.getBoolean("Anti-Advertising.Check-IPs", true),
                c.getBoolean("Anti-Advertising.Check-Domains", true), c.getStringList("Anti-Advertising.Whitelist"));
        if (found == null) {
            return;
        }
        e.setCancelled(true);
        // The chat event may run off the main thread: the message is sent from the player's own.
        Tasks.sync(p, () -> {
            for (String msg : ConfigMMsg.getConfig(p).getStringList("Anti-Advertising.Blocked")) {
                ConfigEventUtils.ExecuteEvent(p, msg.replace("%arg 1%", ConfigEventUtils.noAction(found)), "", "", false);
            }
        });
    }
}
