/*
 * Wraps fragment_custom_ui_setting, whose ScrollView root holds six ZYGridLayout rows. bind
 * resolves tv_version, then the rows stored under kqt, tsz, yf7, nqz and sbm, so for every row but
 * tvVersion the field name and the resource ID differ. Each lookup must succeed before the next is
 * tried; the first failure throws a NullPointerException naming its ID, and only full success
 * reaches the private constructor. Both inflate overloads inflate detached and attach only when
 * asked.
 */
package com.telrino.appcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.app.view.ZYGridLayout;
import wodezmbz.ng.cn.R;

/**
 * Binds fragment_custom_ui_setting. The rows keep the ids SettingFragment.onClick compares:
 * zyGrant kqt, zyInstructions tsz, zyIssue yf7, zyManager nqz, zyPwd sbm.
 */
public final class FragmentCustomUiSettingBinding implements ViewBinding {
  /**
   * Unlike the activity bindings, the root here is a ScrollView, so getRoot returns that type and
   * bind casts to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ZYGridLayout tvVersion;

  /**
   * Bound to R.id.kqt, not to an ID matching its name; the ID used for each row is fixed in bind.
   */
  @NonNull
  public final ZYGridLayout zyGrant;

  @NonNull
  public final ZYGridLayout zyInstructions;

  @NonNull
  public final ZYGridLayout zyIssue;

  @NonNull
  public final ZYGridLayout zyManager;

  @NonNull
  public final ZYGridLayout zyPwd;

  private FragmentCustomUiSettingBinding(@NonNull ScrollView rootView,
      @NonNull ZYGridLayout tvVersion, @NonNull ZYGridLayout zyGrant,
      @NonNull ZYGridLayout zyInstructions, @NonNull ZYGridLayout zyIssue,
      @NonNull ZYGridLayout zyManager, @NonNull ZYGridLayout zyPwd) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
    this.zyGrant = zyGrant;
    this.zyInstructions = zyInstructions;
    this.zyIssue = zyIssue;
    this.zyManager = zyManager;
    this.zyPwd = zyPwd;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomUiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomUiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_custom_ui_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomUiSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.tv_version;
      ZYGridLayout tvVersion = (ZYGridLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // From here on, each row's variable name differs from its ID. Because all rows share the
      // type ZYGridLayout, swapping two IDs would still pass every cast and silently bind the
      // wrong rows.
      id = R.id.kqt;
      ZYGridLayout zyGrant = (ZYGridLayout) ViewBindings.findChildViewById(rootView, id);
      if (zyGrant == null) {
        break missingId;
      }

      id = R.id.tsz;
      ZYGridLayout zyInstructions = (ZYGridLayout) ViewBindings.findChildViewById(rootView, id);
      if (zyInstructions == null) {
        break missingId;
      }

      id = R.id.yf7;
      ZYGridLayout zyIssue = (ZYGridLayout) ViewBindings.findChildViewById(rootView, id);
      if (zyIssue == null) {
        break missingId;
      }

      id = R.id.nqz;
      ZYGridLayout zyManager = (ZYGridLayout) ViewBindings.findChildViewById(rootView, id);
      if (zyManager == null) {
        break missingId;
      }

      id = R.id.sbm;
      ZYGridLayout zyPwd = (ZYGridLayout) ViewBindings.findChildViewById(rootView, id);
      if (zyPwd == null) {
        break missingId;
      }

      return new FragmentCustomUiSettingBinding((ScrollView) rootView, tvVersion, zyGrant,
          zyInstructions, zyIssue, zyManager, zyPwd);
    }
    // Only the first missing row is reported, even if several later rows are absent as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
