package com.github.retrooper.packetevents.protocol.player;

/** Stand-in for PacketEvents: TextureProperty, a profile property (skin); the signature may be null. */
public class TextureProperty {

    private final String name;
    private final String signature;

    public TextureProperty(String name, String value, String signature) {
        this.name = name;
        this.signature = signature;
    }

    public String getName() {
        return name;
    }

    public String getSignature() {
        return signature;
    }
}
