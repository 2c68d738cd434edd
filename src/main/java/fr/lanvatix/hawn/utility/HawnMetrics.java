/*
 * Builds the bStats "enabled_modules" advanced pie chart from the plugin's own config switches.
 * start registers the chart with modules as its callback, so the module states are read again each
 * time the chart's data is collected. Each enabled module is mapped to 1, and a disabled one is
 * left out. A special join item counts only when the join-item master switch is on, some inventory
 * item names that special, and its own config enables it.
 */
package fr.lanvatix.hawn.utility;

import fr.lanvatix.hawn.libs.bstats.bukkit.Metrics;
import fr.lanvatix.hawn.libs.bstats.charts.AdvancedPie;
import fr.lanvatix.hawn.modules.chat.ChatFormat;
import fr.lanvatix.hawn.modules.ranks.Ranks;
import fr.lanvatix.hawn.utility.config.configs.AutoBroadcastConfig;
import fr.lanvatix.hawn.utility.config.configs.ConfigGeneral;
import fr.lanvatix.hawn.utility.config.configs.ScoreboardMainConfig;
import fr.lanvatix.hawn.utility.config.configs.cosmeticsfun.ConfigFDoubleJump;
import fr.lanvatix.hawn.utility.config.configs.cosmeticsfun.ConfigGLP;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.ConfigCJIGeneral;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.SpecialCjiFunGun;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.SpecialCjiGrappling;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.SpecialCjiHidePlayers;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.SpecialCjiLobbyBow;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.SpecialCjiPearlMount;
import fr.lanvatix.hawn.utility.config.configs.events.OnChatConfig;
import fr.lanvatix.hawn.utility.config.configs.events.OnJoinConfig;
import fr.lanvatix.hawn.utility.config.configs.events.VoidTPConfig;
import fr.lanvatix.hawn.utility.config.configs.tab.TablistConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats telemetry: reports which modules are enabled, each read from the config switch that
 * guards it.
 */
public final class HawnMetrics {

    /** The bStats plugin id. */
    private static final int ID = 4563;

    private HawnMetrics() {}

    /** Starts bStats with the enabled modules chart. */
    public static void start(JavaPlugin plugin) {
        Metrics bstats = new Metrics(plugin, ID);
        // A method reference, not a precomputed map, so config changes made after startup show up
        // in later reports.
        bstats.addCustomChart(new AdvancedPie("enabled_modules", HawnMetrics::modules));
    }

    /** Every enabled module, counted once. */
    private static Map<String, Integer> modules() {
        // LinkedHashMap keeps the entries in the order of the add calls below.
        Map<String, Integer> modules = new LinkedHashMap<>();

        // Read once and reused: when it is false, each special line below short-circuits, so
        // special() never scans the item list.
        boolean joinItemsOn = on(ConfigCJIGeneral.getConfig(), "Custom-Join-Item.Enable");
        add(modules, "Join items", joinItemsOn);

        // Special join items: counted only when join items are on and an item uses the special.
        add(modules, "Player visibility", joinItemsOn
                && special("Special-HidePlayers")
                && on(SpecialCjiHidePlayers.getConfig(), "PV.Enable"));
        // The same three-part test as the line above, for each remaining special.
        add(modules, "Lobby bow", joinItemsOn && special("Special-LobbyBow")
                && on(SpecialCjiLobbyBow.getConfig(), "LobbyBow.Enable"));
        add(modules, "Fun gun", joinItemsOn && special("Special-FunGun")
                && on(SpecialCjiFunGun.getConfig(), "FunGun.Enable"));
        add(modules, "Grappling hook", joinItemsOn && special("Special-Grappling")
                && on(SpecialCjiGrappling.getConfig(), "Grappling.Enable"));
        add(modules, "Pearl mount", joinItemsOn && special("Special-PearlMount")
                && on(SpecialCjiPearlMount.getConfig(), "PearlMount.Enable"));

        // Independent modules, each read from its own switch.
        add(modules, "Scoreboard", on(ScoreboardMainConfig.getConfig(), "Scoreboard.Enable"));
        add(modules, "Tab list", on(TablistConfig.getConfig(), "Tablist.enable"));
        add(modules, "Ranks", Ranks.enabled());
        // Any chat format mode other than OFF counts as enabled.
        add(modules, "Chat format", ChatFormat.mode() != ChatFormat.Mode.OFF);
        add(modules, "Anti-swear", on(OnChatConfig.getConfig(), "Anti-Swear.Enable"));
        add(modules, "Anti-advertising", on(OnChatConfig.getConfig(), "Anti-Advertising.Enable"));
        add(modules, "Auto broadcast", on(AutoBroadcastConfig.getConfig(), "Config.Messages.Enable"));
        add(modules, "Join boss bar", on(OnJoinConfig.getConfig(), "Boss-Bar.Enable"));
        add(modules, "Join title", on(OnJoinConfig.getConfig(), "Title.Enable"));
        add(modules, "Double jump", on(ConfigFDoubleJump.getConfig(), "DoubleJump.Enable"));
        add(modules, "Jump pads", on(ConfigGLP.getConfig(), "JumpPads.Enable"));
        add(modules, "Void TP", on(VoidTPConfig.getConfig(), "VoidTP.Enable"));
        add(modules, "MySQL", on(ConfigGeneral.getConfig(), "Plugin.Use.MYSQL.Enable"));

        // For example, with only the scoreboard and MySQL switched on, this returns {Scoreboard=1,
        // MySQL=1}.
        return modules;
    }

    private static void add(Map<String, Integer> modules, String name, boolean on) {
        if (on) {
            // The value is always 1, so the pie counts servers per module and never holds a 0
            // entry.
            modules.put(name, 1);
        }
    }

    /** A config that is not loaded reads as off. */
    private static boolean on(YamlConfiguration config, String option) {
        // Bukkit's getBoolean gives false for a missing path or a non-boolean value, so an absent
        // switch also reads as off.
        return config != null && config.getBoolean(option);
    }

    /** Whether any join item carries the special. */
    private static boolean special(String special) {
        // There is no null check on the config here: modules() calls this only after joinItemsOn
        // is true, and that requires this config to be loaded.
        ConfigurationSection items = ConfigCJIGeneral.getConfig()
                .getConfigurationSection("Custom-Join-Item.Items.Inventory.Items");
        if (items == null) {
            return false;
        }
        // getKeys(false) returns only the direct children, one key per configured item.
        for (String key : items.getKeys(false)) {
            String value = items.getString(key + ".Special-Items");
            // This is a substring test, so a Special-Items value counts whenever it contains the
            // special's name anywhere.
            if (value != null && value.contains(special)) {
                return true;
            }
        }
        return false;
    }
}
