/*
 * Expands the placeholders of a text for one player: Translations.apply runs first, then the %
 * tokens are filled from the server, the player, the rank, the language, the player's data file
 * and the proxy's player counts. A proxy count is asked for through the player by count and
 * answered later in Events.onPluginMessageReceived, which fills counts; until then it reads 0.
 * Events also keeps the join number and the connection count that two of the tokens read.
 */
package fr.lanvatix.hawn.utility;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.command.commands.OptionCommand;
import fr.lanvatix.hawn.modules.ranks.Ranks;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.messaging.PluginMessageListener;

/** The placeholders of Hawn: {lang_<key>}, then %player%, %online%, %rank%, %bungee_<server>%... */
public final class PlaceHolders {

    private PlaceHolders() {}

    /** The channel of the proxy (BungeeCord, Velocity): server connections and player counts. */
    public static final String CHANNEL = "BungeeCord";

    private static final Pattern BUNGEE = Pattern.compile("%bungee_([A-Za-z0-9_.-]+)%");
    private static final String JOIN_NUMBER = "player_join_number.Value";
    private static final String CONNECTIONS = "player_connections.Value";

    /** The player counts that the proxy answered, by server name in lower case ("all": the total). */
    private static final Map<String, Integer> counts = new ConcurrentHashMap<>();
    /** When each count was last asked for. */
    private static final Map<String, Long> asked = new ConcurrentHashMap<>();

    public static String ReplaceMainplaceholderP(String text, Player p) {
        String s = Translations.apply(text, p);
        // Stops after the translation when the text is null, there is no player or no % is left,
        // so a plain text costs no lookup.
        if (s == null || p == null || s.indexOf('%') < 0) return s;
        s = s.replace("%player%", p.getName())
                .replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()))
                .replace("%max_players%", String.valueOf(Bukkit.getMaxPlayers()))
                .replace("%player_world%", p.getWorld().getName())
                .replace("%player_level%", String.valueOf(p.getLevel()))
                .replace("%player_option_fly_state%", state(p.getAllowFlight()))
                .replace("%player_option_speed_state%", state(p.getWalkSpeed() > OptionCommand.WALK))
                .replace("%player_option_pv_state%", state(PlayerVisibility.hides(p)));
        if (s.contains("%rank%")) s = s.replace("%rank%", Ranks.rank(p));
        // Without its closing %, this check matches both language tokens; an empty choice is shown
        // as client.
        if (s.contains("%player_language")) {
            String choice = Lang.choice(p);
            s = s.replace("%player_language%", Lang.of(p)).replace("%player_language_choice%", choice.isEmpty() ? "client" : choice);
        }
        if (s.contains("%player_join_number%") || s.contains("%player_connections%")) {
            // The file is read from disk at each such expansion; a missing key gives 0.
            YamlConfiguration data = ConfigPlayerGet.getFile(p.getUniqueId().toString());
            s = s.replace("%player_join_number%", String.valueOf(data.getInt(JOIN_NUMBER)))
                    .replace("%player_connections%", String.valueOf(data.getInt(CONNECTIONS)));
        }
        if (s.contains("%bungee_")) {
            Matcher m = BUNGEE.matcher(s);
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                // total, in any case, becomes ALL, whose key all is the total; %bungee_Lobby% asks
                // for Lobby and reads the key lobby. The replacement is only digits, so
                // appendReplacement finds no $ or \ in it.
                String server = m.group(1).equalsIgnoreCase("total") ? "ALL" : m.group(1);
                m.appendReplacement(out, String.valueOf(count(p, server)));
            }
            m.appendTail(out);
            s = out.toString();
        }
        return s;
    }

    private static String state(boolean on) {
        return on ? "on" : "off";
    }

    /** The last count of the server, asked again through the player at most every 2 seconds; 0 until answered. */
    private static int count(Player p, String server) {
        String key = server.toLowerCase(Locale.ROOT);
        long now = System.currentTimeMillis();
        Long last = asked.get(key);
        // Asked at 1000 ms, a call at 2500 ms sends nothing (1500 is not over 2000) and one at
        // 3100 ms sends again; the time is kept before sending, so a send that fails is not tried
        // again sooner.
        if (last == null || now - last > 2000L) {
            asked.put(key, now);
            bungee(p, "PlayerCount", server);
        }
        // The count of an earlier answer: the request just sent is answered later.
        return counts.getOrDefault(key, 0);
    }

    /** Sends a message of the proxy's channel through the player: "Connect", server or "PlayerCount", server. */
    static void bungee(Player p, String... parts) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            for (String part : parts) out.writeUTF(part);
        } catch (IOException e) {
            Debug.hidden("BungeeCord " + parts[0], e);
            return;
        }
        p.sendPluginMessage(Main.getInstance(), CHANNEL, bytes.toByteArray());
    }

    /** Counts the connections of each player on join, and reads the player counts that the proxy answers. */
    public static final class Events implements Listener, PluginMessageListener {

        /**
         * LOWEST runs before the other join handlers, so their placeholders already see this join
         * counted.
         */
        @EventHandler(priority = EventPriority.LOWEST)
        public void onJoin(PlayerJoinEvent e) {
            String uuid = e.getPlayer().getUniqueId().toString();
            YamlConfiguration data = ConfigPlayerGet.getFile(uuid);
            // The join number is given once: the count of the other players' files plus one, so
            // with 4 other files it is 5; with no folder, listFiles gives null and the first
            // player gets 1.
            if (!data.isSet(JOIN_NUMBER)) {
                // The players who came before have their own file.
                File[] files = ConfigPlayerGet.folder().listFiles((dir, name) -> name.endsWith(".yml") && !name.equals(uuid + ".yml"));
                ConfigPlayerGet.set(uuid, JOIN_NUMBER, (files == null ? 0 : files.length) + 1);
            }
            // data was read before the set above, but set reads the file again, so the join number
            // it wrote is kept; a first connection gives 0 + 1.
            ConfigPlayerGet.set(uuid, CONNECTIONS, data.getInt(CONNECTIONS) + 1);
        }

        @Override
        public void onPluginMessageReceived(String channel, Player player, byte[] message) {
            if (!CHANNEL.equals(channel)) return;
            try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
                // A PlayerCount answer holds the server name, then the count as an int; other
                // subchannels are passed over, and a message too short for these reads ends in the
                // IOException below.
                if (in.readUTF().equals("PlayerCount")) {
                    counts.put(in.readUTF().toLowerCase(Locale.ROOT), in.readInt());
                }
            } catch (IOException e) {
                // another message of the channel, in another form
            }
        }
    }
}
