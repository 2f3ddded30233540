/*
 * Clickable span that opens agreement type 0 through AppConfig with its TextView's Context; the
 * text keeps the paint's color and has no underline.
 */
package lorveno.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import ad.report.AppConfig;

public final class AgreementSpan extends ClickableSpan {

    public final TextView textView;

    public AgreementSpan(TextView widget) {
        this.textView = widget;
    }

    @Override
    public final void onClick(View view) {
        AppConfig.openAgreement(this.textView.getContext(), 0, null);
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(false);
    }

}
