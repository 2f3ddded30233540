/*
 * Settings-style management screen whose look comes from a ManagePageConfig passed in the
 * launching intent under the key "bean", with built-in defaults when that is absent. onCreate
 * fills in any missing config parts, inflates the layout and applies colours, title, icons and
 * padding. The base class uses the recycler view returned by getRecyclerView. The logout and
 * permission dialogs are created on first request, reused afterwards, and dismissed in onDestroy
 * so they don't outlive the window.
 */
package com.telrino.appcollection.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import account.AccountManager;

import com.by.telrino.adhelper.activity.impl.IZyPerManagerActivity;
import com.by.telrino.adhelper.view.CustomDialog;

import ad.report.DialogConfig;
import ad.report.ManagePageConfig;

import app.callback.ActionClickListener;

import app.callback.LongPressToggleListener;
import listener.LogoutDialogListener;
import app.callback.ToggleClickListener;

import lorveno.util.CoreUtil;

import wodezmbz.ng.cn.R;

public class PerManageActivity extends IZyPerManagerActivity {

    public static PerManageConfig defaultConfig = new PerManageConfig() {
    };

    public FrameLayout rootView;
    public ImageView backIcon;
    public TextView titleView;
    public LinearLayout headerLayout;
    public RecyclerView recyclerView;
    /**
     * Never null after onCreate, and neither is its dialogConfig; showPermissionDialog relies on
     * both.
     */
    public ManagePageConfig config;

    public CustomDialog logoutDialog;
    public CustomDialog permissionDialog;

    @Override
    public final IZyPerManagerActivity.Config createConfig() {
        return new DefaultConfig();
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public final void showLogoutDialog() {
        // Built once and reused, so the listener is attached only once.
        if(logoutDialog == null) {
            logoutDialog = new CustomDialog(this, DialogConfig.createUpdateDialog().config);
            logoutDialog.setOnDialogEvent(new LogoutDialogListener(this));
        }
        logoutDialog.show();
    }

    @Override
    public final void showPermissionDialog() {
        if(permissionDialog == null) {
            // This is the page config's own object, not a copy, so the message choice below is
            // written into it and stays there after the dialog is built.
            DialogConfig logoutConfig = config.dialogConfig;
            boolean isLogin = AccountManager.Holder.INSTANCE.isLoggedIn();
            logoutConfig.messageRes = isLogin ? R.string.qni : R.string.lmv;
            // Clears any preset text so only the resource chosen above is set.
            logoutConfig.messageText = null;
            permissionDialog = new CustomDialog(this, config.dialogConfig);
            permissionDialog.setOnDialogEvent(new PerManageDialogListener(this));
        }
        permissionDialog.show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        config = (ManagePageConfig) getIntent().getSerializableExtra("bean");// 此参数外部传入
        // An absent extra falls back to the built-in manage-page config, and a missing dialog
        // config is filled the same way, so later reads never see null.
        if (config == null) {
            config = ManagePageConfig.createManageConfig().config;
        }
        if (config.dialogConfig == null) {
            config.dialogConfig = DialogConfig.createWithdrawDialog().config;
        }
        // Requested before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.j9d);
        // A statusBarColor of -1 means "not set", and the theme colour is used instead. The
        // same sentinel decides the background below.
        int statusBarColor = config.statusBarColor == -1 ? getColor(R.color.qz5) : config.statusBarColor;// 状态栏颜色
        CoreUtil.VisibilityUtil.setStatusBarColor(this, statusBarColor, config.showTitleBar);
        rootView = findViewById(R.id.cnf);// 根页面
        backIcon = findViewById(R.id.eh4);// 返回按键
        titleView = findViewById(R.id.title);// 标题
        headerLayout = findViewById(R.id.cqc);// 标题栏
        recyclerView = findViewById(R.id.kac);// 列表页面
        // A set colour wins over a background resource. With -1, a pageBackgroundRes of 0 or more
        // is applied; otherwise the layout's own background stays.
        if (config.statusBarColor != -1) {
            rootView.setBackgroundColor(config.statusBarColor);// 纯色背景
        } else if (config.pageBackgroundRes >= 0) {
            rootView.setBackgroundResource(config.pageBackgroundRes);// 背景图片
        }
        // A resource id above 0 takes priority; the text is used only when no id is given and the
        // text is non-empty.
        if (config.titleTextRes > 0) {
            titleView.setText(config.titleTextRes);// 标题
        } else if (!TextUtils.isEmpty(config.titleText)) {
            titleView.setText(config.titleText);// 标题
        }
        if (config.titleColor != -1) {
            titleView.setTextColor(config.titleColor);// 标题颜色
        }
        if (config.backRes > 0) {
            backIcon.setImageResource(config.backRes);// 返回图标
        }
        if (config.titleBarBackgroundRes > 0) {
            headerLayout.setBackgroundResource(config.titleBarBackgroundRes);
        }
        // With showTitleBar on, the root is padded down by the status bar height so the header
        // does not sit under the bar.
        if (config.showTitleBar) {
            rootView.setPadding(0, (int) CoreUtil.ScreenUtil.getStatusBarHeight(), 0, 0);// 修正沉浸式的位置
        }
        backIcon.setOnClickListener(new ActionClickListener(12, this));
        titleView.setOnClickListener(new ToggleClickListener(0));//title点击事件
        titleView.setOnLongClickListener(new LongPressToggleListener());
    }

    @Override
    public final void onDestroy() {
        // Any dialogs still showing are dismissed before the base teardown runs.
        if (logoutDialog != null) {
            logoutDialog.dismiss();
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }

    public interface PerManageConfig {
    }
}
