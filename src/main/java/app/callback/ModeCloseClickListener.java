/*
 * Closes a mode activity on click. Kind 0 only finishes it. Any other kind first sets result code
 * -1, which is Activity.RESULT_OK, with an intent carrying intent_mode 1. The caller's result
 * therefore tells a chosen mode apart from a plain close.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.by.telrino.adhelper.activity.ZyBaseModeActivity;

public final class ModeCloseClickListener implements View.OnClickListener {

    /**
     * Only 0 gives the plain close; every other value returns the result.
     */
    public final int kind;
    public final ZyBaseModeActivity target;

    public ModeCloseClickListener(ZyBaseModeActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                Activity activity = target;
                int intent_mode = ZyBaseModeActivity.intentMode;

                activity.finish();
                break;
            }
            default: {
                Activity activity = target;
                int intent_mode = ZyBaseModeActivity.intentMode;
                activity.getClass();
                // hand the chosen mode back to the caller
                activity.setResult(-1, new Intent().putExtra("intent_mode", 1));
                activity.finish();
                break;
            }
        }
    }
}
