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
 * Binding for amount_circle, included as label_3 in list_item_3 and list_item_6. It has no looked-up children and exposes only its root.
 */
public final class AmountCircleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds only the root, because the layout exposes no children.
   */
  private AmountCircleBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.amount_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No children are looked up, so any CardView root binds.
   */
  @NonNull
  public static AmountCircleBinding bind(@NonNull View rootView) {
    // A null root fails at once, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView throws ClassCastException here.
    return new AmountCircleBinding((CardView) rootView);
  }
}
