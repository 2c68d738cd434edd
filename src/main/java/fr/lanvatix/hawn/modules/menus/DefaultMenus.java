/*
 * Generates the default menu files as YAML text and writes them into a menus folder, taking each
 * display text by index from the array returned by DefaultTranslations.placeholders(). write()
 * builds servers.yml and profile.yml and always overwrites them, then calls writeLanguage with
 * newFolder true, so the lock file is ignored for that call. The public writeLanguage goes through
 * the same private method with newFolder false, where an existing lock file stops it before
 * anything is written. Every piece of text is quoted through q(), and every file goes through
 * save(), which logs failures instead of throwing. The builders only produce strings; only save
 * and the lock step touch the disk.
 */
package fr.lanvatix.hawn.modules.menus;

import fr.lanvatix.hawn.Main;
import fr.lanvatix.hawn.utility.DefaultTranslations;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * Writes the default menus: servers.yml, profile.yml and language.yml,
 * with translated texts.
 */
final class DefaultMenus {

    private DefaultMenus() {
    }

    /**
     * Writes servers.yml and profile.yml in the folder, created if needed,
     * then language.yml.
     */
    static void write(File folder) {
        // mkdirs() returns false both when it fails and when the folder is already there, so the
        // method only gives up when the folder still does not exist afterwards.
        if (!folder.mkdirs() && !folder.exists()) return;
        // One translation array is shared by both builders here; writeLanguage fetches its own
        // array when it needs one.
        String[] t = DefaultTranslations.placeholders();

        // Files.write with no options creates or truncates, so an existing servers.yml or
        // profile.yml is replaced on every call; save logs a failure and the next file is still
        // attempted.
        save(new File(folder, "servers.yml"), servers(t));
        save(new File(folder, "profile.yml"), profile(t));

        // Passing true skips the lock check, so language.yml is considered even after the lock
        // exists, but it is still only created when absent.
        writeLanguage(folder, true);
    }

    /**
     * Writes language.yml if it doesn't exist yet and the lock file of this
     * menu is absent, then creates the lock file: once the lock file exists,
     * the menu is not written again, even deleted.
     */
    static void writeLanguage(File folder) {
        // newFolder false makes an existing lock file end the call before the folder is even
        // looked at.
        writeLanguage(folder, false);
    }

    private static void writeLanguage(File folder, boolean newFolder) {
        // The lock lives under the plugin's data folder, not under the menus folder, so deleting
        // or recreating the menus folder does not reset it.
        File lock = new File(Main.getInstance().getDataFolder(), "StockageInfo/LanguageMenu.lock");
        // With newFolder true the lock is bypassed; with false, an existing lock returns at once
        // and the lock is not touched again.
        if (lock.exists() && !newFolder) return;
        File file = new File(folder, "language.yml");
        // An existing language.yml is kept as is; the lock below is created either way, so a later
        // call with newFolder false will not write the file even if it was deleted meanwhile.
        if (!file.exists()) {
            save(file, language(DefaultTranslations.placeholders()));
        }
        try {
            // Creates the StockageInfo folder if needed; createNewFile simply returns false when
            // the lock already exists, so repeated calls are harmless.
            lock.getParentFile().mkdirs();
            lock.createNewFile();
        } catch (IOException e) {
            // A failure here is logged only; the lock is then missing and the next call with
            // newFolder false will run again.
            Main.getInstance().getLogger().warning("StockageInfo/LanguageMenu.lock could not be written: " + e);
        }
    }

    /** The languages listed in the language menu: code, name, banner. */
    private static final String[][] LANGUAGES = {
            {"en_US", "English", "RED_BANNER"},
            {"fr_FR", "Français", "BLUE_BANNER"},
            {"de_DE", "Deutsch", "BLACK_BANNER"},
            {"nl_NL", "Nederlands", "ORANGE_BANNER"},
            {"es_ES", "Español", "YELLOW_BANNER"},
            {"it_IT", "Italiano", "GREEN_BANNER"},
            {"pt_BR", "Português (Brasil)", "LIME_BANNER"}
    };

