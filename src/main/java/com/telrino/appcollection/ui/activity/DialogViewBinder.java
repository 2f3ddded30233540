/*
 * Fills in the splash consent dialog's views when the dialog asks for binding. In simplified mode
 * it hides the content block and uses a shorter title string. It then applies link styling to the
 * title and message text and wires the agree checkbox, the refuse control and the agree control.
 * The checkbox and agree handlers share one AtomicBoolean, which starts false and is created anew
 * on each bind. The refuse and agree handlers both receive the holder given to the constructor.
 */
package com.telrino.appcollection.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.telrino.adhelper.activity.ZySplashActivity;
import com.by.telrino.adhelper.view.CustomDialog;

import ad.report.DialogConfig;

import app.callback.CheckClickHandler;
import app.callback.SplashClickListener;

import listener.AgreeClickListener;

import ui.LinkStyler;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import wodezmbz.ng.cn.R;

public final class DialogViewBinder extends DialogConfig.DialogBindAction {
    public final boolean simplified;
    public final ZySplashActivity.SplashDialogHolder holder;

    public DialogViewBinder(boolean simplified, ZySplashActivity.SplashDialogHolder holder) {
        this.simplified = simplified;
        this.holder = holder;
    }

    @Override
    public final void bind(CustomDialog.DialogBridge dialog) {
        TextView tvTitle = dialog.findViewById(R.id.l68);
        TextView tvMsg = dialog.findViewById(R.id.bx);
        RadioButton cbAgree = dialog.findViewById(R.id.x6k);
        View vRefuse = dialog.findViewById(R.id.adn);
        View vAgree = dialog.findViewById(R.id.xkg);
        RelativeLayout llContent = dialog.findViewById(R.id.xag);
        // The title must be set here, before its text is read back below for styling, so each mode
        // styles its own string.
        if (simplified) {
            llContent.setVisibility(View.GONE);
            tvTitle.setText(R.string.t_1);
        } else {
            tvTitle.setText(R.string.lrf);
        }
        CharSequence titleText = tvTitle.getText();
        ArrayList<LinkStyler.Style.Segment> titleSegments = new ArrayList<>();
        // The head and tail segments are reused by both styles; only the third segment differs
        // between title and message.
        LinkStyler.Style.Segment sharedHead = LinkStyler.Style.SHARED_HEAD;
        titleSegments.add(sharedHead);
        LinkStyler.Style.Segment sharedTail = LinkStyler.Style.SHARED_TAIL;
        titleSegments.add(sharedTail);
        titleSegments.add(LinkStyler.Style.TITLE_PART);
        LinkStyler.apply(tvTitle, titleText, new LinkStyler.Style(titleSegments));
        // The message keeps whatever text the layout supplies; only its styling is applied here.
        CharSequence msgText = tvMsg.getText();
        ArrayList<LinkStyler.Style.Segment> msgSegments = new ArrayList<>();
        msgSegments.add(sharedHead);
        msgSegments.add(sharedTail);
        msgSegments.add(LinkStyler.Style.MESSAGE_PART);
        LinkStyler.apply(tvMsg, msgText, new LinkStyler.Style(msgSegments));

        // One flag per bind, starting false, passed to both the checkbox handler and the agree
        // handler so they work on the same value.
        AtomicBoolean flag = new AtomicBoolean(false);
        cbAgree.setOnClickListener(new CheckClickHandler(cbAgree, flag, 1));
        vRefuse.setOnClickListener(new SplashClickListener(holder, 1));
        vAgree.setOnClickListener(new AgreeClickListener(simplified, flag, holder));
    }
}
