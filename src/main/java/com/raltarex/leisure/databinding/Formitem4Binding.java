/*
 * Binds formitem_4: a LinearLayoutCompat root with an ImageView, checkbox, and a DefaultNormal
 * label, both required. inflate builds the tree and bind looks up both children, in order, before
 * creating the binding.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.DefaultNormal;

public final class Formitem4Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as a plain ImageView, so this reference offers no checked state of its own.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final DefaultNormal label1;

  /**
   * Private, so callers get instances only through bind or inflate.
   */
  private Formitem4Binding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView checkbox,
      @NonNull DefaultNormal label1) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.label1 = label1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Formitem4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Formitem4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attachToParent is honoured by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.formitem_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Formitem4Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // checkbox is checked before label_1, so a layout missing both reports checkbox.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.label_1;
      // A view with the id label_1 that is not a DefaultNormal throws ClassCastException instead
      // of the missing-view message.
      DefaultNormal label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // The cast fails unless the root is a LinearLayoutCompat.
      return new Formitem4Binding((LinearLayoutCompat) rootView, checkbox, label1);
    }
    // Builds the message from the resource name of whichever id was being looked up when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
