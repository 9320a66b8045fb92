package com.raltarex.leisure.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding for packing_list_item. The layout has no bound views or variables, so this binds only its root.
 */
public class PackingListItemBindingImpl extends PlainBindingImpl {
  /**
   * Only forwards to PlainBindingImpl, which does all of the setup.
   */
  public PackingListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
