package v;

/**
 * A shared lock object.
 */
public final class b_2 {
    public static final Object a = new Object();
}
