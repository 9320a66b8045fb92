/*
 * Wraps the formitem_1 tree, whose root is itself a LabelInputLayout, so bind does no child
 * lookups and only checks and casts the root.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.edittext.LabelInputLayout;

public final class Formitem1Binding implements ViewBinding {
  @NonNull
  private final LabelInputLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the one view for both arguments.
   */
  @NonNull
  public final LabelInputLayout input;

  private Formitem1Binding(@NonNull LabelInputLayout rootView, @NonNull LabelInputLayout input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public LabelInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Formitem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Formitem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView below attaches the tree, which requires a non-null parent.
    View root = inflater.inflate(R.layout.formitem_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Formitem1Binding bind(@NonNull View rootView) {
    // With no lookups to catch a null, this explicit check reports the parameter name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LabelInputLayout.
    LabelInputLayout input = (LabelInputLayout) rootView;
    return new Formitem1Binding(input, input);
  }
}
