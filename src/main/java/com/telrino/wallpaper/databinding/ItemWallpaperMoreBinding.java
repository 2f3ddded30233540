/*
 * Binds the more-wallpapers item layout, a RelativeLayout root with an ad FrameLayout, a GIF view
 * and two image views. The inflate overloads inflate it detached and pass the root to bind. bind
 * resolves the four children in a fixed order and either builds the binding or throws, naming the
 * first ID not found. Instances come only from bind because the constructor is private.
 */
package com.telrino.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.telrino.wallpaper.R;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemWallpaperMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivWallpaper;

  private ItemWallpaperMoreBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAd,
      @NonNull GifImageView gifLoading, @NonNull ImageView ivLock, @NonNull ImageView ivWallpaper) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.gifLoading = gifLoading;
    this.ivLock = ivLock;
    this.ivWallpaper = ivWallpaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params, so its own size attributes are not
    // applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false applies the parent's layout params without adding
    // the view; attaching is left to addView below.
    View root = inflater.inflate(R.layout.item_wallpaper_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperMoreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // Lookups go ad frame, loading GIF, lock icon, wallpaper image; the first one missing is
      // named in the exception.
      id = R.id.fl_ad;
      FrameLayout flAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.gif_loading;
      GifImageView gifLoading = (GifImageView) ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper;
      ImageView ivWallpaper = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemWallpaperMoreBinding((RelativeLayout) rootView, flAd, gifLoading, ivLock,
          ivWallpaper);
    }
    // Builds the exception message from the resource name of the ID where the lookup stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
