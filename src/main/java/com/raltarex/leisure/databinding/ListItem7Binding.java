/*
 * Gives typed access to the views of the list_item_7 layout, whose root is a CardView. inflate
 * makes the tree and passes its root to bind. bind finds image, image_view, label_1 and label_2 by
 * ID in that order and fails on the first one absent. parentViewCard is not found by lookup but is
 * the root, the same object getRoot returns.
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

public final class ListItem7Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a CardView; the picture itself sits in the imageView field.
   */
  @NonNull
  public final CardView image;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SmallTitle label1;

  @NonNull
  public final DefaultColored label2;

  @NonNull
  public final CardView parentViewCard;

  private ListItem7Binding(@NonNull CardView rootView, @NonNull CardView image,
      @NonNull ImageView imageView, @NonNull SmallTitle label1, @NonNull DefaultColored label2,
      @NonNull CardView parentViewCard) {
    this.rootView = rootView;
    this.image = image;
    this.imageView = imageView;
    this.label1 = label1;
    this.label2 = label2;
    this.parentViewCard = parentViewCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here returns the item root instead of the parent, which still supplies the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.list_item_7, parent, false);
    // Calling with true and a null parent fails at addView; attaching precedes bind, so a later
    // missing view leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem7Binding bind(@NonNull View rootView) {
    int id;
    // The return runs only if all four lookups succeed. Otherwise id keeps the failing lookup, for
    // example R.id.image when the first search returns null.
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

      id = R.id.label_2;
      DefaultColored label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById never matches the root; a non-CardView
      // root gives ClassCastException.
      CardView parentViewCard = (CardView) rootView;

      return new ListItem7Binding((CardView) rootView, image, imageView, label1, label2,
          parentViewCard);
    }
    // Turns the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
