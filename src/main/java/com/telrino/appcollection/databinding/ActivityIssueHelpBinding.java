/*
 * Inflates or wraps the activity_issue_help layout and holds typed references to its five required
 * child views and its LinearLayout root. Both inflate overloads lead into bind, which looks up
 * each view by resource ID in a fixed order. bind builds the binding only when every view is
 * found; the first missing one stops it with a NullPointerException naming that ID. The fields are
 * final and set once in the private constructor, so a binding always reflects the tree it was
 * bound from.
 */
package com.telrino.appcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.app.view.TitleBar;
import wodezmbz.ng.cn.R;

/**
 * Binds activity_issue_help. The submit view ivCommit has the id pvj.
 */
public final class ActivityIssueHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputContact;

  @NonNull
  public final EditText etInputSuggestion;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final TextView ivCommit;

  @NonNull
  public final TitleBar titleBar;

  private ActivityIssueHelpBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputContact,
      @NonNull EditText etInputSuggestion, @NonNull FrameLayout flAd, @NonNull TextView ivCommit,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.etInputContact = etInputContact;
    this.etInputSuggestion = etInputSuggestion;
    this.flAd = flAd;
    this.ivCommit = ivCommit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the inflater can still use parent's layout params, then adds
    // the view explicitly below; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_issue_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueHelpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.et_input_contact;
      EditText etInputContact = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInputContact == null) {
        break missingId;
      }

      id = R.id.et_input_suggestion;
      EditText etInputSuggestion = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInputSuggestion == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.pvj;
      TextView ivCommit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivCommit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // raises ClassCastException here instead of the missing-view error.
      return new ActivityIssueHelpBinding((LinearLayout) rootView, etInputContact,
          etInputSuggestion, flAd, ivCommit, titleBar);
    }
    // Reached only through a break; getResourceName turns the stored int ID into its
    // package:type/name form for the message, for example the entry for R.id.pvj when the submit
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
