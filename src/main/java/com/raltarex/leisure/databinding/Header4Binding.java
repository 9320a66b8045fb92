/*
 * Wraps the header_4 layout in a typed binding with two required children, border_image and
 * slider. inflate loads the layout and calls bind. bind looks the children up in that order under
 * the root and either returns the binding or throws a NullPointerException that names the first id
 * it could not find.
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
import com.raltarex.leisure.helper.autoimageslider.SliderView;

public final class Header4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView borderImage;

  @NonNull
  public final SliderView slider;

  private Header4Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView borderImage,
      @NonNull SliderView slider) {
    this.rootView = rootView;
    this.borderImage = borderImage;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Header4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Header4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout parameters for the root. Attaching is left to the
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.header_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Header4Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.border_image;
      ImageView borderImage = ViewBindings.findChildViewById(rootView, id);
      if (borderImage == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      return new Header4Binding((ConstraintLayout) rootView, borderImage, slider);
    }
    // For example, with border_image found and slider missing, id is R.id.slider, and
    // getResourceName yields a name of the form package:id/slider for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
