/*
 * Binds the formitem tree of formfield_select: a LinearLayout root holding one required
 * LabelInputLayout with the id field. inflate produces the tree and bind verifies and wraps it.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.edittext.LabelInputLayout;

public final class FormfieldSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelInputLayout field;

  /**
   * Private, so a binding exists only once bind has found field.
   */
  private FormfieldSelectBinding(@NonNull LinearLayout rootView, @NonNull LabelInputLayout field) {
    this.rootView = rootView;
    this.field = field;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormfieldSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormfieldSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. attachToParent is honoured by addView below, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.formfield_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormfieldSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The id name field is also used in formfield_text. Since the search stays under this
    // rootView, the two layouts do not clash.
    missingId: {
      id = R.id.field;
      LabelInputLayout field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FormfieldSelectBinding((LinearLayout) rootView, field);
    }
    // Reports field by full resource name when it is absent from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
