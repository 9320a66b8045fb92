/*
 * Binds list_item_35, a ConstraintLayout root with one DefaultNormal label. It follows
 * ListItem32Binding except for the layout and the label's type. bind checks only label_1 and
 * reuses the root as parentView, so a missing label is the only NullPointerException it can raise.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.DefaultNormal;

public final class ListItem35Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultNormal label1;

  /**
   * This is the root layout itself, the same object getRoot returns, so it cannot be absent.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private ListItem35Binding(@NonNull ConstraintLayout rootView, @NonNull DefaultNormal label1,
      @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.label1 = label1;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem35Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null unless attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem35Binding bind(@NonNull View rootView) {
    int id;
    id = R.id.label_1;
    DefaultNormal label1 = ViewBindings.findChildViewById(rootView, id);
    if (label1 == null) {
      // The message names label_1, the single id looked up here.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs only after the label is found. A non-ConstraintLayout root then throws
    // ClassCastException.
    ConstraintLayout parentView = (ConstraintLayout) rootView;
    return new ListItem35Binding((ConstraintLayout) rootView, label1, parentView);
  }
}
