/*
 * Binds the header_6 layout to six required children: five ImageViews (border_image, gradient,
 * gradient_2, image, play) and one MediumTitle (label_1). inflate creates the view tree from the
 * layout and hands the root to bind, which searches for the ids in that order beneath the root.
 * Only when all six are found does bind cast the root to ConstraintLayout and build the binding.
 * Otherwise, the first missing id becomes a NullPointerException that names it.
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

public final class Header6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView borderImage;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final ImageView gradient2;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MediumTitle label1;

  @NonNull
  public final ImageView play;

  private Header6Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView borderImage,
      @NonNull ImageView gradient, @NonNull ImageView gradient2, @NonNull ImageView image,
      @NonNull MediumTitle label1, @NonNull ImageView play) {
    this.rootView = rootView;
    this.borderImage = borderImage;
    this.gradient = gradient;
    this.gradient2 = gradient2;
    this.image = image;
    this.label1 = label1;
    this.play = play;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Header6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Header6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The addView below attaches the root when asked and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.header_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Header6Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.border_image;
      ImageView borderImage = ViewBindings.findChildViewById(rootView, id);
      if (borderImage == null) {
        break missingId;
      }

      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      // gradient and gradient_2 are distinct ids, and both must be present. The field gradient2
      // maps to the layout id gradient_2.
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

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      return new Header6Binding((ConstraintLayout) rootView, borderImage, gradient, gradient2, image,
          label1, play);
    }
    // getResourceName turns the numeric id into a readable name, for example one ending in id/play
    // when only the play view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
