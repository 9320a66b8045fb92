/*
 * Binds list_item_34, whose CardView root holds a LinearLayoutCompat, a SmallTitle label and a
 * RecyclerView. inflate creates the tree and passes it to bind. bind finds gradient_view, label_1
 * and recyclerview in that order and fails on the first absent one. parentViewCard is the root
 * card itself rather than a child, so only three ids are ever checked.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem34Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat gradientView;

  @NonNull
  public final SmallTitle label1;

  /**
   * This is the same object as the one getRoot returns, not a separate card found by id.
   */
  @NonNull
  public final CardView parentViewCard;

  @NonNull
  public final RecyclerView recyclerview;

  private ListItem34Binding(@NonNull CardView rootView, @NonNull LinearLayoutCompat gradientView,
      @NonNull SmallTitle label1, @NonNull CardView parentViewCard,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.label1 = label1;
    this.parentViewCard = parentViewCard;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem34Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem34Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that addView below is the only attach step. It needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_34, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem34Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of checks picks the reported id. For example, with label_1 and recyclerview both
    // absent, the block is left at label_1 and the message names it.
    missingId: {
      id = R.id.gradient_view;
      LinearLayoutCompat gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.label_1;
      SmallTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // The root is cast here between two lookups. If the root is not a CardView,
      // ClassCastException is thrown even when recyclerview is missing.
      CardView parentViewCard = (CardView) rootView;

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Both the root argument and parentViewCard come from the same rootView, so they refer to
      // one CardView.
      return new ListItem34Binding((CardView) rootView, gradientView, label1, parentViewCard,
          recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
