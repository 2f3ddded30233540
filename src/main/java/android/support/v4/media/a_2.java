package android.support.v4.media;

import android.content.res.Resources;

/**
 * Small helpers of this app that R8 moved under this name: the dialog width.
 */
public final class a_2 {

    /** The screen width in pixels scaled by num/den, e.g. b(4, 5) is four fifths of it. */
    public static int b(int num, int den) {
        return Resources.getSystem().getDisplayMetrics().widthPixels * num / den;
    }
}
