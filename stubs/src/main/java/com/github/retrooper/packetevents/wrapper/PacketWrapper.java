package com.github.retrooper.packetevents.wrapper;

import com.github.retrooper.packetevents.util.adventure.AdventureSerializer;

import net.kyori.adventure.text.Component;

/** Stand-in for PacketEvents: PacketWrapper, a packet. Its toString gives the fields of its packet line. */
public abstract class PacketWrapper<T extends PacketWrapper<T>> {

    /** A text as the packet lines show it: quoted, new lines as \n. */
    protected static String text(Component component) {
        return "\"" + AdventureSerializer.toLegacyFormat(component).replace("\n", "\\n") + "\"";
    }
}
