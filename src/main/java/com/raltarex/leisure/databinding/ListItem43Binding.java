/*
 * Wraps the list_item_43 layout, which has no required children. The binding only exposes the
 * ConstraintLayout root, both through getRoot and as parentView. inflate builds the tree and bind
 * just checks and casts the root.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raltarex.leisure.R;

public final class ListItem43Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentView;

  private ListItem43Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem43Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem43Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.list_item_43, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem43Binding bind(@NonNull View rootView) {
    // With no children to look up, this explicit null check is the only validation. A null root
    // fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout parentView = (ConstraintLayout) rootView;

    return new ListItem43Binding((ConstraintLayout) rootView, parentView);
  }
}
