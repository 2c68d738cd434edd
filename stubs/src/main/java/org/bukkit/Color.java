// Stand-in for the Bukkit API: org.bukkit.Color.
package org.bukkit;

/** An RGB colour, each part 0 to 255. */
public final class Color {

    public static final Color WHITE = fromRGB(255, 255, 255);

    private final int red;
    private final int green;
    private final int blue;

    private Color(int red, int green, int blue) {
        for (int part : new int[] {red, green, blue}) {
            if (part < 0 || part > 255) {
                throw new IllegalArgumentException("Colour parts must be 0 to 255: " + red + "," + green + "," + blue);
            }
        }
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red, green, blue);
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Color && ((Color) o).red == red && ((Color) o).green == green && ((Color) o).blue == blue;
    }

    @Override
    public int hashCode() {
        // Returns the packed RGB value itself, so white hashes to 0xFFFFFF; Bukkit XORs that value
        // with the class's hash code.
        return (red << 16) | (green << 8) | blue;
    }

    @Override
    public String toString() {
        return "Color:[rgb0x" + Integer.toHexString(hashCode()).toUpperCase() + "]";
    }
}
