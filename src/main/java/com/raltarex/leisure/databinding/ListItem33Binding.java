/*
 * Binds list_item_33, a ConstraintLayout root holding one EditText with id searchbar. bind
 * performs the single lookup inline and throws a NullPointerException naming searchbar if it is
 * absent. No text listeners are attached here.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;

public final class ListItem33Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText searchbar;

  private ListItem33Binding(@NonNull ConstraintLayout rootView, @NonNull EditText searchbar) {
    this.rootView = rootView;
    this.searchbar = searchbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem33Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attachment happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_33, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem33Binding bind(@NonNull View rootView) {
    int id;
    id = R.id.searchbar;
    EditText searchbar = ViewBindings.findChildViewById(rootView, id);
    if (searchbar == null) {
      // The message carries the resource name of searchbar, the only id this bind checks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only when searchbar was found. The root must be a ConstraintLayout or this cast
    // throws.
    return new ListItem33Binding((ConstraintLayout) rootView, searchbar);
  }
}
