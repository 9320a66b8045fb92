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
 * Binding for editable, included in formitem_3, list_item_8 and list_item_46. It has no looked-up children and exposes only its root.
 */
public final class EditableBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private EditableBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EditableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params, so its layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.editable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditableBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this gives Java callers passing null an exception named
    // rootView instead of a failing cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayoutCompat throws ClassCastException here.
    return new EditableBinding((LinearLayoutCompat) rootView);
  }
}
