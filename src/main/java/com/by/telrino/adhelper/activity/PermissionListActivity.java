/*
 * Lists permissions and lets the user act on each one, styled by a ManagePageConfig from the
 * "bean" intent extra, or by a permission-specific default built in onCreate when the extra is
 * absent. The entries come from the static items list. getItems, getEmptyLayout and
 * getRecyclerView hand the list, its empty-state view and the RecyclerView to the base class.
 * handlePermission is the per-item action: type 1 entries are toggled directly, and any other type
 * opens a confirmation dialog that can send the user to the settings page for that permission.
 * That dialog is built from config.dialogConfig, whose default, and whether a per-permission
 * message is needed, are settled in onCreate.
 */
package com.by.telrino.adhelper.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.activity.impl.IZyPermissionListActivity;
import com.by.telrino.adhelper.view.CustomDialog;
import com.hjq.permissions.XXPermissions;

import ad.report.DialogConfig;

import tools.ScreenWidth;
import ad.report.ManagePageConfig;
import ad.report.PermissionBean;
import ad.core.AdHelper;
import app.callback.ActionClickListener;
import lorveno.util.CoreUtil;
import lorveno.util.PermissionUtils;

import java.util.ArrayList;

public class PermissionListActivity extends IZyPermissionListActivity {

    /**
     * Static and raw, so one list is shared by all instances and outlives each activity; this
     * class only reads it.
     */
    public static ArrayList items;
    public FrameLayout holder;
    public ImageView backButton;
    public TextView titleView, emptyText;
    public ImageView emptyImage;
    public FrameLayout container;
    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    public ManagePageConfig config;
    /**
     * True when the dialog config had neither a message resource above 0 nor message text at the
     * end of onCreate; handlePermission then writes a per-permission message.
     */
    public boolean noDialogMessage;

    @Override
    public final ArrayList getItems() {
        return items;
    }

    @Override
    public final LinearLayout getEmptyLayout() {
        return emptyLayout;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public final void handlePermission(PermissionBean permission) {
        // Any type other than 1 goes through a confirmation dialog, and a fresh dialog is built on
        // every call.
        if(permission.permissionType!=1){
            // The message is written into the shared dialogConfig and stays there. Because
            // noDialogMessage is fixed in onCreate, each later call still overwrites it with the
            // current title, for example prefix + "Camera" + postfix.
            if(noDialogMessage)
                config.dialogConfig.setMessage(getString(R.string.permission_dialog_msg_prefix) + permission.title + getString(R.string.permission_dialog_msg_postfix));
            CustomDialog dialog = new CustomDialog(this, config.dialogConfig);
            // Event 0 only closes the dialog; event 1 closes it and opens the settings page for
            // this single permission; any other event does nothing.
            dialog.setOnDialogEvent((v, event) -> {
                if(event==0)dialog.dismiss();
                else if(event==1){
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(this, new String[]{permission.permissionName});
                }
            });
            dialog.show();
        }
        //打开与关闭动作
        else {
            // Type 1 flips the current state: a granted permission is revoked, and one that is not
            // granted is granted.
            if(PermissionUtils.isGranted(permission.permissionName))
                PermissionUtils.revokePermissions(permission.permissionName);
            else
                PermissionUtils.grantPermissions(permission.permissionName);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing, the block below builds a default.
        config = (ManagePageConfig) getIntent().getSerializableExtra("bean");
        if(config==null){
            // Default with no passed config: the title bar is shown, plus the permission-list back
            // icon, title and empty-hint colors, the status bar color and the empty image, all
            // read through the app context.
            config = new ManagePageConfig();
            config.showTitleBar = true;
            config.backRes = R.drawable.permission_list_back;
            config.titleColor = AdHelper.getAppContext().getColor(R.color.permission_list_title);
            config.setStatusBarColor(AdHelper.getAppContext().getColor(R.color.permission_list_statbar_bg));
            config.emptyItemColor = AdHelper.getAppContext().getColor(R.color.permission_list_item_empty);
            config.emptyImageRes = R.drawable.permission_list_empty;
        }
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_permission_list);
        int statusBarColor = config.statusBarColor;
        // A value of -1 means unset and falls back to the resource color.
        if(statusBarColor==-1)statusBarColor=getColor(R.color.per_manage_statbar_bg);
        CoreUtil.VisibilityUtil.setStatusBarColor(this, statusBarColor, config.showTitleBar);

        holder = (FrameLayout) findViewById(R.id.holder);
        backButton = (ImageView) findViewById(R.id.back);
        emptyText = (TextView) findViewById(R.id.empty_txt);
        emptyImage = (ImageView) findViewById(R.id.empty_img);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        titleView = (TextView) findViewById(R.id.title);
        container = (FrameLayout) findViewById(R.id.container);
        // A passed config without a dialog gets one built here. Title and button texts come from
        // resource ids with the literal texts set to null, and the button background resources are
        // set to 0.
        if(config.dialogConfig==null){
            DialogConfig dialogConfig = new DialogConfig();
            //标题与内容的取色结果未被使用
            AdHelper.getAppContext().getColor(R.color.permission_dialog_title);
            dialogConfig.titleGravity = Gravity.LEFT;
            AdHelper.getAppContext().getColor(R.color.permission_dialog_msg);
            dialogConfig.positiveColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_ok);
            dialogConfig.negativeColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_cancel);
            dialogConfig.windowWidth = ScreenWidth.fraction(4, 5);
            dialogConfig.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogConfig.titleRes = R.string.permission_dialog_title;
            dialogConfig.titleText = null;
            dialogConfig.positiveTextRes = R.string.permission_dialog_ok;
            dialogConfig.positiveText = null;
            dialogConfig.positiveBtnRes = 0;
            dialogConfig.negativeTextRes = R.string.permission_dialog_cancel;
            dialogConfig.negativeText = null;
            dialogConfig.negativeBtnRes = 0;
            config.dialogConfig = dialogConfig;
        }

