/*
 * Builds the binding for the navigation_6 layout by inflating it or wrapping an inflated view, and
 * holds its AppBarLayout root, its toolbar and the title TextView. The inflate methods hand their
 * view to bind, which looks up both children and returns a binding only when both are found.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.raltarex.leisure.R;

/**
 * Binding for navigation_6: a toolbar with a title.
 */
public final class Navigation6Binding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar parentViewToolbar;

  @NonNull
  public final TextView toolbarTitle;

  private Navigation6Binding(@NonNull AppBarLayout rootView, @NonNull Toolbar parentViewToolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.parentViewToolbar = parentViewToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Navigation6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Navigation6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; with attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.navigation_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Navigation6Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Looks up the toolbar before the title, so when both are absent the exception names
      // parent_view_toolbar.
      id = R.id.parent_view_toolbar;
      Toolbar parentViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (parentViewToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new Navigation6Binding((AppBarLayout) rootView, parentViewToolbar, toolbarTitle);
    }
    // The message carries the full resource name of the id held when the block was left, in the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
