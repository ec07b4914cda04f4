/*
 * Packs float channels in 0..1 into a 32-bit ARGB int, scaling each by 255 and adding 0.5 to
 * round; for example, 0.5 becomes 128.
 */
package com.zendania.android.photoeditor.process;

public class ColorUtil {
    public static int argb(final float alpha, final float red, final float green, final float blue) {
        return ((int) (alpha * 255.0f + 0.5f) << 24) |
                ((int) (red * 255.0f + 0.5f) << 16) |
                ((int) (green * 255.0f + 0.5f) << 8) |
                (int) (blue * 255.0f + 0.5f);
    }

    public static int rgb(final float red, final float green, final float blue) {
        // Alpha is fixed at 0xFF, fully opaque.
        return (0xFF000000) |
                ((int) (red * 255.0f + 0.5f) << 16) |
                ((int) (green * 255.0f + 0.5f) << 8) |
                (int) (blue * 255.0f + 0.5f);
    }

    public static int rgba(final float red, final float green, final float blue, final float alpha) {
        // Alpha is taken as the last argument but still goes into the top byte, giving the same
        // layout as argb.
        return ((int) (red * 255.0f + 0.5f) << 16) |
                ((int) (alpha * 255.0f + 0.5f) << 24) |
                ((int) (green * 255.0f + 0.5f) << 8) |
                (int) (blue * 255.0f + 0.5f);
    }
}
