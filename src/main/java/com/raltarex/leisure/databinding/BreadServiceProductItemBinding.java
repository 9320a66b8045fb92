/*
 * Wraps one inflated bread_service_product_item card and holds typed references to its name and
 * price labels and to the binding of its nested plus/minus control panel. Callers either inflate,
 * which always ends in bind, or bind a view they already have. bind looks up each child by id in a
 * fixed order and throws on the first one that is missing, so every binding it returns holds
 * non-null children.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import com.raltarex.leisure.R;

/**
 * Binding for bread_service_product_item, one product in the bread-order product grid.
 */
public final class BreadServiceProductItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the binding of the included panel, not a view; its root is the view found under
   * control_panel, and PlusMinControlPanelBinding.bind does its own lookups on that view.
   */
  @NonNull
  public final PlusMinControlPanelBinding controlPanel;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productName;

  private BreadServiceProductItemBinding(@NonNull MaterialCardView rootView, @NonNull PlusMinControlPanelBinding controlPanel, @NonNull TextView price, @NonNull TextView productName) {
    this.rootView = rootView;
    this.controlPanel = controlPanel;
    this.price = price;
    this.productName = productName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BreadServiceProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied to the card's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreadServiceProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and is added by hand afterwards. If attachToParent is
    // true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bread_service_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreadServiceProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id holding the id it was looking for. For example, if price is
    // absent, id is R.id.price and the message names that resource.
    missingId: {
      id = R.id.control_panel;
      View controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }
      // The panel is bound before price is looked up. A panel missing its own views throws from
      // this call, even if price or product_name would also be missing.
      PlusMinControlPanelBinding binding_controlPanel = PlusMinControlPanelBinding.bind(controlPanel);

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new BreadServiceProductItemBinding((MaterialCardView) rootView, binding_controlPanel, price, productName);
    }
    // getResourceName turns the int id into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
