package com.github.retrooper.packetevents.util.adventure;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

/**
 * Stand-in for PacketEvents: AdventureSerializer. No legacy serializer is on the stand-in's class
 * path: a legacy text becomes one text component that keeps its § codes, and gives them back.
 */
public final class AdventureSerializer {

    private AdventureSerializer() {}

    public static Component fromLegacyFormat(String legacyMessage) {
        return Component.text(legacyMessage);
    }

    /** The text of a component and its children; "" for none. */
    public static String toLegacyFormat(Component component) {
        if (component == null) return "";
        StringBuilder b = new StringBuilder();
        if (component instanceof TextComponent) b.append(((TextComponent) component).content());
        for (Component child : component.children()) b.append(toLegacyFormat(child));
        return b.toString();
    }
}
