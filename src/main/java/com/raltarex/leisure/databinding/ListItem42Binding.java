/*
 * Wraps the list_item_42 layout. bind finds two gradient images, a main image, a title label and a
 * play image by id. It reuses the ConstraintLayout root as parentView, so getRoot and parentView
 * return the same object. inflate produces the tree and delegates to bind. The first absent child,
 * in lookup order, is reported through a NullPointerException carrying its resource name.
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
import com.raltarex.leisure.view.textview.MediumTitle;

public final class ListItem42Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * gradient and gradient2 are distinct children with separate ids, gradient and gradient_2.
   */
  @NonNull
  public final ImageView gradient;

  @NonNull
  public final ImageView gradient2;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MediumTitle label1;

  /**
   * Root view of this binding
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ImageView play;

  private ListItem42Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView gradient,
      @NonNull ImageView gradient2, @NonNull ImageView image, @NonNull MediumTitle label1,
      @NonNull ConstraintLayout parentView, @NonNull ImageView play) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.gradient2 = gradient2;
    this.image = image;
    this.label1 = label1;
    this.parentView = parentView;
    this.play = play;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem42Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps control of attachment here. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_42, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem42Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the throw, with id pointing at the missing view.
    missingId: {
      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.gradient_2;
      ImageView gradient2 = ViewBindings.findChildViewById(rootView, id);
      if (gradient2 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label_1;
      MediumTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // The root cast sits between the label_1 and play lookups. A root of another type throws
      // ClassCastException before play is checked.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // Reached only when all five children were found.
      return new ListItem42Binding((ConstraintLayout) rootView, gradient, gradient2, image, label1,
          parentView, play);
    }
    // Converts the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
