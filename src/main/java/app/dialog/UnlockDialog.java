/*
 * Asks the user whether to unlock a wallpaper and shows an info-flow ad inside the dialog.
 * onCreate picks the question text from AppConfig.shouldShowAd(name), then asks AdHelper's shared
 * instance to fill the fl_ad container, using the stored Activity as host. The yes button runs the
 * caller's ConfirmListener and then dismisses the dialog. The no button only dismisses it. The
 * listener is never called on the no path.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.core.AdConfig;
import ad.core.AdHelper;

import ad.report.AppConfig;

import com.telrino.wallpaper.R;

public final class UnlockDialog extends Dialog implements View.OnClickListener {

    public final Activity activity;
    public final ConfirmListener listener;

    public FrameLayout adContainer;

    /**
     * Called only for the yes button, before the dialog dismisses itself.
     */
    public interface ConfirmListener {
        void onClick();
    }

    /**
     * name is passed to AppConfig.shouldShowAd to choose the prompt text; wallpaperId forms the ad
     * key in onCreate.
     */
    public String name,wallpaperId;

    public UnlockDialog(Activity view, String name, String wallpaperId, ConfirmListener listener) {
        super(view);
        this.activity = view;
        this.name = name;
        this.listener = listener;
        this.wallpaperId = wallpaperId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_w_unlock);
        setCanceledOnTouchOutside(true);
        setCancelable(false);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        adContainer = (FrameLayout) findViewById(R.id.fl_ad);

        final TextView tv = (TextView) findViewById(R.id.tv_dialog_info);
        // The first text asks "Unlock this wallpaper?"; the second asks "Watch an ad to unlock
        // this wallpaper?".
        if(!AppConfig.shouldShowAd(name)){
            tv.setText("是否解锁使用此壁纸？");
        }else {
            tv.setText("是否观看广告解锁使用此壁纸？");
        }

        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);

        // Placement key is "wallpaper_" plus the id, so wallpaperId "42" gives "wallpaper_42",
        // shown in DIALOG style in adContainer.
        AdHelper.InstanceHolder.instance.setParams("wallpaper", "wallpaper_"+wallpaperId, AdConfig.AdStyle.DIALOG, 0).showInfoFlow(activity, adContainer,null);

    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_yes) {
            // listener is not null-checked, so a dialog built with a null listener throws here
            // when yes is tapped.
            listener.onClick();
            dismiss();
        } else if (id == R.id.btn_no) {
            dismiss();
        }
    }
}
