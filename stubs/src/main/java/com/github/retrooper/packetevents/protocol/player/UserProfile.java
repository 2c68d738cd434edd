package com.github.retrooper.packetevents.protocol.player;

import java.util.List;
import java.util.UUID;

/** Stand-in for PacketEvents: UserProfile, a game profile with its properties. */
public class UserProfile {

    private final String name;
    private final List<TextureProperty> textureProperties;

    public UserProfile(UUID uuid, String name, List<TextureProperty> textureProperties) {
        this.name = name;
        this.textureProperties = textureProperties;
    }

    /** "<name> skin=none|signed|unsigned", as the packet lines show a profile. */
    @Override
    public String toString() {
        String skin = "none";
        for (TextureProperty t : textureProperties) {
            if (t.getName().equals("textures")) skin = t.getSignature() == null ? "unsigned" : "signed";
        }
        return name + " skin=" + skin;
    }
}
