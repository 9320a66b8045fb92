/*
 * Binds the list_item_16 layout, a ConstraintLayout with two ImageViews, a SmallTitle and two
 * embedded subtrees, to typed fields. bind looks up five ids in order and turns the label_2 and
 * label_3 views into an ImageWithTimeBinding and a ListItem41Binding. It throws a
 * NullPointerException naming the first id not found.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem16Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final SmallTitle label1;

  /**
   * Nested binding made from the view with id label_2.
   */
  @NonNull
  public final ImageWithTimeBinding label2;

  /**
   * Nested ListItem41Binding made from the view with id label_3, so this item embeds the views
   * that class binds.
   */
  @NonNull
  public final ListItem41Binding label3;

  private ListItem16Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull SmallTitle label1, @NonNull ImageWithTimeBinding label2,
      @NonNull ListItem41Binding label3) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; adding to it happens in the next step.
    View root = inflater.inflate(R.layout.list_item_16, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem16Binding bind(@NonNull View rootView) {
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
      // The nested bind runs as soon as its view is found, before label_3 is looked up.
      ImageWithTimeBinding binding_label2 = ImageWithTimeBinding.bind(label2);

      id = R.id.label_3;
      View label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }
      // If label_3 is absent, the label_2 nested binding already built is dropped and the
      // exception names label_3.
      ListItem41Binding binding_label3 = ListItem41Binding.bind(label3);

      return new ListItem16Binding((ConstraintLayout) rootView, icon1, icon2, label1,
          binding_label2, binding_label3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
