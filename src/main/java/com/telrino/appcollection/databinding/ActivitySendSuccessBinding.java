/*
 * Wraps activity_send_success, exposing the view found under id won as ivGoMain and the TitleBar,
 * with a LinearLayout root. Construction always runs from inflate to bind to the private
 * constructor. bind checks won first and title_bar second and stops at the first view it cannot
 * find.
 */
package com.telrino.appcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.app.view.TitleBar;
import wodezmbz.ng.cn.R;

/**
 * Binds activity_send_success. The back-to-main view ivGoMain has the id won.
 */
public final class ActivitySendSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivGoMain;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySendSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView ivGoMain,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivGoMain = ivGoMain;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_send_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // The field name ivGoMain and the id won differ, so layouts and tests must use R.id.won to
      // reach this view.
      id = R.id.won;
      TextView ivGoMain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoMain == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivitySendSuccessBinding((LinearLayout) rootView, ivGoMain, titleBar);
    }
    // If won is missing, the message names won even when title_bar is missing too, because the
    // checks stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
