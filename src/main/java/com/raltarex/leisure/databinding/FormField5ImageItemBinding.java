/*
 * Wraps one form_field_5_image_item view tree with typed references to its ConstraintLayout root
 * and three required children. Callers either call inflate, which builds the tree and passes it to
 * bind, or call bind on a tree they already have. Each field is set once and never changes.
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

public final class FormField5ImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout parentView;

  /**
   * Private, so only bind creates instances, and only after all three children were found.
   */
  private FormField5ImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteBtn, @NonNull ImageView imageView,
      @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.imageView = imageView;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormField5ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormField5ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout parameters. Attaching
    // happens through the addView call below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.form_field_5_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormField5ImageItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in declaration order, so the message names the first missing view: with
    // delete_btn and image_view both absent, it names delete_btn.
    missingId: {
      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.parent_view;
      // parent_view is a child ConstraintLayout found by id and is a different view from rootView,
      // even though both have the same type.
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups have succeeded.
      return new FormField5ImageItemBinding((ConstraintLayout) rootView, deleteBtn, imageView,
          parentView);
    }
    // getResourceName turns the int id left by the failed lookup into a name like
    // package:id/image_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
