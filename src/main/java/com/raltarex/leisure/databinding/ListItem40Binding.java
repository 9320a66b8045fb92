/*
 * Wraps the list_item_40 layout, whose ConstraintLayout root doubles as parentView and holds one
 * required switch. inflate builds the tree and bind collects the switch and returns the binding.
 * If the switch id is absent, bind throws a NullPointerException naming it.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;

public final class ListItem40Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final SwitchCompat switch1;

  private ListItem40Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentView, @NonNull SwitchCompat switch1) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.switch1 = switch1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem40Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below. attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.list_item_40, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem40Binding bind(@NonNull View rootView) {
    // This cast runs before the switch lookup, so a root of the wrong type fails with
    // ClassCastException before the missing-id check.
    ConstraintLayout parentView = (ConstraintLayout) rootView;

    // With only one required child, a plain if check does the job that the labeled block does in
    // the other bindings.
    int id = R.id.switch_1;
    SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
    if (switch1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ListItem40Binding((ConstraintLayout) rootView, parentView, switch1);
  }
}