    /** language.yml: the menu in which the player chooses the language of the messages. */
    private static String language(String[] t) {
        // Builds the 3-row language menu: one pair of items per entry of LANGUAGES in slots 10
        // onward, then the client pair, back and close.
        StringBuilder s = new StringBuilder();
        s.append("# The language menu (since 1.6), opened by the book of the profile ([menu]: language) and by /language.\n")
                .append("# [language]: <code> gives this language to the player, [language]: client the one of their game.\n")
                .append("# The texts {lang_menu.<key>} are in Translations/<language>.yml.\n")
                .append("# Documentation: https://docs.example/help/translating\n")
                .append("Title: ").append(q("&8" + t[31])).append('\n')
                .append("Rows: 3\n")
                .append("Open:\n")
                .append("  Commands: [language]\n")
                .append("  Actions:\n")
                .append("  - '[sounds]: BLOCK_CHEST_OPEN'\n")
                .append("Fill: GRAY_STAINED_GLASS_PANE\n")
                .append("Items:\n");
        // Slots start at 10 and grow by one per language; with the seven entries of LANGUAGES the
        // pairs land in slots 10 to 16, all on the middle row of a 27-slot menu.
        int slot = 10;
        for (String[] l : LANGUAGES) {
            // Only the item keys are lower-cased (for example "en_us-chosen"); the requirement and
            // the [language] action below keep the code as written, "en_US".
            String id = l[0].toLowerCase(Locale.ROOT);
            // Each language gets two items on the same slot: the "-chosen" one has priority 1 and
            // a view requirement that the player's choice equals this code, and the plain one has
            // priority 2 with no requirement, so the glowing variant shows only for the current
            // choice.
            s.append("  ").append(id).append("-chosen:\n")
                    .append("    Slot: ").append(slot).append('\n')
                    .append("    Material: ").append(l[2]).append('\n')
                    .append("    Name: ").append(q("&a» " + l[1] + " «")).append('\n')
                    .append("    Lore:\n    - ").append(q("&7" + t[34])).append('\n')
                    .append("    Glow: true\n    Priority: 1\n    View-Requirements:\n")
                    .append("    - '%player_language_choice% == ").append(l[0]).append("'\n")
                    .append("  ").append(id).append(":\n")
                    .append("    Slot: ").append(slot).append('\n')
                    .append("    Material: ").append(l[2]).append('\n')
                    .append("    Name: ").append(q("&e" + l[1])).append('\n')
                    .append("    Lore:\n    - ").append(q("&7" + t[35])).append('\n')
                    .append("    Priority: 2\n    Actions:\n")
                    .append("    - '[language]: ").append(l[0]).append("'\n")
                    .append("    - '[refresh]'\n");
            // Moving to the next slot for each language; adding more than seven entries would
            // carry the pairs past slot 16 and into slot 18 and beyond, where back and the client
            // items sit.
            slot++;
        }
        // The client pair follows the same scheme as the languages, at slot 22, matched against
        // the value "client"; back at 18 and close at 26 are the first and last slots of the
        // bottom row of the 27 slots.
        s.append("  # The language of the game of the player (the default one)\n")
                .append("  client-chosen:\n")
                .append("    Slot: 22\n")
                .append("    Material: head:%player%\n")
                .append("    Name: ").append(q("&a» " + t[32] + " «")).append('\n')
                .append("    Lore:\n    - ").append(q("&7" + t[33] + ": &f%player_language%")).append('\n')
                .append("    Glow: true\n    Priority: 1\n    View-Requirements:\n")
                .append("    - '%player_language_choice% == client'\n")
                .append("  client:\n")
                .append("    Slot: 22\n")
                .append("    Material: head:%player%\n")
                .append("    Name: ").append(q("&e" + t[32])).append('\n')
                .append("    Lore:\n    - ").append(q("&7" + t[33])).append('\n')
                .append("    - ").append(q("&7" + t[35])).append('\n')
                .append("    Priority: 2\n    Actions:\n")
                .append("    - '[language]: client'\n")
                .append("    - '[refresh]'\n")
                .append("  back:\n")
                .append("    Slot: 18\n")
                .append("    Material: ARROW\n")
                .append("    Name: ").append(q("&c" + t[22])).append('\n')
                .append("    Lore:\n    - ").append(q("&7" + t[23])).append('\n')
                .append("    Actions:\n    - '[back]'\n")
                .append("  close:\n")
                .append("    Slot: 26\n")
                .append("    Material: BARRIER\n")
                .append("    Name: ").append(q("&c" + t[6])).append('\n')
                .append("    Actions:\n    - '[close]'\n");
        return s.toString();
    }

