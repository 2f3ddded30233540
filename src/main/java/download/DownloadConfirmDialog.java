/*
 * The callback given to the constructor is stored in a static field, so it outlives the dialog and
 * each new dialog replaces the previous one's callback. Neither button listener is handed the
 * callback; each gets only the dialog. The layout is built in onCreate, which Dialog runs on first
 * show. setCancelable(false) blocks dismissal by back or outside taps, leaving the two buttons as
 * the only ways out.
 */
package download;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.ActionClickListener;
import app.callback.DispatchClickListener;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * "Download this app?" before an ad download. Confirm answers the callback through
 * ActionClickListener(6); close only dismisses (DispatchClickListener(9)).
 */
public final class DownloadConfirmDialog extends Dialog {
    public static DownloadConfirmCallBack confirmCallback;

    public DownloadConfirmDialog(Activity activity, DownloadConfirmCallBack callBack) {
        super(activity);
        confirmCallback = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // 16dp in pixels for the outer padding; for example, density 2.0 gives 32.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(getContext());
        message.setText("是否下载该应用？");
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(getContext());
        // Right-aligns the button row, with cancel placed before download.
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(new DispatchClickListener(9, this));
        Button ok = new Button(getContext());
        ok.setText("下载");
        ok.setOnClickListener(new ActionClickListener(6, this));
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
    }
}
