/*
 * Binds views of the header_3 layout into final fields. inflate creates the view tree and
 * delegates to bind, which finds border_image, label_1 and slider in that order under the root.
 * bind builds the binding only if each view is present. A missing view ends binding with a
 * NullPointerException carrying the id's resource name, so a partly filled binding is never
 * returned.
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
import com.raltarex.leisure.view.textview.MediumTitle;

public final class Header3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView borderImage;

  @NonNull
  public final MediumTitle label1;

  @NonNull
  public final SliderView slider;

  private Header3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView borderImage,
      @NonNull MediumTitle label1, @NonNull SliderView slider) {
    this.rootView = rootView;
    this.borderImage = borderImage;
    this.label1 = label1;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Header3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Header3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. If attachToParent is true, the root is added at
    // the end of parent's children through addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.header_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Header3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.border_image;
      ImageView borderImage = ViewBindings.findChildViewById(rootView, id);
      if (borderImage == null) {
        break missingId;
      }

      id = R.id.label_1;
      // The found view is assigned to MediumTitle with no visible cast because findChildViewById
      // is generic. If the XML declares another view class for this id, the cast fails with
      // ClassCastException at this assignment.
      MediumTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      return new Header3Binding((ConstraintLayout) rootView, borderImage, label1, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
