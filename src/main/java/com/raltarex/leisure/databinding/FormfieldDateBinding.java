/*
 * Binds the formfield_date tree, exposing its LinearLayout root and its one required
 * LabelInputLayout, date. inflate builds the tree and bind checks and wraps it.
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

public final class FormfieldDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelInputLayout date;

  /**
   * Reached only from bind, once date has been found.
   */
  private FormfieldDateBinding(@NonNull LinearLayout rootView, @NonNull LabelInputLayout date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormfieldDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormfieldDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means attaching happens only through the addView below. A true flag with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.formfield_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormfieldDateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // With a single required child, this block either returns a binding or exits with id still
    // equal to R.id.date.
    missingId: {
      id = R.id.date;
      LabelInputLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other type throws ClassCastException.
      return new FormfieldDateBinding((LinearLayout) rootView, date);
    }
    // The message names date by its full resource name, the only view this binding can report
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
