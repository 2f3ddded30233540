/*
 * Shows a page styled from a ManagePageConfig: onCreate reads the config from the intent extra
 * "bean", filling in a default page config and dialog config when they are absent. It then
 * inflates the layout and colors the status bar, holder, title, back icon and container from that
 * config. The overridden getContainer and setTitle use views that are only bound in onCreate, so
 * they must not be called before it runs.
 */
package com.by.telrino.adhelper.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.activity.impl.IZyAgreementActivity;

import app.callback.DispatchClickListener;
import ad.report.DialogConfig;
import ad.report.ManagePageConfig;
import lorveno.util.CoreUtil;

public class AgreementActivity extends IZyAgreementActivity {

    public ImageView backButton;
    public TextView titleView;
    public FrameLayout holder;
    public LinearLayout container;

    public ManagePageConfig agreementBean;

    @Override public final LinearLayout getContainer() {
        return container;
    }

    @Override public final void setTitle(String title) {
        titleView.setText(title);
    }
//------------------------------------------------------------------------------------

    @Override public final void onCreate(Bundle savedInstanceState) {
        // 注意 必须先调用父类的方法
        super.onCreate(savedInstanceState);

        // 获取传递过来的参数
        agreementBean = (ManagePageConfig) getIntent().getSerializableExtra("bean");
        // A missing extra falls back to the default manage config; the dialogConfig is then filled
        // on whichever bean is in use, so later code can read both without null checks.
        if (agreementBean == null) agreementBean = ManagePageConfig.createManageConfig().config;
        if (agreementBean.dialogConfig == null) agreementBean.dialogConfig = DialogConfig.createWithdrawDialog().config;
        // 关键步骤 不需要使用系统的标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 关键步骤 设置主要内容
        setContentView(R.layout.zy_activity_agreement_2);

        int statusColor = agreementBean.statusBarColor;
        // A statusBarColor of -1 means unset, and per_manage_statbar_bg is used instead.
        statusColor = statusColor == -1 ? getColor(R.color.per_manage_statbar_bg) : statusColor;
        CoreUtil.VisibilityUtil.setStatusBarColor(this, statusColor, agreementBean.showTitleBar);

        holder = findViewById(R.id.holder);
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        container = findViewById(R.id.container);

        // A configured color wins; pageBackgroundRes is applied only when no color is set and it is
        // non-negative.
        if (agreementBean.statusBarColor != -1) {
            holder.setBackgroundColor(agreementBean.statusBarColor);
        } else {
            if (agreementBean.pageBackgroundRes >= 0) holder.setBackgroundResource(agreementBean.pageBackgroundRes);
        }
        int titleColor = agreementBean.titleColor;
        // -1 keeps the layout's own title color; for the back icon and the container background
        // only positive resource ids are applied, and 0 keeps the layout's own.
        if (titleColor != -1) titleView.setTextColor(titleColor);
        if (agreementBean.backRes > 0) backButton.setImageResource(agreementBean.backRes);
        if (agreementBean.titleBarBackgroundRes > 0) container.setBackgroundResource(agreementBean.titleBarBackgroundRes);

        if (agreementBean.showTitleBar) {
            // The holder's padding is replaced, not added to: the top becomes the status bar
            // height and the other three sides become 0, so content starts below the status bar
            // area.
            int statusHeight = (int) CoreUtil.ScreenUtil.getStatusBarHeight();
            holder.setPadding(0, statusHeight, 0, 0);
        }

        // The same DispatchClickListener type is built with 1 for the fake ad's close icon and 2
        // for the login submit button; the first argument is the only thing that differs between
        // those uses.
        backButton.setOnClickListener(new DispatchClickListener(0, this));
    }
}
