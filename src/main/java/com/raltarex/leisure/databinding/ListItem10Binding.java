/*
 * Wraps an inflated list_item_10 layout, a CardView holding one ImageView and two custom text
 * views, as typed fields. Both inflate overloads build the view tree and hand its root to bind.
 * bind resolves each child by id in a fixed order and throws on the first one absent, so a binding
 * that is returned has all three fields set.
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
import com.raltarex.leisure.view.textview.DefaultColored;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem10Binding implements ViewBinding {
  /**
   * Root of the layout; reached only through getRoot, which returns it typed as CardView instead
   * of plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SmallTitle label1;

  @NonNull
  public final DefaultColored label2;

  private ListItem10Binding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull SmallTitle label1, @NonNull DefaultColored label2) {
    this.rootView = rootView;
    this.image = image;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent still supplies layout
    // params, and the inflater returns the inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.list_item_10, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem10Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // Reached only after all three lookups succeed; rootView must be a CardView or the cast
      // throws ClassCastException.
      return new ListItem10Binding((CardView) rootView, image, label1, label2);
    }
    // Yields a name such as "com.raltarex.leisure:id/label_2" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
