// Stand-in for Mojang's authlib: com.mojang.authlib.GameProfile. Only its name is needed (to compile
// calls of XSeries' Profileable); the server's internals that XSkull looks for are absent, so XSkull
// fails on the stand-in as on a server without them.
package com.mojang.authlib;

import java.util.UUID;

/** A player's profile: id and name. */
public class GameProfile {

    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
