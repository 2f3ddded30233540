/*
 * Shows a translucent overlay whose text is the current time and a running instance number, e.g.
 * the third instance reads "FAKE_3-SCREEN" under the date. Each construction bumps the shared
 * DeviceInfo.counter before onCreate reads it, and taps on the panel and the close icon go to two
 * click listeners.
 */
package com.by.telrino.adhelper.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.helper.DeviceInfo;

import ad.core.AdConfig;

import app.callback.ActionClickListener;
import app.callback.DispatchClickListener;
import ad.report.CoopenHelper;

import java.util.Date;

public class FakeLscrAdActivity extends AppCompatActivity {

    public FakeLscrAdActivity() {
        super();
        // The count is per instance, so a recreated activity, such as after a configuration
        // change, also gets a new number.
        DeviceInfo.counter.getAndIncrement();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        // 注意 必须先调用父类的方法
        super.onCreate(savedInstanceState);
        setTheme(R.style.Translucent);
        // Zero for both animations makes the overlay appear without a transition.
        overridePendingTransition(0, 0);

        // 关键步骤 设置主要内容
        setContentView(R.layout.zy_activity_fake_lscr_ad);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));

        findViewById(R.id.fl_lscr).setVisibility(View.VISIBLE);
        findViewById(R.id.fl_lscr).setOnClickListener(new ActionClickListener(0, this));
        findViewById(R.id.iv_close).setOnClickListener(new DispatchClickListener(1, this));

        TextView msg = findViewById(R.id.tv_msg);
        String date = CoopenHelper.getLogDateFormat().format(new Date());
        msg.setText(String.format("%s\nFAKE_%d-%s", date, DeviceInfo.counter.get(), AdConfig.AdType.SCREEN.name()));
    }


}
