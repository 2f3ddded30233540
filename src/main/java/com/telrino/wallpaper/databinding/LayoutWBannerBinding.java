/*
 * Binds the banner layout, a LinearLayout root with a single child of the Banner type from
 * com.youth.banner. The inflate overloads inflate the layout detached and pass it to bind. bind
 * finds the banner by ID and throws with that ID's resource name if it is absent.
 */
package com.telrino.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.telrino.wallpaper.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutWBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  private LayoutWBannerBinding(@NonNull LinearLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below runs only when attachToParent is true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_w_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWBannerBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.banner;
      // Cast to Banner, so a view with this ID of another class throws ClassCastException instead
      // of the missing-view exception.
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutWBannerBinding((LinearLayout) rootView, banner);
    }
    // id can only be the banner ID here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
