/*
 * Does integer ARGB color arithmetic: it composites a possibly translucent color over another and
 * replaces a color's alpha byte.
 */
package unnamed;

import android.graphics.Color;

/**
 * Collection of utilities for color manipulation.
 */
public final class ColorUtils {
    private static final ThreadLocal<double[]> DEFAULT = new ThreadLocal<>();

    /**
     * Composite two potentially translucent colors over each other and returns the result.
     */
    public static int compositeColors(int foreground, int background) {
        final int bgAlpha = Color.alpha(background);
        final int fgAlpha = Color.alpha(foreground);
        final int a = compositeAlpha(fgAlpha, bgAlpha);

        final int r = compositeComponent(Color.red(foreground), fgAlpha,
                Color.red(background), bgAlpha, a);
        final int g = compositeComponent(Color.green(foreground), fgAlpha,
                Color.green(background), bgAlpha, a);
        final int b = compositeComponent(Color.blue(foreground), fgAlpha,
                Color.blue(background), bgAlpha, a);

        return Color.argb(a, r, g, b);
    }

    private static int compositeAlpha(int foregroundAlpha, int backgroundAlpha) {
        // The result alpha is 255 minus the product of the two transparencies, scaled back to
        // 0-255; for example, fg 128 over bg 128 gives 255 - (127*127)/255 = 255 - 63 = 192.
        return 0xFF - (((0xFF - backgroundAlpha) * (0xFF - foregroundAlpha)) / 0xFF);
    }

    private static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        // A fully transparent result has no meaningful color, and returning 0 here also avoids
        // dividing by zero on the next line.
        if (a == 0) return 0;
        // Each channel is weighted by its own alpha, and the background is also weighted by what
        // the foreground lets through; the sum is then divided by the result alpha times 255. For
        // example, foreground red 255 at alpha 255 gives a = 255 and (255*255*255 + 0)/(255*255) =
        // 255.
        return ((0xFF * fgC * fgA) + (bgC * bgA * (0xFF - fgA))) / (a * 0xFF);
    }

    /**
     * Set the alpha component of {@code color} to be {@code alpha}.
     */
    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // The mask clears the top byte and the new alpha is ORed into it; the range check above
        // keeps the shifted value within those top eight bits.
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
