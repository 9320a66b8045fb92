package com.raltarex.leisure.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding for qr_scan_dialog. The layout has no bound views or variables, so this binds only its root.
 */
public class QrScanDialogBindingImpl extends PlainBindingImpl {
  /**
   * Forwards to PlainBindingImpl, which tags the root and reports no variables.
   */
  public QrScanDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
