/*
 * Gives typed access to the list_item_9 layout, a CardView root holding an included control panel,
 * a card, an image and two labels. inflate builds the tree and passes its root to bind. bind wraps
 * the editable view in a PlusMinControlPanelBinding, then finds the other four views by ID in
 * order. The first missing view ends the lookups with an exception. parentView is the root itself,
 * so it matches getRoot.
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

public final class ListItem9Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A PlusMinControlPanelBinding here, not the EditableBinding other layouts keep under the same
   * name; its views are reached through that holder.
   */
  @NonNull
  public final PlusMinControlPanelBinding editable;

  /**
   * A CardView; the ImageView is the separate img field.
   */
  @NonNull
  public final CardView image;

  @NonNull
  public final ImageView img;

  @NonNull
  public final SmallTitle label1;

  @NonNull
  public final DefaultColored label2;

  @NonNull
  public final CardView parentView;

  private ListItem9Binding(@NonNull CardView rootView,
      @NonNull PlusMinControlPanelBinding editable, @NonNull CardView image, @NonNull ImageView img,
      @NonNull SmallTitle label1, @NonNull DefaultColored label2, @NonNull CardView parentView) {
    this.rootView = rootView;
    this.editable = editable;
    this.image = image;
    this.img = img;
    this.label1 = label1;
    this.label2 = label2;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root; any parent only supplies layout parameters, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.list_item_9, parent, false);
    // A true flag needs a non-null parent, and the attach happens before bind checks any view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem9Binding bind(@NonNull View rootView) {
    int id;
    // All five lookups must succeed for the return to run. The first null breaks out with id set
    // to it, so if img is missing after editable and image were found, the message names img.
    missingId: {
      id = R.id.editable;
      View editable = ViewBindings.findChildViewById(rootView, id);
      if (editable == null) {
        break missingId;
      }
      // Built as soon as the included view is found, before image and the later lookups run.
      PlusMinControlPanelBinding binding_editable = PlusMinControlPanelBinding.bind(editable);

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

      // The root itself, cast because the lookup helper only searches descendants; a non-CardView
      // root throws ClassCastException.
      CardView parentView = (CardView) rootView;

      // rootView and parentView are the same object, passed twice so both getRoot and the field
      // reach it.
      return new ListItem9Binding((CardView) rootView, binding_editable, image, img, label1, label2,
          parentView);
    }
    // Gives a full name such as "com.raltarex.leisure:id/img" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
