/*
 * Wraps the list_item_17 layout, whose root is a RelativeLayout, exposing a DefaultNormal text
 * view and two ImageViews with ids radiobutton and selected_img. inflate creates the tree and
 * passes its root to bind. bind requires all three ids to be present and throws a
 * NullPointerException naming the first one missing.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.DefaultNormal;

public final class ListItem17Binding implements ViewBinding {
  /**
   * Root held privately and returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultNormal label1;

  @NonNull
  public final ImageView radiobutton;

  @NonNull
  public final ImageView selectedImg;

  private ListItem17Binding(@NonNull RelativeLayout rootView, @NonNull DefaultNormal label1,
      @NonNull ImageView radiobutton, @NonNull ImageView selectedImg) {
    this.rootView = rootView;
    this.label1 = label1;
    this.radiobutton = radiobutton;
    this.selectedImg = selectedImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem17Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem17Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the return value even when
    // parent is given.
    View root = inflater.inflate(R.layout.list_item_17, parent, false);
    if (attachToParent) {
      // parent must not be null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem17Binding bind(@NonNull android.view.View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is label_1, radiobutton, selected_img; a layout missing only selected_img
    // passes the first two and reports selected_img.
    missingId: {
      id = R.id.label_1;
      DefaultNormal label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.radiobutton;
      ImageView radiobutton = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton == null) {
        break missingId;
      }

      id = R.id.selected_img;
      ImageView selectedImg = ViewBindings.findChildViewById(rootView, id);
      if (selectedImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ListItem17Binding((RelativeLayout) rootView, label1, radiobutton, selectedImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
