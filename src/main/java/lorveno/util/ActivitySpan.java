/*
 * Clickable text span that, when tapped, opens ZyBaseModeActivity for a result from the Activity
 * behind its TextView, and draws its text without an underline.
 */
package lorveno.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import ad.report.AppConfig;

import com.by.telrino.adhelper.activity.ZyBaseModeActivity;

public final class ActivitySpan extends ClickableSpan {

    public final TextView textView;
    public final int requestCode;

    public ActivitySpan(TextView widget) {
        this.textView = widget;
        // Fixed request code; onActivityResult in the launching Activity receives 600 for this
        // launch.
        this.requestCode = 600;
    }

    @Override
    public final void onClick(View view) {
        // startActivityForResult is an Activity method, so the span's Context is first resolved to
        // an Activity through CoreUtil.
        Activity activity = CoreUtil.AndroidContextUtil.findActivity(this.textView.getContext());
        int requestCode = this.requestCode;
        Boolean useDialog = AppConfig.useDialog;
        AppConfig.getInstance();
        Intent intent = new Intent(activity, ZyBaseModeActivity.class);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        // super is not called, so the link color that ClickableSpan would apply is also skipped;
        // only the underline is turned off.
        tp.setUnderlineText(false);
    }
}
