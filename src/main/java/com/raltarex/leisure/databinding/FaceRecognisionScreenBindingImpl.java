package com.raltarex.leisure.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding for face_recognision_screen. The layout has no bound views or variables, so this binds only its root.
 */
public class FaceRecognisionScreenBindingImpl extends PlainBindingImpl {
  /**
   * This subclass declares nothing beyond the constructor, so PlainBindingImpl supplies all
   * behaviour.
   */
  public FaceRecognisionScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
