package com.github.retrooper.packetevents.protocol.world;

/** Stand-in for PacketEvents: Location, a position with yaw and pitch. */
public class Location {

    /**
     * These fields are fixed once built, whereas PacketEvents' Location has setters.
     */
    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    private final float pitch;

    public Location(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }
}
