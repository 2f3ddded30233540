/*
 * A static initializer finds the class, calls its getInstance and opens its two declared fields.
 * The statics are assigned only after every step succeeds, so all three are set or all stay null.
 */
package window;

import java.lang.reflect.Field;

/**
 * Reflective access to the process's window list (android.view.WindowManagerGlobal): the
 * singleton and its mViews and mParams lists. Everything stays null when the platform hides them.
 */
public final class WindowRegistry {
    public static Object instance;
    public static Field viewsField;
    public static Field paramsField;

    static {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object registry = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            Field params = global.getDeclaredField("mParams");
            params.setAccessible(true);
            viewsField = views;
            paramsField = params;
            instance = registry;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
