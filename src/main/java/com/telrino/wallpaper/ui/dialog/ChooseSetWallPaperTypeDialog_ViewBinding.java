/*
 * Finds the three rows of the choose-type dialog and gives each its own debouncing listener that
 * forwards to the dialog's onClick. findRequiredView throws if a row is missing from the layout,
 * naming onClick in the message.
 */
package com.telrino.wallpaper.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrino.wallpaper.R;

public class ChooseSetWallPaperTypeDialog_ViewBinding implements Unbinder {
  public View lockScreenView;
  public View desktopView;
  public View bothView;

  public ChooseSetWallPaperTypeDialog_ViewBinding(ChooseSetWallPaperTypeDialog target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.ll_set_lock_screen, "method 'onClick'");
    lockScreenView = view;
    view.setOnClickListener(new LockScreenClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_set_desktop, "method 'onClick'");
    desktopView = view;
    view.setOnClickListener(new DesktopClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_set_both, "method 'onClick'");
    bothView = view;
    view.setOnClickListener(new BothClickListener(target));
  }

  @Override
  public final void unbind() {
    // Unbinding is not supported: every call throws, and the listeners stay on the rows.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
