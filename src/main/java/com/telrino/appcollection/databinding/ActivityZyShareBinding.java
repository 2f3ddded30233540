/*
 * Wraps activity_zy_share: two TextViews (ivBack, ivShareBtn) and two ImageViews (ivQrDownload,
 * ivQrShop) under a LinearLayout root. inflate inflates detached, optionally adds the view to the
 * parent, and hands the tree to bind. bind resolves the four IDs in declaration order and only
 * then constructs the binding. Any missing view ends the lookup at once with a
 * NullPointerException carrying that view's resource name.
 */
package com.telrino.appcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import wodezmbz.ng.cn.R;

/**
 * Binds activity_zy_share: back, the two QR code images and the share button.
 */
public final class ActivityZyShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView despite the iv prefix; bind casts to TextView, so the layout element must
   * be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivQrDownload;

  @NonNull
  public final ImageView ivQrShop;

  @NonNull
  public final TextView ivShareBtn;

  private ActivityZyShareBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack,
      @NonNull ImageView ivQrDownload, @NonNull ImageView ivQrShop, @NonNull TextView ivShareBtn) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivQrDownload = ivQrDownload;
    this.ivQrShop = ivQrShop;
    this.ivShareBtn = ivShareBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_zy_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZyShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.iv_back;
      TextView ivBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qr_download;
      ImageView ivQrDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrDownload == null) {
        break missingId;
      }

      id = R.id.iv_qr_shop;
      ImageView ivQrShop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrShop == null) {
        break missingId;
      }

      id = R.id.iv_share_btn;
      TextView ivShareBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivShareBtn == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root cast requires a
      // LinearLayout at the top of the layout.
      return new ActivityZyShareBinding((LinearLayout) rootView, ivBack, ivQrDownload, ivQrShop,
          ivShareBtn);
    }
    // id holds the ID of the first failed lookup, for example R.id.iv_qr_shop when the two earlier
    // views exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
