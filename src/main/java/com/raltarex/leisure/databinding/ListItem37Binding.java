/*
 * Binds list_item_37: a ConstraintLayout root containing an EditText, a DefaultNormal label and a
 * Spinner, with the root also held as parentView. bind checks input_1, label_1 and spinner_1 in
 * that order, and the exception names whichever is absent first. The Spinner gets no adapter here,
 * so its entries come from the layout or from the caller after binding.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.DefaultNormal;

public final class ListItem37Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText input1;

  @NonNull
  public final DefaultNormal label1;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final Spinner spinner1;

  private ListItem37Binding(@NonNull ConstraintLayout rootView, @NonNull EditText input1,
      @NonNull DefaultNormal label1, @NonNull ConstraintLayout parentView,
      @NonNull Spinner spinner1) {
    this.rootView = rootView;
    this.input1 = input1;
    this.label1 = label1;
    this.parentView = parentView;
    this.spinner1 = spinner1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem37Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem37Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, addView needs it to be
    // non-null.
    View root = inflater.inflate(R.layout.list_item_37, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem37Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of checks picks the reported id. For example, with label_1 and spinner_1 both
    // absent, the block is left at label_1, and the root cast and spinner_1 lookup never run.
    missingId: {
      id = R.id.input_1;
      EditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.label_1;
      DefaultNormal label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // The root is cast before spinner_1 is searched. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even when spinner_1 is missing.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.spinner_1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. parentView and the root argument are the
      // same object.
      return new ListItem37Binding((ConstraintLayout) rootView, input1, label1, parentView,
          spinner1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
