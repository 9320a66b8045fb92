/*
 * Binds header_1: a ConstraintLayout root with an ImageView, border_image, and a SliderView,
 * slider, both required. inflate creates the tree and bind finds both children before wrapping
 * them. The binding holds references only and does not start or configure the slider.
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

public final class Header1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView borderImage;

  @NonNull
  public final SliderView slider;

  /**
   * Private: reached only from bind, once both children were found.
   */
  private Header1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView borderImage,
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
  public static Header1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Header1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. If attachToParent is true, addView below attaches the tree and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.header_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Header1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // border_image is checked before slider, so a tree missing both reports border_image.
    missingId: {
      id = R.id.border_image;
      ImageView borderImage = ViewBindings.findChildViewById(rootView, id);
      if (borderImage == null) {
        break missingId;
      }

      id = R.id.slider;
      // A view with the id slider must be a SliderView. Any other class throws ClassCastException
      // instead of the missing-view message.
      SliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast to succeed.
      return new Header1Binding((ConstraintLayout) rootView, borderImage, slider);
    }
    // Reports the first missing child by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
