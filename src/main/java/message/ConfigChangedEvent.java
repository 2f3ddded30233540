/*
 * Singleton whose only job is to show a short toast with the given context and text.
 */
package message;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages to the user.
 */
public final class ConfigChangedEvent {
    public static final ConfigChangedEvent INSTANCE = new ConfigChangedEvent();

    public static ConfigChangedEvent getInstance() {
        return INSTANCE;
    }

    public void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
