/*
 * Collects the views of the list_item_15 layout: a ConstraintLayout root with two ImageViews, a
 * SmallTitle, a RecyclerView and an embedded subtree held as an ImageWithTimeBinding. inflate
 * produces the tree and hands it to bind. bind resolves five ids in order, wraps the label_2 view
 * in its nested binding and reuses the root as parentView, throwing a NullPointerException for the
 * first id it cannot find.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem15Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final SmallTitle label1;

  /**
   * A nested ImageWithTimeBinding built from the view with id label_2, not a View.
   */
  @NonNull
  public final ImageWithTimeBinding label2;

  /**
   * The same object as rootView, taken from the root instead of looked up.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final RecyclerView recyclerview;

  private ListItem15Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull SmallTitle label1, @NonNull ImageWithTimeBinding label2,
      @NonNull ConstraintLayout parentView, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.label1 = label1;
    this.label2 = label2;
    this.parentView = parentView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_15, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem15Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon_1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.label_1;
      SmallTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      View label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }
      // Built before the RecyclerView is checked, so with label_2 present but recyclerview absent
      // the nested binding is created and then discarded when the throw happens.
      ImageWithTimeBinding binding_label2 = ImageWithTimeBinding.bind(label2);

      // Set between lookups; it has no effect on which id is reported, since id is only changed by
      // lookups.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new ListItem15Binding((ConstraintLayout) rootView, icon1, icon2, label1, binding_label2,
          parentView, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
