/*
 * Binds list_item_32, a ConstraintLayout root with one MediumTitle label. With only one child to
 * look up, bind needs no labelled block and throws at once when label_1 is absent. parentView is
 * the root itself, so an instance holds two references to the same ConstraintLayout plus the
 * label.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.MediumTitle;

public final class ListItem32Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumTitle label1;

  /**
   * This is the same object that getRoot returns. It is taken from the root rather than looked up,
   * so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private ListItem32Binding(@NonNull ConstraintLayout rootView, @NonNull MediumTitle label1,
      @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.label1 = label1;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem32Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_32, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem32Binding bind(@NonNull View rootView) {
    int id;
    id = R.id.label_1;
    MediumTitle label1 = ViewBindings.findChildViewById(rootView, id);
    if (label1 == null) {
      // label_1 is the only id this bind can report as missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // parentView and the constructor's first argument are the same cast of rootView. A root that
    // is not a ConstraintLayout throws ClassCastException before the object is built.
    ConstraintLayout parentView = (ConstraintLayout) rootView;
    return new ListItem32Binding((ConstraintLayout) rootView, label1, parentView);
  }
}
