/*
 * Multiplies before dividing in int math, so 1080 * 4 / 5 gives 864 and fractions truncate.
 */
package tools;

import android.content.res.Resources;

/**
 * The screen width, for dialog sizes.
 */
public final class ScreenWidth {

    /** The screen width in pixels scaled by num/den, e.g. fraction(4, 5) is four fifths of it. */
    public static int fraction(int num, int den) {
        return Resources.getSystem().getDisplayMetrics().widthPixels * num / den;
    }
}
