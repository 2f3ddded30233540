/*
 * Binds the wallpaper screen layout, whose root is a RelativeLayout, to typed fields for ten child
 * views: a button, two ad containers, a FlexibleScrollViewPager, three image views (one of them a
 * GIF view), two LinearLayouts and a text view. The inflate overloads inflate the layout detached
 * and hand the root to bind. bind resolves the children one by one in declaration order and
 * constructs the binding only when all ten are present. If any is absent, bind throws a
 * NullPointerException that names the first missing ID. The constructor is private, so instances
 * exist only as fully populated bindings.
 */
package com.telrino.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.telrino.wallpaper.R;
import com.telrino.wallpaper.view.FlexibleScrollViewPager;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final FrameLayout frameAd;

  @NonNull
  public final RelativeLayout frameAdRl;

  @NonNull
  public final FlexibleScrollViewPager imagePager;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final GifImageView ivGif;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final LinearLayout llWallpaperSetFinish;

  @NonNull
  public final LinearLayout llWallpaperSetting;

  @NonNull
  public final TextView tvDialogInfo;

  /**
   * Takes every view already resolved by bind; nothing here checks for null, so all arguments must
   * come from a successful lookup.
   */
  private ActivityWallpaperBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull FrameLayout frameAd, @NonNull RelativeLayout frameAdRl,
      @NonNull FlexibleScrollViewPager imagePager, @NonNull ImageView ivClose,
      @NonNull GifImageView ivGif, @NonNull ImageView ivSet,
      @NonNull LinearLayout llWallpaperSetFinish, @NonNull LinearLayout llWallpaperSetting,
      @NonNull TextView tvDialogInfo) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.frameAd = frameAd;
    this.frameAdRl = frameAdRl;
    this.imagePager = imagePager;
    this.ivClose = ivClose;
    this.ivGif = ivGif;
    this.ivSet = ivSet;
    this.llWallpaperSetFinish = llWallpaperSetFinish;
    this.llWallpaperSetting = llWallpaperSetting;
    this.tvDialogInfo = tvDialogInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, which leaves the root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the view is added to the parent
    // explicitly below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // The lookups run in a fixed order, so when several views are missing the exception names
      // the earliest of them in this sequence.
      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.frame_ad;
      FrameLayout frameAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameAd == null) {
        break missingId;
      }

      id = R.id.frame_ad_rl;
      RelativeLayout frameAdRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameAdRl == null) {
        break missingId;
      }

      id = R.id.imagePager;
      // The result is cast to the app's own pager type, so a view with this ID of any other class
      // makes bind fail with ClassCastException rather than the missing-view exception.
      FlexibleScrollViewPager imagePager = (FlexibleScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      GifImageView ivGif = (GifImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.ll_wallpaper_set_finish;
      LinearLayout llWallpaperSetFinish = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWallpaperSetFinish == null) {
        break missingId;
      }

      id = R.id.ll_wallpaper_setting;
      LinearLayout llWallpaperSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWallpaperSetting == null) {
        break missingId;
      }

      id = R.id.tv_dialog_info;
      TextView tvDialogInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogInfo == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must itself be a RelativeLayout for
      // this cast.
      return new ActivityWallpaperBinding((RelativeLayout) rootView, btnOk, frameAd, frameAdRl,
          imagePager, ivClose, ivGif, ivSet, llWallpaperSetFinish, llWallpaperSetting,
          tvDialogInfo);
    }
    // Converts the ID of the first failed lookup into its resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
