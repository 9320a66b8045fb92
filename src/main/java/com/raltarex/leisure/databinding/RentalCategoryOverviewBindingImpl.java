package com.raltarex.leisure.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding for rental_category_overview. The layout has no bound views or variables, so this binds only its root.
 */
public class RentalCategoryOverviewBindingImpl extends PlainBindingImpl {
  /**
   * Forwards only; PlainBindingImpl tags the root and reports no variables or pending work.
   */
  public RentalCategoryOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
