/*
 * Wraps a navigation_2 app bar and holds its CollapsingToolbarLayout, its Toolbar and its icon.
 * inflate always ends in bind. bind looks up collapsing_toolbar, toolbarLayout and toolbar_icon in
 * that order and throws NullPointerException naming the first one it cannot find. Every binding it
 * returns therefore holds all three views.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raltarex.leisure.R;

/**
 * Binding for navigation_2: a collapsing toolbar with the logo.
 */
public final class Navigation2Binding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This field is a Toolbar, found under the id toolbarLayout; the field name follows that id.
   */
  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final ImageView toolbarIcon;

  private Navigation2Binding(@NonNull AppBarLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Toolbar toolbarLayout,
      @NonNull ImageView toolbarIcon) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarIcon = toolbarIcon;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Navigation2Binding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Navigation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand. A null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.navigation_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Navigation2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.collapsing_toolbar;
      // The order of the lookups decides which id is reported. If all three views are missing, the
      // message names collapsing_toolbar.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The id is already in camelCase, so it is used exactly as written.
      id = R.id.toolbarLayout;
      Toolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_icon;
      ImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an AppBarLayout.
      return new Navigation2Binding((AppBarLayout) rootView, collapsingToolbar, toolbarLayout,
          toolbarIcon);
    }
    // getResourceName turns the int id into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
