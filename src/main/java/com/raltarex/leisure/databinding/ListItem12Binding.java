/*
 * Binds the list_item_12 layout, a ConstraintLayout with two custom text views, to typed fields.
 * inflate creates the tree and passes the root to bind. bind requires label_1 and label_2 to be
 * present and also stores the root a second time as parentView.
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
import com.raltarex.leisure.view.textview.DefaultAlpha;
import com.raltarex.leisure.view.textview.DefaultNormal;

public final class ListItem12Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultNormal label1;

  @NonNull
  public final DefaultAlpha label2;

  /**
   * Same object as rootView, assigned from the cast root in bind rather than found by id, so it
   * can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private ListItem12Binding(@NonNull ConstraintLayout rootView, @NonNull DefaultNormal label1,
      @NonNull DefaultAlpha label2, @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is left to the check below so the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.list_item_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem12Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only two lookups can fail here; the root itself is never looked up.
    missingId: {
      id = R.id.label_1;
      DefaultNormal label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      DefaultAlpha label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // Throws ClassCastException here if the inflated root is not a ConstraintLayout, before the
      // constructor is reached.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new ListItem12Binding((ConstraintLayout) rootView, label1, label2, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
