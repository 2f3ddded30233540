/*
 * Thin pass-through to CoreUtil.showToast with the given message.
 */
package tools;

import lorveno.util.CoreUtil;

/**
 * Short toasts from any thread.
 */
public final class ToastHelper {
    public static void show(String message) {
        CoreUtil.showToast(message);
    }
}
