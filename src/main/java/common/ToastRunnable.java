package common;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast when run; post it to the main thread. kind (5 at its caller) is not used.
 */
public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;

    public ToastRunnable(int kind, Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
