/*
 * Binds formitem_3, whose one required child is itself wrapped by EditableBinding, so this binding
 * holds a nested binding rather than a raw view. bind finds that child and delegates to
 * EditableBinding.bind before wrapping the root.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;

public final class Formitem3Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding built by EditableBinding.bind from the view with the id editable.
   */
  @NonNull
  public final EditableBinding editable;

  private Formitem3Binding(@NonNull LinearLayoutCompat rootView, @NonNull EditableBinding editable) {
    this.rootView = rootView;
    this.editable = editable;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Formitem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Formitem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As elsewhere, attaching is done by addView below, never by the inflater, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.formitem_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Formitem3Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.editable;
      // Fetched as a plain View, because its concrete type is checked by EditableBinding, not
      // here.
      View editable = ViewBindings.findChildViewById(rootView, id);
      if (editable == null) {
        break missingId;
      }

      // Runs only once the view exists. Any exception thrown by EditableBinding.bind passes out of
      // this method unchanged, because nothing here catches it.
      EditableBinding binding_editable = EditableBinding.bind(editable);

      // Requires a LinearLayoutCompat root, or the cast throws.
      return new Formitem3Binding((LinearLayoutCompat) rootView, binding_editable);
    }
    // Reached only when the editable view itself is absent, not when the nested bind fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
