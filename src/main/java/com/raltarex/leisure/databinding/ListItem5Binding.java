/*
 * Holds typed references into the list_item_5 layout, a CardView root with three child views.
 * inflate creates the tree, optionally attaches it, and passes the root to bind. bind looks up the
 * three views by ID in order before building the holder, and the first missing one ends the
 * lookups with an exception.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem5Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView image;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SmallTitle label1;

  /**
   * Not looked up: bind fills it with the root, so it equals getRoot().
   */
  @NonNull
  public final CardView parentViewCard;

  private ListItem5Binding(@NonNull CardView rootView, @NonNull CardView image,
      @NonNull ImageView imageView, @NonNull SmallTitle label1, @NonNull CardView parentViewCard) {
    this.rootView = rootView;
    this.image = image;
    this.imageView = imageView;
    this.label1 = label1;
    this.parentViewCard = parentViewCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root; any parent only provides layout parameters until the manual attach
    // below.
    View root = inflater.inflate(R.layout.list_item_5, parent, false);
    // A true flag with a null parent fails at addView, so pass a parent whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem5Binding bind(@NonNull View rootView) {
    int id;
    // Three lookups guard the return. A null from any of them breaks to the throw with id still
    // naming it, so a layout lacking image_view fails on the second lookup and reports image_view.
    missingId: {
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

      // findChildViewById never returns the root, so the root is cast directly; a non-CardView
      // root throws ClassCastException.
      CardView parentViewCard = (CardView) rootView;

      return new ListItem5Binding((CardView) rootView, image, imageView, label1, parentViewCard);
    }
    // For example, a missing label_1 gives "com.raltarex.leisure:id/label_1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
