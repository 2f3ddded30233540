/*
 * The subclass supplies the container and the title setter. onPostCreate picks the title from the
 * type extra, loads the text through loadAgreement and adds a padded, scrollable TextView to the
 * page. A missing extra counts as 0, the user agreement. Any type other than 0 or 3, for example
 * 2, falls into the privacy branch.
 */
package com.by.telrino.adhelper.activity.impl;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lorveno.util.CoreUtil;
import lorveno.util.StorageRoot;

/**
 * Agreement page: int extra "type" 0 or 3 shows the user agreement, 1 or 4 the privacy policy.
 * The text is the stored agreement (the accepted one, else the newly downloaded one), with the
 * app name put in for ZYAPPNAME; HTML text is shown formatted.
 */
public abstract class IZyAgreementActivity extends AppCompatActivity {

    public abstract LinearLayout getContainer();

    public abstract void setTitle(String title);

    /** The stored text of the agreement of the given type, or "" when none is stored. */
    public String loadAgreement(int type) {
        boolean user = type == 0 || type == 3;
        StorageRoot store = StorageRoot.SpStore.instance;
        String text = store.getString(user ? "SP_AGRT_CURRENT_USER" : "SP_AGRT_CURRENT_PRIVATE");
        // A blank accepted text falls back to the downloaded one, with no further check.
        if (CoreUtil.isBlank(text)) {
            text = store.getString(user ? "SP_AGRT_NEW_USER" : "SP_AGRT_NEW_PRIVATE");
        }
        // Every ZYAPPNAME becomes the app's label; for example, with the label Notes, "Welcome to
        // ZYAPPNAME" becomes "Welcome to Notes".
        return text.replace("ZYAPPNAME", getApplicationInfo().loadLabel(getPackageManager()));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", 0);
        setTitle(type == 0 || type == 3 ? "用户协议" : "隐私政策");
        String text = loadAgreement(type);
        // 16dp converted to pixels for this screen and truncated, for example 48 px at a density
        // of 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        TextView textView = new TextView(this);
        textView.setPadding(pad, pad, pad, pad);
        textView.setTextColor(0xFF333333);
        textView.setTextSize(14);
        // Any closing tag marks the text as HTML. Plain text is set as it is and keeps its line
        // breaks; HTML goes through fromHtml, which collapses whitespace as HTML does.
        textView.setText(text.contains("</") ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : text);
        // Makes links in the formatted text tappable; plain text without link spans is unaffected.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(textView);
        // A horizontal container is the title bar: the text then goes below it, into its page.
        LinearLayout container = getContainer();
        ViewGroup page = container.getOrientation() == LinearLayout.HORIZONTAL
                && container.getParent() instanceof LinearLayout ? (ViewGroup) container.getParent() : container;
        // Height 0 with weight 1 gives the scroll view the space left in a vertical page, below
        // the title bar.
        page.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }
}
