/*
 * Binds the recommend layout, a RelativeLayout root with one RecyclerView child. The inflate
 * overloads inflate the layout detached and pass the root to bind. bind finds the RecyclerView by
 * ID and either builds the binding or throws, naming the missing ID.
 */
package com.telrino.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.telrino.wallpaper.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutWRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcvRecommend;

  private LayoutWRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcvRecommend) {
    this.rootView = rootView;
    this.rcvRecommend = rcvRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a requested attach is done by addView below and fails if
    // parent is null.
    View root = inflater.inflate(R.layout.layout_w_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.rcv_recommend;
      // If a view with this ID exists but is not a RecyclerView, the cast throws
      // ClassCastException.
      RecyclerView rcvRecommend = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvRecommend == null) {
        break missingId;
      }

      // Succeeds only when the root is a RelativeLayout.
      return new LayoutWRecommendBinding((RelativeLayout) rootView, rcvRecommend);
    }
    // Only one lookup can fail, so the message always names the recycler's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
