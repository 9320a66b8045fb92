/*
 * Holds typed references into the header_2 layout. Either inflate overload loads the layout and
 * calls bind, which looks up border_image, label1 and slider in that order beneath the root. The
 * binding is built only when all three are found, with the root cast to ConstraintLayout. The
 * fields are final, so a binding always refers to the views of one inflated layout.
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
import com.raltarex.leisure.view.textview.LargeTitle;

public final class Header2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView borderImage;

  @NonNull
  public final LargeTitle label1;

  @NonNull
  public final SliderView slider;

  private Header2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView borderImage,
      @NonNull LargeTitle label1, @NonNull SliderView slider) {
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
  public static Header2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Header2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout parameters and attaches separately below, so a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.header_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Header2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.border_image;
      ImageView borderImage = ViewBindings.findChildViewById(rootView, id);
      if (borderImage == null) {
        break missingId;
      }

      // This layout uses the id label1, while the other bindings here use label_1, so renaming it
      // in the XML means changing this lookup too.
      id = R.id.label1;
      LargeTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      return new Header2Binding((ConstraintLayout) rootView, borderImage, label1, slider);
    }
    // For example, if only the slider is absent, id still holds R.id.slider from the last step, so
    // the message ends with its resource name, of the form package:id/slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
