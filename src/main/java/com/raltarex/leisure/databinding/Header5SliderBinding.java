/*
 * Binds the header_5_slider layout, exposing gradient, imageViewMain, label_1 and label_2 as final
 * fields alongside the private ConstraintLayout root. inflate loads the layout and passes the root
 * to bind. bind searches for those four ids in order and builds the binding only after every
 * search succeeds. On the first failed search, it turns the current id into its resource name and
 * throws a NullPointerException carrying it, so a binding is never returned with a null field.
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
import com.raltarex.leisure.view.textview.DefaultNormal;
import com.raltarex.leisure.view.textview.MediumTitle;

public final class Header5SliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final ImageView imageViewMain;

  @NonNull
  public final MediumTitle label1;

  @NonNull
  public final DefaultNormal label2;

  private Header5SliderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gradient,
      @NonNull ImageView imageViewMain, @NonNull MediumTitle label1,
      @NonNull DefaultNormal label2) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.imageViewMain = imageViewMain;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Header5SliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Header5SliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater uses it to build the root's layout parameters but does not
    // attach the root; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.header_5_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Header5SliderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.imageViewMain;
      ImageView imageViewMain = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMain == null) {
        break missingId;
      }

      id = R.id.label_1;
      MediumTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      DefaultNormal label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      return new Header5SliderBinding((ConstraintLayout) rootView, gradient, imageViewMain, label1,
          label2);
    }
    // For example, if gradient and imageViewMain are present but label_1 is missing, id is left at
    // R.id.label_1, so the message names label_1 and label_2 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