    /**
     * UTF-8 bytes are written so accented language names such as those in LANGUAGES survive; any
     * IOException is logged with the file name rather than thrown, so callers go on with their
     * next step.
     */
    private static void save(File file, String content) {
        try {
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Main.getInstance().getLogger().warning("Menus/" + file.getName() + " could not be written: " + e);
        }
    }

    /** A single-quoted YAML scalar, literal, with the quotes doubled. */
    private static String q(String s) {
        // Single-quoted YAML treats everything literally except the quote itself, which must be
        // doubled: a text It's becomes 'It''s', keeping & colour codes and {…} tokens as they are.
        return "'" + s.replace("'", "''") + "'";
    }

    /** servers.yml: a selector of the servers of the proxy. */
    private static String servers(String[] t) {
        // A 3-row selector: two server items at slots 11 and 13, the player head at 15 opening the
        // profile, and close at 26. The join animation has two frames every 10 ticks and appears
        // in both server lores, and Refresh 40 redraws the items marked Update so the player
        // counts change.
        return "# The server selector, opened by the compass of the join items ([menu]: servers) and by /servers.\n"
                + "# Write the names of your servers (those of your proxy) in [bungee]: and %bungee_<server>%.\n"
                + "# Documentation: https://docs.example/features/menus\n"
                + "Title: " + q("&8" + t[0]) + '\n'
                + "Rows: 3\n"
                + "# {anim_<name>} in a title, a name, a lore or a material: its frames, one after the other\n"
                + "Animations:\n"
                + "  join:\n"
                + "    refresh-time-ticks: 10\n"
                + "    text:\n"
                + "    - " + q("&e" + t[3]) + '\n'
                + "    - " + q("&6&l" + t[3]) + '\n'
                + "Open:\n"
                + "  Commands: [servers]\n"
                + "  Actions:\n"
                + "  - '[sounds]: BLOCK_CHEST_OPEN'\n"
                + "# Ticks between two updates of the items with Update: true (the number of players)\n"
                + "Refresh: 40\n"
                + "Fill: GRAY_STAINED_GLASS_PANE\n"
                + "Items:\n"
                + "  survival:\n"
                + "    Slot: 11\n"
                + "    Material: GRASS_BLOCK\n"
                + "    Name: " + q("&a" + t[1]) + '\n'
                + "    Lore:\n"
                + "    - " + q("&7%bungee_survival% " + t[2]) + '\n'
                + "    - ''\n"
                + "    - '{anim_join}'\n"
                + "    Update: true\n"
                + "    Actions:\n"
                + "    - '[bungee]: survival'\n"
                + "  minigames:\n"
                + "    Slot: 13\n"
                + "    Material: DIAMOND_SWORD\n"
                + "    Name: " + q("&b" + t[4]) + '\n'
                + "    Lore:\n"
                + "    - " + q("&7%bungee_minigames% " + t[2]) + '\n'
                + "    - ''\n"
                + "    - '{anim_join}'\n"
                + "    Update: true\n"
                + "    Glow: true\n"
                + "    Actions:\n"
                + "    - '[bungee]: minigames'\n"
                + "  you:\n"
                + "    Slot: 15\n"
                + "    Material: head:%player%\n"
                + "    Name: '&6%player%'\n"
                + "    Lore:\n"
                + "    - " + q("&7" + t[5] + ": &e%bungee_total%") + '\n'
                + "    - ''\n"
                + "    - " + q("&e" + t[7]) + '\n'
                + "    Update: true\n"
                + "    Actions:\n"
                + "    - '[menu]: profile'\n"
                + "  close:\n"
                + "    Slot: 26\n"
                + "    Material: BARRIER\n"
                + "    Name: " + q("&c" + t[6]) + '\n'
                + "    Actions:\n"
                + "    - '[close]'\n";
    }

