package com.raltarex.leisure.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding for bread_service_history_detail_screen. The layout has no bound views or variables, so this binds only its root.
 */
public class BreadServiceHistoryDetailScreenBindingImpl extends PlainBindingImpl {
  /**
   * All setup is left to PlainBindingImpl, and bindingComponent here may be null.
   */
  public BreadServiceHistoryDetailScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
