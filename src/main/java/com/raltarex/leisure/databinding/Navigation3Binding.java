/*
 * Wraps a navigation_3 view whose root is a ConstraintLayout, and holds its Toolbar and title
 * TextView. inflate always ends in bind. bind looks up parent_view_toolbar and then toolbar_title
 * and throws NullPointerException naming the first one missing. parentView needs no lookup because
 * it is taken from the root itself.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;

/**
 * Binding for navigation_3: a toolbar with a title, on a background view; parentView and the root
 * are the same ConstraintLayout object.
 */
public final class Navigation3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final Toolbar parentViewToolbar;

  @NonNull
  public final TextView toolbarTitle;

  private Navigation3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentView, @NonNull Toolbar parentViewToolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.parentViewToolbar = parentViewToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Navigation3Binding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Navigation3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand. A null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.navigation_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Navigation3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.parent_view_toolbar;
      // Only two ids are looked up. If both are missing, the message names parent_view_toolbar.
      Toolbar parentViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (parentViewToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // This step cannot break out, because it uses the root directly. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new Navigation3Binding((ConstraintLayout) rootView, parentView, parentViewToolbar,
          toolbarTitle);
    }
    // getResourceName turns the int id into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
