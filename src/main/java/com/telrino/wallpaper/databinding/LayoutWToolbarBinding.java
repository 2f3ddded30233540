/*
 * Exposes the toolbar layout through data binding: the class is abstract and extends
 * ViewDataBinding, holding the tool-layout RelativeLayout, a skip text view, a back image view and
 * a title text view as final fields. Instances are obtained from the static inflate and bind
 * methods, which hand the layout ID to ViewDataBinding's inflateInternal or bind and cast the
 * result to this type. The overloads without a component parameter forward to the deprecated ones
 * with a null component.
 */
package com.telrino.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.telrino.wallpaper.R;

public abstract class LayoutWToolbarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlToolLayout;

  @NonNull
  public final TextView skip;

  @NonNull
  public final ImageView toolbarOnBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Public so that a concrete subclass can call it; it passes the component, root and local field
   * count to ViewDataBinding and stores the four views as given, without checking them.
   */
  public LayoutWToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlToolLayout, TextView skip, ImageView toolbarOnBack, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlToolLayout = rlToolLayout;
    this.skip = skip;
    this.toolbarOnBack = toolbarOnBack;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static LayoutWToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards with a null component, so the deprecated overload below does the work.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutWToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach; the result of inflateInternal is cast to this
    // abstract type.
    return (LayoutWToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_w_toolbar, null, false, component);
  }

  @NonNull
  public static LayoutWToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards to the four-argument overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutWToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed straight to inflateInternal, so whether the view is added
    // to root is decided there.
    return (LayoutWToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_w_toolbar, root, attachToRoot, component);
  }

  public static LayoutWToolbarBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static LayoutWToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given the layout ID together with the view, and its result is cast
    // to this type.
    return (LayoutWToolbarBinding) ViewDataBinding.bind(component, view, R.layout.layout_w_toolbar);
  }
}
