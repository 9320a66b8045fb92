/*
 * Wraps the list_item_39 layout in a typed holder. inflate creates the tree, and bind collects an
 * image, an input, a label and a spinner from it by id. bind also reuses the ConstraintLayout root
 * as parentView. A missing child ends binding with a NullPointerException naming that id, and
 * nothing partly built is returned.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.DefaultNormal;

public final class ListItem39Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final EditText input1;

  @NonNull
  public final DefaultNormal label1;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final Spinner spinner1;

  /**
   * Called only from bind, after each lookup succeeded, so every argument is non-null.
   */
  private ListItem39Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
      @NonNull EditText input1, @NonNull DefaultNormal label1,
      @NonNull ConstraintLayout parentView, @NonNull Spinner spinner1) {
    this.rootView = rootView;
    this.image1 = image1;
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
  public static ListItem39Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem39Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the view is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_39, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem39Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the code after this block with id still set to the view that
    // was not found.
    missingId: {
      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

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

      // The root cast runs between the label_1 and spinner_1 lookups. A root that is not a
      // ConstraintLayout throws ClassCastException before spinner_1 is ever checked.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.spinner_1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      return new ListItem39Binding((ConstraintLayout) rootView, image1, input1, label1, parentView,
          spinner1);
    }
    // The id left over from the failed step becomes its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