        //底布
        if(config.statusBarColor!=-1)holder.setBackgroundColor(config.statusBarColor);
        else if(config.pageBackgroundRes>=0)holder.setBackgroundResource(config.pageBackgroundRes);

        //信息标题文案
        if(config.titleTextRes>=0)titleView.setText(config.titleTextRes);
        else if(!TextUtils.isEmpty(config.titleText))titleView.setText(config.titleText);

        //信息标题文案颜色
        if(config.titleColor!=-1)titleView.setTextColor(config.titleColor);

        //返回按钮图标
        if(config.backRes>=0)backButton.setImageResource(config.backRes);

        //信息标题背布
        if(config.titleBarBackgroundRes>=0)container.setBackgroundResource(config.titleBarBackgroundRes);
        // When the title bar is shown, the holder is padded by the status bar height so content
        // starts below it.
        if(config.showTitleBar){
            int statusHeight = (int) CoreUtil.ScreenUtil.getStatusBarHeight();
            holder.setPadding(0, statusHeight, 0, 0);
        }

        //emptyList
        if(config.hintRes>=0)emptyText.setText(config.hintRes);
        else if(!TextUtils.isEmpty(config.hintText))emptyText.setText(config.hintText);
        else emptyText.setText(R.string.permission_list_empty);

        // The hint text above is chosen in order: hintRes if it is 0 or more, else a non-empty
        // hintText, else the built-in empty string. Its color changes only when emptyItemColor is
        // not -1.
        if(config.emptyItemColor!=-1)emptyText.setTextColor(config.emptyItemColor);

        if(config.emptyImageRes>=0)emptyImage.setImageResource(config.emptyImageRes);

        //点击
        backButton.setOnClickListener(new ActionClickListener(1, this));

        // Computed last because the block above guarantees dialogConfig is non-null; a message
        // resource of 0 or less counts as no message.
        noDialogMessage = config.dialogConfig.messageRes<=0 && TextUtils.isEmpty(config.dialogConfig.messageText);
    }

}
