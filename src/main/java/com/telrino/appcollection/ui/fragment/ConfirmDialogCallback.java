/*
 * Binds the custom confirmation dialog that SettingFragment.showPermissionDialog opens. bind
 * labels the dialog's checkbox from the two flags and wires its confirm and cancel image buttons.
 * The stored callback is the PermissionAction given at construction, so the confirm button hands
 * the bridge, the checkbox and that action to ConfirmCheckClickListener. handleConfirm is a static
 * helper that runs a callback while keeping the stored password and the top-memory preference
 * unchanged across it.
 */
package com.telrino.appcollection.ui.fragment;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.by.telrino.adhelper.activity.impl.IZyPerManagerActivity;
import com.by.telrino.adhelper.view.CustomDialog;
import com.telrino.temporalplanning.util.Constants;

import ad.report.DialogConfig;

import app.callback.ActionClickListener;

import listener.ConfirmCheckClickListener;
import listener.PermissionAction;
import prefs.PrefKeys;
import app.wallpaper.util.PrefsManager;

import wodezmbz.ng.cn.R;

public final class ConfirmDialogCallback extends DialogConfig.DialogBindAction {
    public final boolean isShowSchedule;
    public final boolean isShowMemoryDay;
    public final Context context;
    public final SettingFragment.Callback callback;

    /**
     * The activity is kept as the Context for the string lookups in bind, and the action is stored
     * as the callback the confirm button runs.
     */
    public ConfirmDialogCallback(IZyPerManagerActivity activity, PermissionAction action, boolean isShowSchedule, boolean isShowMemoryDay) {
      this.isShowSchedule = isShowSchedule;
      this.isShowMemoryDay = isShowMemoryDay;
      this.context = activity;
      this.callback = action;
    }

    public static void handleConfirm(CustomDialog.DialogBridge bridge, CheckBox box, SettingFragment.Callback callback) {
      // the password and the top-memory setting survive the callback
      String password = PrefsManager.getInstance().getString(PrefKeys.PASSWORD_KEY);
      boolean topMemory = PrefsManager.getInstance().getBoolean(Constants.TOP_MEMORY);
      bridge.getDialog().cancel();
      box.isChecked();
      callback.onCallback();
      PrefsManager.getInstance().putString(PrefKeys.PASSWORD_KEY, password);
      PrefsManager.getInstance().putBoolean(Constants.TOP_MEMORY, topMemory);
    }

    @Override
    public void bind(CustomDialog.DialogBridge bridge) {
      CheckBox cb = bridge.findViewById(R.id.f5i);
      ImageView btnConfirm = bridge.findViewById(R.id.twr);
      ImageView btnCancel = bridge.findViewById(R.id.yj7);
      // The text joins string resources in order: the lki prefix, then the name of each enabled
      // item (joined by '、' when both flags are set), then the req suffix. With neither flag set,
      // the checkbox keeps the text from its layout.
      if (isShowSchedule && isShowMemoryDay) {
        cb.setText(context.getString(R.string.lki) + (isShowSchedule ? context.getString(R.string.jit) : "") + "、" + (isShowMemoryDay ? context.getString(R.string.tom) : "") + context.getString(R.string.req));
      } else if (isShowSchedule){
        cb.setText(context.getString(R.string.lki) + (isShowSchedule ? context.getString(R.string.jit) : "") + context.getString(R.string.req));
      }else if (isShowMemoryDay){
        cb.setText(context.getString(R.string.lki) + (isShowMemoryDay ? context.getString(R.string.tom) : "") + context.getString(R.string.req));
      }
      btnConfirm.setOnClickListener(new ConfirmCheckClickListener(bridge, cb, callback));
      // Cancel goes to ActionClickListener with code 17, and only the bridge is passed here, not
      // the callback.
      btnCancel.setOnClickListener(new ActionClickListener(17, bridge));
    }
  }
