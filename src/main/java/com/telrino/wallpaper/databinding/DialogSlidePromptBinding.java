/*
 * Binds the slide-prompt layout, whose root is a RelativeLayout with no bound children. bind casts
 * the root and stores it twice, once as the root and once as slidePromptDialog, so both fields
 * refer to the same view. The inflate overloads inflate the layout detached and pass it to bind.
 */
package com.telrino.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrino.wallpaper.R;

import androidx.viewbinding.ViewBinding;

public final class DialogSlidePromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout slidePromptDialog;

  private DialogSlidePromptBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout slidePromptDialog) {
    this.rootView = rootView;
    this.slidePromptDialog = slidePromptDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlidePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlidePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_slide_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlidePromptBinding bind(@NonNull View rootView) {
    // Throws with the message "rootView" when given null, before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast here, so a non-RelativeLayout root fails with ClassCastException.
    RelativeLayout view = (RelativeLayout) rootView;
    return new DialogSlidePromptBinding((RelativeLayout) rootView, view);
  }
}
