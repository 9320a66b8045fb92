/*
 * Binds the header_4_slider layout, whose six required children are a MaterialCardView, a
 * LinearLayoutCompat, two custom text views and two ImageViews. inflate loads the layout and
 * passes the root to bind. bind searches for the ids in a fixed order: button, button_label,
 * gradient, gradient_view, imageViewMain, label_1. It constructs the binding only after all six
 * are found. The first missing id ends binding with a NullPointerException that names it, and any
 * ids after it are not checked.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.ButtonNormal;
import com.raltarex.leisure.view.textview.MediumTitle;

public final class Header4SliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView button;

  @NonNull
  public final ButtonNormal buttonLabel;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final LinearLayoutCompat gradientView;

  @NonNull
  public final ImageView imageViewMain;

  @NonNull
  public final MediumTitle label1;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private Header4SliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView button, @NonNull ButtonNormal buttonLabel,
      @NonNull ImageView gradient, @NonNull LinearLayoutCompat gradientView,
      @NonNull ImageView imageViewMain, @NonNull MediumTitle label1) {
    this.rootView = rootView;
    this.button = button;
    this.buttonLabel = buttonLabel;
    this.gradient = gradient;
    this.gradientView = gradientView;
    this.imageViewMain = imageViewMain;
    this.label1 = label1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Header4SliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Header4SliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters. The root is attached below only when
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.header_4_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Header4SliderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // button and button_label are separate lookups. findChildViewById searches every descendant
      // of the root's children, so either view may sit at any depth in the layout.
      id = R.id.button;
      MaterialCardView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_label;
      ButtonNormal buttonLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonLabel == null) {
        break missingId;
      }

      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      LinearLayoutCompat gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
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

      return new Header4SliderBinding((ConstraintLayout) rootView, button, buttonLabel, gradient,
          gradientView, imageViewMain, label1);
    }
    // If both gradient and imageViewMain were missing, the checks stop at gradient, so the message
    // names only gradient; once that is fixed, the next run can report imageViewMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
