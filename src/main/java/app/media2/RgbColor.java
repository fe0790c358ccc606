/*
 * Mutable red, green, blue triple compared by value, with a hash derived from all three channels.
 */
package app.media2;

public final class RgbColor {
    public int red;
    public int green;
    public int blue;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RgbColor.class != obj.getClass()) {
            return false;
        }
        RgbColor rgbColor = (RgbColor) obj;
        if (this.red != rgbColor.red) {
            return false;
        }
        if (this.green != rgbColor.green) {
            return false;
        }
        return this.blue == rgbColor.blue;
    }

    @Override
    public final int hashCode() {
        // Example: red 1, green 2, blue 3 gives (31 + 2) * 31 + 3 = 1026. Since the fields are
        // mutable, changing one after adding the object to a hash set changes its hash.
        return (((this.red * 31) + this.green) * 31) + this.blue;
    }
}
