/*
 * Builds its whole layout in code in createContentView: a white vertical panel with 20dp padding,
 * holding the centred question above a row of two equally weighted buttons. callback is kept as an
 * Object and cast to ExitCallback only when exit is tapped, so a callback of another type fails
 * then, not at construction. setupContent has nothing to do because all listeners are wired while
 * the views are made.
 */
package dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import anim.AnimHelper;

import com.telrino.appcollection.ui.dialog.BaseDialog;

/**
 * "Exit the app?" on the main screen: exit hands over to the caller's callback, which ends the
 * app; cancel closes the dialog.
 */
public final class ExitDialog extends BaseDialog<ExitDialog> {
    /** Told when the user confirms the exit. */
    public interface ExitCallback {
        void onExit();
    }

    public final Object callback;

    public ExitDialog(Activity activity, Object callback) {
        super(activity);
        this.callback = callback;
        animHelper = new AnimHelper();
    }

    @Override
    public View createContentView() {
        // Converts 20dp to pixels; for example, density 3.0 gives 60px on each side.
        int pad = (int) (20 * displayMetrics.density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        body.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText("确定要退出吗？");
        message.setTextSize(16);
        message.setTextColor(Color.BLACK);
        message.setGravity(Gravity.CENTER);
        body.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        Button cancel = new Button(context);
        cancel.setText("取消");
        // Cancel only closes the dialog; the callback is never called on this path.
        cancel.setOnClickListener(v -> dismiss());
        Button exit = new Button(context);
        exit.setText("退出");
        exit.setOnClickListener(v -> {
            // The dialog is dismissed before onExit runs, so it is already closed when the
            // callback ends the app.
            dismiss();
            ((ExitCallback) callback).onExit();
        });
        // Width 0 with weight 1 on both buttons splits the row's width evenly between cancel and
        // exit.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(exit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        body.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return body;
    }

    @Override
    public void setupContent() {
    }
}
