/*
 * Builds a padded white vertical panel in createContentView. The title is 17sp black, the content
 * is 15sp dark grey with half the outer padding above and below, and a full-width close button
 * only dismisses. Title and content are fixed at construction, and nothing changes them
 * afterwards.
 */
package dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import anim.AnimHelper;

import com.telrino.appcollection.ui.dialog.BaseDialog;

/**
 * Shows the reply to the user's feedback: the title, the text and a close button.
 */
public final class FeedbackDialog extends BaseDialog<FeedbackDialog> {
    public final String content;
    public final String title;

    public FeedbackDialog(Context context, String content, String title) {
        super(context);
        this.content = content;
        this.title = title;
        animHelper = new AnimHelper();
    }

    @Override
    public View createContentView() {
        // 20dp in pixels, truncated to an int; for example, density 2.75 gives 55.
        int pad = (int) (20 * displayMetrics.density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        body.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        body.addView(titleView);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.DKGRAY);
        // Integer half of the padding; for example, 55 gives 27px above and below the content.
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        body.addView(contentView);
        Button close = new Button(context);
        close.setText("知道了");
        close.setOnClickListener(v -> dismiss());
        body.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return body;
    }

    @Override
    public void setupContent() {
    }
}