    /**
     * profile.yml: written to show what a menu can do:
     * the placeholders of a player, several items on the same slot,
     * the kinds of click, a condition to click, animated items.
     */
    private static String profile(String[] t) {
        // A 5-row profile (slots 0 to 44) with an animated title of two frames every 40 ticks; the
        // fixed slots used here are 4, 20, 22, 24, 31, 38, 40 and 42, and the rest are filled with
        // glass.
        StringBuilder s = new StringBuilder();
        s.append("# The profile, opened by the head of the join items ([menu]: profile) and by /profile.\n")
                .append("# It shows what a menu can do: the placeholders of the player, several items on one slot (the first one\n")
                .append("# whose View-Requirements are met), the kinds of clicks, a condition to click, live items.\n")
                .append("# Documentation: https://docs.example/features/menus\n")
                .append("# The title is animated (1.20+): {anim_title}, see Animations below\n")
                .append("Title: '{anim_title}'\n")
                .append("Rows: 5\n")
                .append("Animations:\n")
                .append("  title:\n")
                .append("    refresh-time-ticks: 40\n")
                .append("    text:\n")
                .append("    - ").append(q("&8" + t[8])).append('\n')
                .append("    - ").append(q("&5" + t[8])).append('\n')
                .append("Open:\n")
                .append("  Commands: [profile]\n")
                .append("  Actions:\n")
                .append("  - '[sounds]: BLOCK_CHEST_OPEN'\n")
                .append("Close-Actions:\n")
                .append("- '[sounds]: BLOCK_CHEST_CLOSE'\n")
                .append("Refresh: 40\n")
                .append("Fill: BLACK_STAINED_GLASS_PANE\n")
                .append("Items:\n")
                .append("  me:\n")
                .append("    Slot: 4\n")
                .append("    Material: head:%player%\n")
                .append("    Name: '&e%player%'\n")
                .append("    Lore:\n")
                .append("    - ").append(q("&7" + t[9] + ": &f%rank%")).append('\n')
                .append("    - ").append(q("&7" + t[10] + ": &f%player_world%")).append('\n')
                .append("    - ").append(q("&7" + t[11] + ": &f#%player_join_number%")).append('\n')
                .append("    - ").append(q("&7" + t[12] + ": &f%player_connections%")).append('\n')
                .append("    - ").append(q("&7" + t[13] + ": &f%player_level%")).append('\n')
                .append("    Update: true\n");
        // Each toggle call appends three items sharing one slot, so fly and speed occupy slots 20
        // and 22.
        toggle(s, t, "fly", 20, "FEATHER", t[14]);
        toggle(s, t, "speed", 22, "SUGAR", t[15]);
        s.append("  # A condition to click, with its message, and an action for each kind of click\n")
                .append("  visibility:\n")
                .append("    Slot: 24\n")
                .append("    Material: ENDER_EYE\n")
                .append("    Name: ").append(q("&e" + t[16])).append('\n')
                .append("    Lore:\n")
                .append("    - ").append(q("&7" + t[17])).append('\n')
                .append("    - ").append(q("&7" + t[18])).append('\n')
                .append("    Click-Requirements:\n")
                .append("      Conditions:\n")
                .append("      - 'permission: hawn.command.optionplayer.pv'\n")
                .append("      Deny:\n")
                .append("      - ").append(q("%prefix% &c" + t[19])).append('\n')
                .append("    Left-Actions:\n")
                .append("    - '[command-player]: option pv'\n")
                .append("    Right-Actions:\n")
                .append("    - '[command-player]: option pv all'\n")
                .append("  servers:\n")
                .append("    Slot: 38\n")
                .append("    Material: COMPASS\n")
                .append("    Name: ").append(q("&b" + t[20])).append('\n')
                .append("    Lore:\n")
                .append("    - ").append(q("&7" + t[5] + ": &f%bungee_total%")).append('\n')
                .append("    Update: true\n")
                .append("    Actions:\n")
                .append("    - '[menu]: servers'\n")
                .append("  online:\n")
                .append("    Slot: 40\n")
                .append("    Material: CLOCK\n")
                .append("    Name: ").append(q("&a" + t[21] + ": &f%online%/%max_players%")).append('\n')
                .append("    Update: true\n")
                .append("  # The language of the messages (since 1.6)\n")
                .append("  language:\n")
                .append("    Slot: 31\n")
                .append("    Material: WRITABLE_BOOK\n")
                .append("    Name: ").append(q("&d" + t[29])).append('\n')
                .append("    Lore:\n")
                .append("    - ").append(q("&7" + t[30])).append('\n')
                .append("    - ").append(q("&7" + t[29] + ": &f%player_language%")).append('\n')
                .append("    Actions:\n")
                .append("    - '[menu]: language'\n")
                .append("  back:\n")
                .append("    Slot: 42\n")
                .append("    Material: ARROW\n")
                .append("    Name: ").append(q("&c" + t[22])).append('\n')
                .append("    Lore:\n")
                .append("    - ").append(q("&7" + t[23])).append('\n')
                .append("    Actions:\n")
                .append("    - '[back]'\n");
        // The back item is last, so the returned text ends with its action line.
        return s.toString();
    }

