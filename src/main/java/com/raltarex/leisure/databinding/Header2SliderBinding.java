/*
 * Typed holder for the header_2_slider layout. inflate loads the layout and passes its root to
 * bind, which fetches gradient, image and label_1 beneath that root and stops at the first one
 * that is absent. The root must be a ConstraintLayout, because bind casts it without a check and
 * any other root type throws ClassCastException. Only the root is private; the three children are
 * public final fields.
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
import com.raltarex.leisure.view.textview.LargeTitle;

public final class Header2SliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LargeTitle label1;

  private Header2SliderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gradient,
      @NonNull ImageView image, @NonNull LargeTitle label1) {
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
  public static Header2SliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no layout parameters from a container and
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Header2SliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_2_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Header2SliderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The field is named label1 while the layout id is label_1; the id is what must match the
      // XML.
      id = R.id.label_1;
      LargeTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      return new Header2SliderBinding((ConstraintLayout) rootView, gradient, image, label1);
    }
    // Each lookup assigns id before it searches, so id here is always the one whose search
    // returned null. With gradient present but image absent, the error names image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
