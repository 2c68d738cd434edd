/*
 * Builds and handles the second page of the setup menu, a 54-slot chest whose title is the name
 * constant, with one on/off toggle per entry of MODULES. OpenInventory fills the grid, adds an
 * info sign, the module toggles and three buttons, then opens it for the player. The click
 * listener only reacts to inventories that HawnMenu tags as SETUP_MODULES. A click on a toggle
 * flips that module's enable flag, saves its config, calls Setup.changed and redraws just that
 * slot, while slots 45, 53 and 49 go to setup pages 1 and 3 or finish the setup.
 */
package fr.lanvatix.hawn.modules.admin.SetupUtils;

import fr.lanvatix.hawn.libs.xseries.XMaterial;
import fr.lanvatix.hawn.modules.admin.Setup;
import fr.lanvatix.hawn.utility.MessageUtils;
import fr.lanvatix.hawn.utility.config.configs.cosmeticsfun.ConfigFDoubleJump;
import fr.lanvatix.hawn.utility.config.configs.customjoinitem.ConfigCJIGeneral;
import fr.lanvatix.hawn.utility.config.configs.events.OnChatConfig;
import fr.lanvatix.hawn.utility.config.configs.events.OnJoinConfig;
import fr.lanvatix.hawn.utility.config.configs.events.VoidTPConfig;
import fr.lanvatix.hawn.utility.config.configs.messages.SetupLangFile;
import fr.lanvatix.hawn.utility.config.configs.tab.TablistConfig;
import fr.lanvatix.hawn.utility.gui.HawnMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SetupModules implements Listener {

    /**
     * Ties one module to its label key in the setup messages, its icon, its config, the action
     * that saves it, its enable path and the menu slot that shows it.
     */
    private static final class Module {
        final String key;                       // path in the setup messages file
        final Material material;
        final Supplier<YamlConfiguration> config;
        final Runnable save;
        final String option;                    // the enable path of the config
        final int slot;

        Module(String key, XMaterial material, Supplier<YamlConfiguration> config, Runnable save, String option, int slot) {
            this.key = key;
            this.material = material.parseMaterial();
            this.config = config;
            this.save = save;
            this.option = option;
            this.slot = slot;
        }

        /**
         * The flag is read through the supplier on each call, so the toggle always reflects the
         * current config; a missing path reads as false.
         */
        boolean on() {
            return config.get().getBoolean(option);
        }
    }

    /**
     * Slots must be unique and must avoid 4, 45, 49 and 53, because the info sign and buttons are
     * set after the toggles and the click handler tests the buttons first.
     */
    private static final Module[] MODULES = {
            new Module("Join-Items", XMaterial.CHEST, ConfigCJIGeneral::getConfig, ConfigCJIGeneral::saveConfigFile, "Custom-Join-Item.Enable", 19),
            new Module("Tablist", XMaterial.NAME_TAG, TablistConfig::getConfig, TablistConfig::saveConfigFile, "Tablist.enable", 20),
            new Module("Boss-Bar", XMaterial.DRAGON_BREATH, OnJoinConfig::getConfig, OnJoinConfig::saveConfigFile, "Boss-Bar.Enable", 21),
            new Module("Join-Title", XMaterial.OAK_SIGN, OnJoinConfig::getConfig, OnJoinConfig::saveConfigFile, "Title.Enable", 22),
            new Module("Double-Jump", XMaterial.FEATHER, ConfigFDoubleJump::getConfig, ConfigFDoubleJump::saveConfigFile, "DoubleJump.Enable", 23),
            new Module("Void-TP", XMaterial.ENDER_PEARL, VoidTPConfig::getConfig, VoidTPConfig::saveConfigFile, "VoidTP.Enable", 24),
            new Module("Anti-Swear", XMaterial.WRITABLE_BOOK, OnChatConfig::getConfig, OnChatConfig::saveConfigFile, "Anti-Swear.Enable", 25),
            new Module("Anti-Advertising", XMaterial.PAPER, OnChatConfig::getConfig, OnChatConfig::saveConfigFile, "Anti-Advertising.Enable", 31),
    };

    public static void OpenInventory(Player p) {

        Inventory inv = HawnMenu.create(54, name, HawnMenu.Type.SETUP_MODULES);

        // Every slot gets a blank-named black pane first, so any slot not set below shows filler
        // instead of staying empty.
        for (int i = 0; i <= 53; i++) {
            inv.setItem(i, item(" ", null, XMaterial.BLACK_STAINED_GLASS_PANE.parseMaterial()));
        }

        // Info panel
        inv.setItem(4, item(text("SetupModules.Info"), lines("SetupModules.Info-Lore"), XMaterial.OAK_SIGN.parseMaterial()));

        // One toggle for each module
        for (Module module : MODULES) {
            inv.setItem(module.slot, moduleItem(module));
        }

        // Navigation buttons
        inv.setItem(45, item(text("Setup.Previous"), null, Setup.NAVIGATION));
        inv.setItem(49, item(text("SetupModules.Close-Inventory"), null, XMaterial.BARRIER.parseMaterial()));
        inv.setItem(53, item(text("Setup.Next"), null, Setup.NAVIGATION));

        p.openInventory(inv);
    }

    private static ItemStack moduleItem(Module module) {
        boolean on = module.on();

        // For example, a module that is on gets "&a" + label + "&7: " + the SetupModules.On text,
        // and MessageUtils turns the & codes into colours at the return.
        String title = (on ? "&a" : "&c") + SetupLangFile.getConfig().getString("SetupModules." + module.key)
                + "&7: " + SetupLangFile.getConfig().getString(on ? "SetupModules.On" : "SetupModules.Off");

        List<String> lore = new ArrayList<>();
        lore.add(text(on ? "SetupModules.Click-To-Turn-Off" : "SetupModules.Click-To-Turn-On"));

        return item(MessageUtils.colourTheStuff(title), lore, module.material);
    }

    /**
     * A missing path yields an empty string rather than null.
     */
    private static String text(String path) {
        return MessageUtils.colourTheStuff(SetupLangFile.getConfig().getString(path, ""));
    }

    private static List<String> lines(String path) {
        List<String> lines = new ArrayList<>();
        for (String line : SetupLangFile.getConfig().getStringList(path)) {
            lines.add(MessageUtils.colourTheStuff(line));
        }
        return lines;
    }

    /**
     * With a null lore the item keeps whatever lore its fresh meta has.
     */
    private static ItemStack item(String title, List<String> lore, Material material) {
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(title);
        if (lore != null) {
            itemMeta.setLore(lore);
        }
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    public static final String name = "§cHawn Setup - 2";

    @EventHandler
    public void onInventory(InventoryClickEvent e) {
        // Only this screen
        if (HawnMenu.typeOf(e.getView()) != HawnMenu.Type.SETUP_MODULES) {
            return;
        }
        // Cancelling comes before every other check, so no item can be taken from this menu, even
        // on clicks that are ignored afterwards.
        e.setCancelled(true);

        // Raw slots below the top inventory's size belong to the menu; higher raw slots are the
        // player's own inventory.
        if (e.getCurrentItem() == null || !e.isLeftClick() || e.getRawSlot() >= e.getView().getTopInventory().getSize()) { // If the item was not clicked in the display inventory
            return;
        }
        Player p = (Player) e.getWhoClicked();

        int slot = e.getRawSlot();

        // The material check makes sure the navigation item is really in slot 45 before changing
        // page.
        if (slot == 45 && e.getCurrentItem().getType() == Setup.NAVIGATION) {
            Setup.goTo(p, 1);
            return;
        }
        if (slot == 53 && e.getCurrentItem().getType() == Setup.NAVIGATION) {
            Setup.goTo(p, 3);
            return;
        }
        // Unlike the page buttons, this slot is acted on whatever item it holds.
        if (slot == 49) { // close button finishes the setup
            Setup.finish(p);
            return;
        }

        for (Module module : MODULES) {
            if (module.slot == slot) {
                // The new value is the negation of the value read just before, so false becomes
                // true and true becomes false, and the save call writes it out at once.
                module.config.get().set(module.option, !module.on());
                module.save.run();
                Setup.changed();
                // We refresh only this toggle, the rest of the page stays as it is
                e.getView().getTopInventory().setItem(slot, moduleItem(module));
                return;
            }
        }
    }
}
