/*
 * Binds the setting-type chooser layout, a RelativeLayout root with three LinearLayout children.
 * The inflate overloads inflate the layout detached and pass it to bind. bind resolves the three
 * children by ID and throws, naming the first ID not found. The chooseSettingDialog field is the
 * root view itself, so it never fails lookup and it refers to the same object as getRoot.
 */
package com.telrino.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.telrino.wallpaper.R;

import androidx.viewbinding.ViewBinding;

public final class DialogChooseSettingTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView; it is taken by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout chooseSettingDialog;

  @NonNull
  public final LinearLayout llSetBoth;

  @NonNull
  public final LinearLayout llSetDesktop;

  @NonNull
  public final LinearLayout llSetLockScreen;

  private DialogChooseSettingTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chooseSettingDialog, @NonNull LinearLayout llSetBoth,
      @NonNull LinearLayout llSetDesktop, @NonNull LinearLayout llSetLockScreen) {
    this.rootView = rootView;
    this.chooseSettingDialog = chooseSettingDialog;
    this.llSetBoth = llSetBoth;
    this.llSetDesktop = llSetDesktop;
    this.llSetLockScreen = llSetLockScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSettingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSettingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_setting_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSettingTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException before any ID is checked.
      RelativeLayout chooseSettingDialog = (RelativeLayout) rootView;

      // Lookups run in the order both, desktop, lock screen; the first one missing is the one
      // reported.
      id = R.id.ll_set_both;
      LinearLayout llSetBoth = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSetBoth == null) {
        break missingId;
      }

      id = R.id.ll_set_desktop;
      LinearLayout llSetDesktop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSetDesktop == null) {
        break missingId;
      }

      id = R.id.ll_set_lock_screen;
      LinearLayout llSetLockScreen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSetLockScreen == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as chooseSettingDialog.
      return new DialogChooseSettingTypeBinding((RelativeLayout) rootView, chooseSettingDialog,
          llSetBoth, llSetDesktop, llSetLockScreen);
    }
    // Only the break statements above lead here, and id still holds the ID of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
