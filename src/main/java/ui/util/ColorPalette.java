/*
 * Builds ARGB colour ints. One helper swaps the alpha channel, and another derives a set of
 * colours by stepping one channel around the largest of the base's r, g and b values.
 */
package ui.util;

public class ColorPalette {

    public static int[] generatePalette(int baseColor, int numColors, int offsetStep) {
        int[] colors = new int[numColors];

        int a = (baseColor >> 24) & 0xff;
        int r = (baseColor >> 16) & 0xff;
        int g = (baseColor >> 8) & 0xff;
        int b = baseColor & 0xff;

        int l;
        if (g > b) {
            l = (r > g) ? r : g;
        } else {
            l = (r > b) ? r : b;
        }


        for (int i = 0; i < numColors; i++) {
            // Values step by offsetStep around l and wrap into 0 to 254, with the second %
            // handling negatives. For example, l = 10, i = 0, numColors 4 and step 30 give -50,
            // which becomes 205.
            int v = (((i - numColors / 2) * offsetStep + l) % 255 + 255) % 255;
            if (i == 1) {
                colors[i] = argb(a, r, v, b);
            } else if (i == 2) {
                colors[i] = argb(a, r, g, v);
            } else {
                colors[i] = argb(a, v, g, b);
            }
        }

        return colors;
    }

    public static int withAlpha(int baseColor, int alpha) {
        int r = (baseColor >> 16) & 0xff;
        int g = (baseColor >> 8) & 0xff;
        int b = baseColor & 0xff;

        return argb(alpha, r, g, b);
    }

    /**
     * There is no masking, so each argument must already be in 0 to 255.
     */
    private static int argb(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
