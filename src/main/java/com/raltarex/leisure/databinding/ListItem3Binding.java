/*
 * Wraps the list_item_3 layout, whose root is a CardView. bind finds the image card, an ImageView
 * and two labels. It also wraps the label_3 subtree in its own AmountCircleBinding, so label3 is a
 * nested binding rather than a plain view. Here parentView is a separate ConstraintLayout found by
 * id, not the root. Any required id that is missing ends with a NullPointerException naming it.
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
import com.raltarex.leisure.view.textview.DefaultColored;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem3Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView image;

  @NonNull
  public final ImageView img;

  @NonNull
  public final SmallTitle label1;

  @NonNull
  public final DefaultColored label2;

  /**
   * Holds a whole nested binding. Callers reach its views through it, and its root is the label_3
   * view found under this root.
   */
  @NonNull
  public final AmountCircleBinding label3;

  @NonNull
  public final ConstraintLayout parentView;

  private ListItem3Binding(@NonNull CardView rootView, @NonNull CardView image,
      @NonNull ImageView img, @NonNull SmallTitle label1, @NonNull DefaultColored label2,
      @NonNull AmountCircleBinding label3, @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.image = image;
    this.img = img;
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
  public static ListItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params during inflation. If attachToParent is true,
    // parent must be non-null because the view is added to it afterwards.
    View root = inflater.inflate(R.layout.list_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem3Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so breaking out reports exactly the view that was absent.
    missingId: {
      id = R.id.image;
      CardView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.label_1;
      SmallTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      DefaultColored label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      // Fetched as a plain View because it is only needed as input to AmountCircleBinding.bind.
      View label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates straight from here and is not
      // reworded by the throw at the end of this method.
      AmountCircleBinding binding_label3 = AmountCircleBinding.bind(label3);

      // Unlike bindings that reuse their root, parent_view must exist as a child beneath the
      // CardView root, or binding fails.
      id = R.id.parent_view;
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      // The root is cast to CardView only at this point, after all lookups have passed.
      return new ListItem3Binding((CardView) rootView, image, img, label1, label2,
          binding_label3, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
