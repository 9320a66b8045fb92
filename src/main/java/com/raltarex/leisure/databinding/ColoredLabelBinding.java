/*
 * Wraps a colored_label view whose root is a CardView. There are no child lookups, so bind only
 * checks for null and casts the root.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.raltarex.leisure.R;

/**
 * Binding for colored_label, included in list_item_13. It has no looked-up children and exposes only its root.
 */
public final class ColoredLabelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ColoredLabelBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColoredLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColoredLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand. A null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.colored_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColoredLabelBinding bind(@NonNull View rootView) {
    // With no id lookups there is nothing else that would fail first, so a null root is reported
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView throws ClassCastException here.
    return new ColoredLabelBinding((CardView) rootView);
  }
}
