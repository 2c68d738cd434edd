package com.github.retrooper.packetevents.util;

/** Stand-in for PacketEvents: Vector3d. */
public class Vector3d {

    public final double x;
    public final double y;
    public final double z;

    public Vector3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** "x y z", as the packet lines show a position. */
    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
