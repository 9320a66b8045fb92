/*
 * Wraps a header_7 view whose root is a ConstraintLayout and exposes only that root. bind checks
 * for null and casts, and both inflate overloads end in bind.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raltarex.leisure.R;

/**
 * Binding for header_7, a header with no views of its own.
 */
public final class Header7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private Header7Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Header7Binding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Header7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand. A null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.header_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Header7Binding bind(@NonNull View rootView) {
    // There are no child lookups, so this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new Header7Binding((ConstraintLayout) rootView);
  }
}
