/*
 * Binds list_item_36: a ConstraintLayout root holding a DefaultNormal label and an EditText, with
 * the root exposed again as parentView. bind looks up label_1, then preview_1, and throws for the
 * first one missing. The root is reused rather than searched, so only two ids can ever appear in
 * the exception.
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
import com.raltarex.leisure.view.textview.DefaultNormal;

public final class ListItem36Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultNormal label1;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final EditText preview1;

  private ListItem36Binding(@NonNull ConstraintLayout rootView, @NonNull DefaultNormal label1,
      @NonNull ConstraintLayout parentView, @NonNull EditText preview1) {
    this.rootView = rootView;
    this.label1 = label1;
    this.parentView = parentView;
    this.preview1 = preview1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem36Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem36Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The addView below attaches the tree and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_36, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem36Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // label_1 is checked first. If both label_1 and preview_1 are absent, the exception names
    // label_1.
    missingId: {
      id = R.id.label_1;
      DefaultNormal label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // The cast happens before the preview_1 lookup. With label_1 present, a wrong root type
      // throws ClassCastException even if preview_1 is also missing.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.preview_1;
      EditText preview1 = ViewBindings.findChildViewById(rootView, id);
      if (preview1 == null) {
        break missingId;
      }

      // parentView and the root argument are the same ConstraintLayout.
      return new ListItem36Binding((ConstraintLayout) rootView, label1, parentView, preview1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
