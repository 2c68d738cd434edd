package fr.lanvatix.hawn.modules.chat;

import fr.lanvatix.hawn.utility.config.configs.events.OnChatConfig;

/** The chat format: this program only reads its switch. */
public final class ChatFormat {

    private ChatFormat() {}

    public enum Mode { OFF, ON }

    public static Mode mode() {
        return OnChatConfig.getConfig().getBoolean("Chat-Format.Enable") ? Mode.ON : Mode.OFF;
    }
}
