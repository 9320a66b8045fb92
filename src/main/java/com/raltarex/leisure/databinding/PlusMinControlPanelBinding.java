/*
 * Builds the binding for the plus_min_control_panel layout, by inflating it or wrapping an
 * inflated view, and holds its LinearLayoutCompat root with the amount text and the minus and plus
 * controls. All three are TextViews, looked up by bind in a fixed order; a binding is made only
 * when all three exist, so callers can use the fields without null checks.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;

/**
 * Binding for plus_min_control_panel, included as editable in list_item_9 and as control_panel in
 * bread_service_product_item: the minus button, the amount and the plus button.
 */
public final class PlusMinControlPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView minBtn;

  @NonNull
  public final TextView plusBtn;

  private PlusMinControlPanelBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView amount, @NonNull TextView minBtn, @NonNull TextView plusBtn) {
    this.rootView = rootView;
    this.amount = amount;
    this.minBtn = minBtn;
    this.plusBtn = plusBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusMinControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusMinControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only lends layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.plus_min_control_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusMinControlPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is amount, min_btn, plus_btn: when amount and plus_btn are both absent the
      // exception names amount.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.min_btn;
      TextView minBtn = ViewBindings.findChildViewById(rootView, id);
      if (minBtn == null) {
        break missingId;
      }

      id = R.id.plus_btn;
      TextView plusBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn == null) {
        break missingId;
      }

      // The root itself must be a LinearLayoutCompat, or the cast throws.
      return new PlusMinControlPanelBinding((LinearLayoutCompat) rootView, amount, minBtn, plusBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
