/*
 * Wraps the list_item_28 layout and exposes its ConstraintLayout root, two ImageViews and a
 * ButtonNormal label as final fields. Both inflate overloads build the view tree and then hand it
 * to bind. Callers can also pass an existing tree straight to bind. bind resolves each child by id
 * once, so later access is a plain field read. A tree that lacks any of the three ids fails with a
 * NullPointerException naming the first one missing.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.ButtonNormal;

public final class ListItem28Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ButtonNormal label1;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked all
   * three views for null.
   */
  private ListItem28Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ButtonNormal label1) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.label1 = label1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem28Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem28Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below. When parent is
    // given, it only supplies layout params during inflation. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.list_item_28, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem28Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run image_1, image_2, label_1. If image_2 and label_1 are both absent, id still
      // holds image_2's id when the block is left, so that is the id reported.
      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.label_1;
      ButtonNormal label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ListItem28Binding((ConstraintLayout) rootView, image1, image2, label1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
