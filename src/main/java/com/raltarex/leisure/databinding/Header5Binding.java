/*
 * Binds the header_5 layout to four required children: border_image, label_1, label_2 and slider.
 * The inflate overloads create the view tree and delegate to bind. bind finds each child beneath
 * the root in that order and assigns it to its declared field type through the generic lookup. It
 * returns a binding only if all four are present; otherwise it throws a NullPointerException with
 * the resource name of the first absent id.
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
import com.raltarex.leisure.view.textview.DefaultNormal;
import com.raltarex.leisure.view.textview.MediumTitle;

public final class Header5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView borderImage;

  @NonNull
  public final MediumTitle label1;

  @NonNull
  public final DefaultNormal label2;

  @NonNull
  public final SliderView slider;

  private Header5Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView borderImage,
      @NonNull MediumTitle label1, @NonNull DefaultNormal label2, @NonNull SliderView slider) {
    this.rootView = rootView;
    this.borderImage = borderImage;
    this.label1 = label1;
    this.label2 = label2;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Header5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Header5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters during inflation. The root joins parent's children in
    // the addView below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Header5Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.border_image;
      ImageView borderImage = ViewBindings.findChildViewById(rootView, id);
      if (borderImage == null) {
        break missingId;
      }

      id = R.id.label_1;
      MediumTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      // label_2 is bound as DefaultNormal while label_1 is bound as MediumTitle. If the XML swaps
      // their view classes, the generic lookup's cast fails here with ClassCastException rather
      // than returning null.
      DefaultNormal label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      return new Header5Binding((ConstraintLayout) rootView, borderImage, label1, label2, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
