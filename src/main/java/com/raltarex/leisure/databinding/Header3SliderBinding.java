/*
 * Binds header_3_slider. inflate loads the layout, and bind looks up gradient, image and label_1
 * beneath the root and returns a binding that holds them along with the root. The lookups run in
 * that fixed order and stop at the first missing view. That view's id is turned into a resource
 * name for the thrown NullPointerException.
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

public final class Header3SliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MediumTitle label1;

  private Header3SliderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gradient,
      @NonNull ImageView image, @NonNull MediumTitle label1) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.image = image;
    this.label1 = label1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Header3SliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Header3SliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_3_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Header3SliderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gradient;
      // findChildViewById searches each child of rootView and that child's descendants, never
      // rootView itself, and it returns null if rootView is not a ViewGroup.
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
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

      // Reached only after all three lookups succeed. The cast assumes the top element of
      // header_3_slider is a ConstraintLayout.
      return new Header3SliderBinding((ConstraintLayout) rootView, gradient, image, label1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
