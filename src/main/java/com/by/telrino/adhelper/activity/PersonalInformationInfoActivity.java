/*
 * Shows a detail page made of a title and a rich-text description, styled from a ManagePageConfig
 * passed as the "bean" extra or from the manage defaults. onCreate resolves the config, sets the
 * status bar, background, title color, back icon and title-bar background, and wires the back
 * button. The text itself arrives afterwards through setTitle and setDescription, which write into
 * the views looked up in onCreate.
 */
package com.by.telrino.adhelper.activity;

import android.os.Bundle;
import android.text.Spanned;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.activity.impl.IZyPersonalInformationInfoActivity;

import ad.report.DialogConfig;
import ad.report.ManagePageConfig;
import app.callback.ActionClickListener;
import lorveno.util.CoreUtil;

public class PersonalInformationInfoActivity extends IZyPersonalInformationInfoActivity {
    public static final int DEFAULT_VALUE = 0x0;
    public FrameLayout holder;
    public ImageView backButton;
    public TextView titleView;
    public LinearLayout container;
    public TextView descView;
    public ManagePageConfig config;

    @Override
    public final void setDescription(Spanned description) {
        // Passing a Spanned keeps its styling spans in the text view; descView must already have
        // been assigned by onCreate.
        descView.setText(description);
    }

    @Override
    public final void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ManagePageConfig) getIntent().getSerializableExtra("bean");
        // A missing extra falls back to the manage defaults, and a missing dialog config falls
        // back to the withdraw dialog.
        if(config==null){
            config = ManagePageConfig.createManageConfig().config;
        }
        if(config.dialogConfig==null){
            config.dialogConfig = DialogConfig.createWithdrawDialog().config;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zy_activity_personal_information_info);
        int statusBarColor = config.statusBarColor;
        // A value of -1 means unset, so the resource color is used instead.
        if(statusBarColor==-1)statusBarColor=getColor(R.color.per_manage_statbar_bg);
        CoreUtil.VisibilityUtil.setStatusBarColor(this, statusBarColor, config.showTitleBar);

        holder = (FrameLayout) findViewById(R.id.holder);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        container = (LinearLayout) findViewById(R.id.container);
        descView = (TextView) findViewById(R.id.desc);

        //底布
        if(config.statusBarColor!=-1)holder.setBackgroundColor(config.statusBarColor);
        else if(config.pageBackgroundRes>=0)holder.setBackgroundResource(config.pageBackgroundRes);

        //信息标题文案颜色
        if(config.titleColor!=-1)titleView.setTextColor(config.titleColor);
        //返回按钮图标
        if(config.backRes>0)backButton.setImageResource(config.backRes);
        //信息标题背布
        if(config.titleBarBackgroundRes>0)container.setBackgroundResource(config.titleBarBackgroundRes);

        // Pads the holder by the status bar height so the page content starts below the status
        // bar.
        if(config.showTitleBar){
            int statusHeight = (int) CoreUtil.ScreenUtil.getStatusBarHeight();
            holder.setPadding(0, statusHeight, 0, 0);
        }

        // ActionClickListener, given code 2 and this activity, handles back taps.
        backButton.setOnClickListener(new ActionClickListener(2, this));
    }

}
