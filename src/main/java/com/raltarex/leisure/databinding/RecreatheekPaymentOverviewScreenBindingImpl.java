package com.raltarex.leisure.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding for recreatheek_payment_overview_screen. The layout has no bound views or variables, so this binds only its root.
 */
public class RecreatheekPaymentOverviewScreenBindingImpl extends PlainBindingImpl {
  /**
   * Only forwards to PlainBindingImpl, which clears the root tag and reports no variables or
   * pending bindings.
   */
  public RecreatheekPaymentOverviewScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
