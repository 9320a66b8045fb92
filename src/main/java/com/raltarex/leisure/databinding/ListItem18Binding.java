/*
 * Exposes the list_item_18 layout, a ConstraintLayout with a DefaultNormal text view and an
 * ImageView with id radiobutton, as typed fields. Both inflate paths end in bind, which returns a
 * binding only when label_1 and radiobutton are both found and otherwise throws naming the first
 * missing one.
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
import com.raltarex.leisure.view.textview.DefaultNormal;

public final class ListItem18Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultNormal label1;

  @NonNull
  public final ImageView radiobutton;

  private ListItem18Binding(@NonNull ConstraintLayout rootView, @NonNull DefaultNormal label1,
      @NonNull ImageView radiobutton) {
    this.rootView = rootView;
    this.label1 = label1;
    this.radiobutton = radiobutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem18Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem18Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the root itself.
    View root = inflater.inflate(R.layout.list_item_18, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem18Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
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

      // Both lookups succeeded; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ListItem18Binding((ConstraintLayout) rootView, label1, radiobutton);
    }
    // id holds label_1 or radiobutton here, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
