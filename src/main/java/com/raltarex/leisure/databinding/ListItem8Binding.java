/*
 * Gives typed access to the list_item_8 layout, a CardView root with an included editable layout,
 * an icon and two labels. inflate builds the tree and calls bind. bind wraps the editable view in
 * an EditableBinding, then finds the rest by ID in order. Unlike several sibling layouts, there is
 * no field for the root beyond getRoot.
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

public final class ListItem8Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A nested holder over the included layout with ID editable, not a single view.
   */
  @NonNull
  public final EditableBinding editable;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SmallTitle label1;

  @NonNull
  public final DefaultColored label2;

  private ListItem8Binding(@NonNull CardView rootView, @NonNull EditableBinding editable,
      @NonNull ImageView icon, @NonNull SmallTitle label1, @NonNull DefaultColored label2) {
    this.rootView = rootView;
    this.editable = editable;
    this.icon = icon;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the item root; a given parent only provides layout parameters until the
    // manual attach below.
    View root = inflater.inflate(R.layout.list_item_8, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem8Binding bind(@NonNull View rootView) {
    int id;
    // Each null breaks to the throw with id naming that lookup, so checks stop at the first gap,
    // reporting editable before any other view is examined.
    missingId: {
      id = R.id.editable;
      View editable = ViewBindings.findChildViewById(rootView, id);
      if (editable == null) {
        break missingId;
      }
      // Built before icon and the labels are looked up. With editable present but icon missing,
      // this holder is made and then dropped when the throw runs.
      EditableBinding binding_editable = EditableBinding.bind(editable);

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // The only cast of the root. A root that is not a CardView fails here with
      // ClassCastException after all four lookups passed.
      return new ListItem8Binding((CardView) rootView, binding_editable, icon, label1, label2);
    }
    // For example, "com.raltarex.leisure:id/icon" when icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
