/*
 * Builds the binding for the navigation_5 layout, either by inflating it or by wrapping a view
 * that is already inflated, and holds its root AppBarLayout and its toolbar. Both inflate methods
 * end in bind, so every route finds the toolbar the same way and fails the same way when it is
 * absent.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.raltarex.leisure.R;

/**
 * Binding for navigation_5: a plain toolbar.
 */
public final class Navigation5Binding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar parentToolbar;

  private Navigation5Binding(@NonNull AppBarLayout rootView, @NonNull Toolbar parentToolbar) {
    this.rootView = rootView;
    this.parentToolbar = parentToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Navigation5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Navigation5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only supplies layout
    // params; attaching is done below, and with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.navigation_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Navigation5Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.parent_toolbar;
      Toolbar parentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (parentToolbar == null) {
        break missingId;
      }

      // The root view itself must be an AppBarLayout, or the cast throws.
      return new Navigation5Binding((AppBarLayout) rootView, parentToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