    /** The three items of a toggle option, in profile.yml. */
    private static void toggle(StringBuilder s, String[] t, String option, int slot, String material, String name) {
        // The permission is derived from the option, for example fly gives
        // hawn.command.optionplayer.fly; it gates both the on and off items.
        String permission = "hawn.command.optionplayer." + option;
        // The three items differ in priority and requirements: on (priority 1) needs the
        // permission and the option state on, off (priority 2) needs only the permission, so it
        // shows when the state is anything else, and locked (priority 3) has no requirement and so
        // shows when the permission is missing. On and off run the same command, which switches
        // the option, then refresh after a delay of 2 so the new state is read.
        s.append("  # The same slot, three items: the first one whose View-Requirements are met is shown\n")
                .append("  ").append(option).append("-on:\n")
                .append("    Slot: ").append(slot).append('\n')
                .append("    Material: ").append(material).append('\n')
                .append("    Name: ").append(q("&a" + name + ": " + t[24])).append('\n')
                .append("    Lore:\n")
                .append("    - ").append(q("&7" + t[26])).append('\n')
                .append("    Glow: true\n")
                .append("    Priority: 1\n")
                .append("    View-Requirements:\n")
                .append("    - 'permission: ").append(permission).append("'\n")
                .append("    - '%player_option_").append(option).append("_state% == on'\n")
                .append("    Actions:\n")
                .append("    - '[command-player]: option ").append(option).append("'\n")
                .append("    - '[delay[2]]: [refresh]'\n")
                .append("  ").append(option).append("-off:\n")
                .append("    Slot: ").append(slot).append('\n')
                .append("    Material: ").append(material).append('\n')
                .append("    Name: ").append(q("&c" + name + ": " + t[25])).append('\n')
                .append("    Lore:\n")
                .append("    - ").append(q("&7" + t[27])).append('\n')
                .append("    Priority: 2\n")
                .append("    View-Requirements:\n")
                .append("    - 'permission: ").append(permission).append("'\n")
                .append("    Actions:\n")
                .append("    - '[command-player]: option ").append(option).append("'\n")
                .append("    - '[delay[2]]: [refresh]'\n")
                .append("  ").append(option).append("-locked:\n")
                .append("    Slot: ").append(slot).append('\n')
                .append("    Material: GRAY_DYE\n")
                .append("    Name: ").append(q("&7" + name + " &8(" + t[28] + ")")).append('\n')
                .append("    Lore:\n")
                .append("    - ").append(q("&7" + t[19])).append('\n')
                .append("    Priority: 3\n");
    }
}
