/*
 * Maps the list_item_14 layout, a ConstraintLayout with an ImageView, a CardView container and two
 * custom text views, onto typed fields. bind checks image, image_container, label_1 and label_2 in
 * that order and throws for the first absent one. Otherwise it builds the binding, with the root
 * also stored as parentView.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.DefaultAlpha;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem14Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Found by its own id, image_container, independently of image; bind does not check that image
   * sits inside it.
   */
  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final SmallTitle label1;

  @NonNull
  public final DefaultAlpha label2;

  /**
   * Alias of rootView, set from the root in bind; both fields reach the same view object.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private ListItem14Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull CardView imageContainer, @NonNull SmallTitle label1, @NonNull DefaultAlpha label2,
      @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.image = image;
    this.imageContainer = imageContainer;
    this.label1 = label1;
    this.label2 = label2;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem14Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root View is returned even when a parent is given.
    View root = inflater.inflate(R.layout.list_item_14, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem14Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: a layout lacking both image and label_2 yields a message naming image, since image
    // is checked first.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.label_1;
      SmallTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      DefaultAlpha label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // Cast of the root rather than a lookup, so this step cannot take the missing-view path; a
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new ListItem14Binding((ConstraintLayout) rootView, image, imageContainer, label1,
          label2, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
