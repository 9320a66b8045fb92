/*
 * Gives typed access to the views of the list_item_4 layout, whose root is a CardView. inflate
 * builds the tree, optionally attaches it, and calls bind. bind looks up four views by ID in
 * order, throws on the first that is missing, and takes parentViewCard from the root itself.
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

public final class ListItem4Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A CardView despite its name; the ImageView is the separate imageView field.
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

  private ListItem4Binding(@NonNull CardView rootView, @NonNull CardView image,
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
  public static ListItem4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the item root, while a given parent still supplies its layout
    // parameters.
    View root = inflater.inflate(R.layout.list_item_4, parent, false);
    // A true flag needs a non-null parent. Attaching happens before bind, so a missing view throws
    // with the root already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem4Binding bind(@NonNull View rootView) {
    int id;
    // Each null result exits this block with id set to that lookup. If label_2 is absent, the
    // message names id/label_2 after three lookups succeeded.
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

      // The root itself, cast because findChildViewById only searches descendants; a root that is
      // not a CardView throws ClassCastException.
      CardView parentViewCard = (CardView) rootView;

      return new ListItem4Binding((CardView) rootView, image, imageView, label1, label2,
          parentViewCard);
    }
    // Resolves the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
