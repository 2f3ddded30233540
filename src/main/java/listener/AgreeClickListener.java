/*
 * checked is read only at click time, so the box state at that moment decides the outcome. On
 * success the click is forwarded to the holder's positive listener with the same view.
 */
package listener;

import android.view.View;
import android.widget.Toast;

import com.by.telrino.adhelper.activity.ZySplashActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Agree button of the splash consent dialog: goes on only when the agreement box is ticked (the
 * simplified dialog has no box).
 */
public final class AgreeClickListener implements View.OnClickListener {
    public final boolean simplified;
    public final AtomicBoolean checked;
    public final ZySplashActivity.SplashDialogHolder holder;

    public AgreeClickListener(boolean simplified, AtomicBoolean checked, ZySplashActivity.SplashDialogHolder holder) {
        this.simplified = simplified;
        this.checked = checked;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Example: in the full dialog with the box unticked, a toast asks the user to tick it and
        // nothing else happens. The simplified dialog skips this check.
        if (!simplified && !checked.get()) {
            Toast.makeText(v.getContext(), "请先阅读并勾选同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no positive listener set, an allowed click does nothing.
        if (holder.positiveListener != null) {
            holder.positiveListener.onClick(v);
        }
    }
}
