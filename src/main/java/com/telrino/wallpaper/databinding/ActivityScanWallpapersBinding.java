/*
 * Binds the scan-wallpapers layout, whose root is a LinearLayout, to typed fields for its GIF
 * view, an inner LinearLayout and a RecyclerView. Both inflate overloads inflate the layout
 * without attaching it and pass the root to bind. bind looks up each child by ID in a fixed order
 * and either builds the binding or throws, naming the first ID it could not find. The constructor
 * is private, so every instance comes from bind.
 */
package com.telrino.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.telrino.wallpaper.R;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityScanWallpapersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView gifLoad;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RecyclerView wallPagersRcv;

  private ActivityScanWallpapersBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView gifLoad, @NonNull LinearLayout llMore,
      @NonNull RecyclerView wallPagersRcv) {
    this.rootView = rootView;
    this.gifLoad = gifLoad;
    this.llMore = llMore;
    this.wallPagersRcv = wallPagersRcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanWallpapersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanWallpapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached, so a given parent only supplies layout params and the
    // add is done explicitly below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_wallpapers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanWallpapersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.gif_load;
      GifImageView gifLoad = (GifImageView) ViewBindings.findChildViewById(rootView, id);
      if (gifLoad == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.wallPagersRcv;
      RecyclerView wallPagersRcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (wallPagersRcv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException for a root of any
      // other type.
      return new ActivityScanWallpapersBinding((LinearLayout) rootView, gifLoad, llMore,
          wallPagersRcv);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
