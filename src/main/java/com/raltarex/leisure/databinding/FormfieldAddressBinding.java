/*
 * Binds the formfield_address tree, exposing its LinearLayout root and four LabelInputLayout
 * children for the address parts. inflate produces the tree and hands it to bind, and bind can
 * also wrap a tree inflated elsewhere. bind checks every child before any object exists.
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

public final class FormfieldAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelInputLayout country;

  @NonNull
  public final LabelInputLayout houseNo;

  @NonNull
  public final LabelInputLayout place;

  @NonNull
  public final LabelInputLayout street;

  /**
   * Private: every instance comes from bind, so none of the four fields can be null.
   */
  private FormfieldAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LabelInputLayout country, @NonNull LabelInputLayout houseNo,
      @NonNull LabelInputLayout place, @NonNull LabelInputLayout street) {
    this.rootView = rootView;
    this.country = country;
    this.houseNo = houseNo;
    this.place = place;
    this.street = street;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormfieldAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormfieldAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the parent's layout parameters without attaching the tree
    // twice. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.formfield_address, parent, false);
    // With attachToParent true, parent is required, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormfieldAddressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checks run country, house_no, place, street. A layout lacking both place and street reports
    // place.
    missingId: {
      id = R.id.country;
      LabelInputLayout country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.house_no;
      LabelInputLayout houseNo = ViewBindings.findChildViewById(rootView, id);
      if (houseNo == null) {
        break missingId;
      }

      id = R.id.place;
      LabelInputLayout place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.street;
      LabelInputLayout street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even when all four
      // children exist.
      return new FormfieldAddressBinding((LinearLayout) rootView, country, houseNo, place, street);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
