/*
 * Wraps the list_item_41 layout. bind finds an icon and a label under a ConstraintLayout root, and
 * this is the only binding shown that exposes no parentView field. inflate creates the view tree
 * and passes it to bind. A missing child stops binding with a NullPointerException that names its
 * id.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.DefaultNormal;

public final class ListItem41Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final DefaultNormal label;

  private ListItem41Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull DefaultNormal label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem41Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree. Callers add the root to a container themselves if they need to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_41, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem41Binding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the label, so if both are missing, the error names icon.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      DefaultNormal label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only on success, so a root that is not a ConstraintLayout surfaces as
      // ClassCastException after both lookups pass.
      return new ListItem41Binding((ConstraintLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
