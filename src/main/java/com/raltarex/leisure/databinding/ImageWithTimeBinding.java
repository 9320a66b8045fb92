package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.raltarex.leisure.R;

/**
 * Binding for image_with_time, included as label_2 in list_item_15 and list_item_16. It has no looked-up children and exposes only its root.
 */
public final class ImageWithTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ImageWithTimeBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageWithTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are ignored, because no layout params are
    // created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageWithTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.image_with_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageWithTimeBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null from Java callers fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayoutCompat throws ClassCastException here.
    return new ImageWithTimeBinding((LinearLayoutCompat) rootView);
  }
}
