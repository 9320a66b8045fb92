/*
 * Binds the list_item_2 layout, whose root is a CardView, to seven typed children: two ImageViews,
 * an inner CardView, three labels of app-specific text view types, and a ConstraintLayout. Both
 * inflate overloads create the tree and funnel into bind, so every instance has passed the same
 * seven lookups. bind checks the ids in field order and stops at the first absent one. It turns
 * that numeric id into its resource name for the exception text.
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
import com.raltarex.leisure.view.textview.DefaultColored;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView chevron;

  /**
   * Typed as CardView. The ImageView found under image_view is held separately in imageView.
   */
  @NonNull
  public final CardView image;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SmallTitle label1;

  @NonNull
  public final DefaultAlpha label2;

  @NonNull
  public final DefaultColored label3;

  @NonNull
  public final ConstraintLayout parentView;

  /**
   * The constructor is private, so all seven references arrive already null-checked by bind.
   */
  private ListItem2Binding(@NonNull CardView rootView, @NonNull ImageView chevron,
      @NonNull CardView image, @NonNull ImageView imageView, @NonNull SmallTitle label1,
      @NonNull DefaultAlpha label2, @NonNull DefaultColored label3,
      @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.image = image;
    this.imageView = imageView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given. attachToParent then decides
    // whether addView runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of checks decides which id is reported. For example, with label_2 and parent_view
    // both absent, id holds label_2's id when the block is left, so the message names label_2 and
    // parent_view is never searched.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.image;
      CardView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.label_3;
      DefaultColored label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.parent_view;
      // parent_view is searched for as a descendant here, not taken from the root, so the root
      // CardView must contain a ConstraintLayout carrying that id.
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      return new ListItem2Binding((CardView) rootView, chevron, image, imageView, label1, label2,
          label3, parentView);
    }
    // getResourceName gives the id's package:type/entry form, so the message shows the layout's id
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
