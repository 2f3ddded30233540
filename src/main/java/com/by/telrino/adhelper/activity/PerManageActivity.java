/*
 * Shows a personal-data management page whose look comes from a ManagePageConfig passed as the
 * "bean" intent extra, or from built-in defaults when that extra is missing. onCreate resolves the
 * config, applies the status bar, background, title and back-button styling to the views it looks
 * up, and then wires the click listeners. The list itself is reached through getRecyclerView. Two
 * dialogs, a general one from showDialog and a logout one from showLogoutDialog, are each built on
 * first use, kept in fields for reuse and dismissed in onDestroy. Logout behaviour is delegated to
 * the static defaultCallback.
 */
package com.by.telrino.adhelper.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.activity.impl.IZyPerManagerActivity;
import com.by.telrino.adhelper.application.RequestApplication;
import com.by.telrino.adhelper.view.CustomDialog;

import account.AccountManager;
import ad.report.DialogConfig;
import ad.report.ManagePageConfig;
import app.callback.DispatchClickListener;
import app.callback.LongPressToggleListener;
import app.callback.PerManageDialogListener;
import app.callback.ToggleClickListener;
import lorveno.util.CoreUtil;

/**
 * 个人信息管理页面
 * 1.默认处理退出登录
 * 2.默认处理点击取消，确定部分
 */
public class PerManageActivity extends IZyPerManagerActivity {

    /**
     * Shared by every instance, and showLogoutDialog asks it whether logout is possible; it is
     * public and not final, so a host can assign a ManageCallback that overrides the defaults.
     */
    public static ManageCallback defaultCallback = new ManageCallback() {};

    public FrameLayout holder;
    public ImageView backButton;
    public TextView titleView;
    public LinearLayout container;
    public RecyclerView recyclerView;
    public ManagePageConfig config;
    public CustomDialog dialog, logoutDialog;

    @Override
    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public final void showDialog() {
        // Built once and reused on later calls; the listener receives this activity so dialog
        // events can call back into it.
        if(dialog==null){
            DialogConfig dialogConfig = DialogConfig.createUpdateDialog().config;
            dialog = new CustomDialog(this, dialogConfig);
            dialog.setOnDialogEvent(new PerManageDialogListener(this));
        }
        dialog.show();
    }

    @Override
    public final void showLogoutDialog() {
        // Only the first call builds this dialog, so the message reflects canLogout at that moment
        // (logged in picks per_withdraw_desc_logout, otherwise per_withdraw_desc), and a later
        // change in login state does not update it.
        if(logoutDialog==null){
            // This edits config.dialogConfig itself, the same object the dialog is then built
            // from, and clears messageText so that only the resource message is set.
            DialogConfig dialogConfig = config.dialogConfig;
            dialogConfig.messageRes = defaultCallback.canLogout()?R.string.per_withdraw_desc_logout:R.string.per_withdraw_desc;
            dialogConfig.messageText = null;
            logoutDialog = new CustomDialog(this, config.dialogConfig);
            logoutDialog.setOnDialogEvent(new LogoutDialogListener(this));
        }
        logoutDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing the manage defaults are used, and a missing dialogConfig gets
        // the withdraw dialog, so showLogoutDialog can rely on it being non-null.
        config = (ManagePageConfig) getIntent().getSerializableExtra("bean");
        if(config==null){
            config = ManagePageConfig.createManageConfig().config;
        }
        if(config.dialogConfig==null){
            config.dialogConfig = DialogConfig.createWithdrawDialog().config;
        }
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zy_activity_per_manage_2);
        int statusBarColor = config.statusBarColor;
        // A color of -1 counts as unset and takes the resource default.
        if(statusBarColor==-1)statusBarColor=getColor(R.color.per_manage_statbar_bg);
        CoreUtil.VisibilityUtil.setStatusBarColor(this, statusBarColor, config.showTitleBar);

        holder = (FrameLayout) findViewById(R.id.holder);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        container = (LinearLayout) findViewById(R.id.container);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        //底布
        if(config.statusBarColor!=-1)holder.setBackgroundColor(config.statusBarColor);
        else if(config.pageBackgroundRes>=0)holder.setBackgroundResource(config.pageBackgroundRes);

        //信息标题文案
        if(config.titleTextRes>0)titleView.setText(config.titleTextRes);
        else if(!TextUtils.isEmpty(config.titleText))titleView.setText(config.titleText);

        //信息标题文案颜色
        if(config.titleColor!=-1)titleView.setTextColor(config.titleColor);
        //返回按钮图标
        if(config.backRes>0)backButton.setImageResource(config.backRes);
        //信息标题背布
        if(config.titleBarBackgroundRes>0)container.setBackgroundResource(config.titleBarBackgroundRes);

        // Pads the holder down by the status bar height so the page content starts below the
        // status bar.
        if(config.showTitleBar){
            int statusHeight = (int) CoreUtil.ScreenUtil.getStatusBarHeight();
            holder.setPadding(0, statusHeight, 0, 0);
        }

        // Back taps go through DispatchClickListener with code 3 and this activity; the title gets
        // one toggle listener on tap and another on long press.
        backButton.setOnClickListener(new DispatchClickListener(3, this));
        titleView.setOnClickListener(new ToggleClickListener(0));
        titleView.setOnLongClickListener(new LongPressToggleListener());
    }

    @Override
    public final void onDestroy() {
        // Dismissing before super.onDestroy keeps a dialog that is still showing from outliving
        // its window; either dialog may never have been built, hence the null checks.
        if(dialog!=null)dialog.dismiss();
        if(logoutDialog!=null)logoutDialog.dismiss();
        super.onDestroy();
    }

    //登录状态与退出登录
    public interface ManageCallback {

        /**
         * By default, logout is offered only while AccountManager reports a logged-in account.
         */
        default boolean canLogout() {
            return AccountManager.isLoggedIn();
        }

        /**
         * Logs out through the application instance first and then exits the app; the default
         * ignores the activity argument.
         */
        default void logout(IZyPerManagerActivity activity) {
            RequestApplication.instance.logout();
            RequestApplication.exitApp();
        }
    }

    public static final class ConfigHolder {
        public ManagePageConfig config;
    }
}
