/*
 * Full-screen dialog with a transparent background that shows the slide prompt layout and closes
 * when the view with id slide_prompt_dialog is tapped. Everything is wired in onCreate, and the
 * only dismissal path in this class is that click.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telrino.wallpaper.R;

public final class SlidePromptDialog extends Dialog implements View.OnClickListener {

    public SlidePromptDialog(Activity view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_slide_prompt);
        setCanceledOnTouchOutside(true);
        // setCancelable(false) stops the back key from cancelling the dialog, so a tap on the
        // prompt view is how the user closes it.
        setCancelable(false);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        findViewById(R.id.slide_prompt_dialog).setOnClickListener(this);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
