/*
 * Gives typed access to the views of the list_item_47 layout, among them a RecyclerView in
 * contentList. inflate creates the tree and passes its root to bind. bind finds six views by ID in
 * order and throws on the first one missing. parentView is not looked up: it is the root itself,
 * so it and getRoot return the same object.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem47Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout btn;

  @NonNull
  public final CardView cardParent;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final SmallTitle label1;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  /**
   * Same object as rootView, exposed under this name as well.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private ListItem47Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ConstraintLayout btn, @NonNull CardView cardParent,
      @NonNull RecyclerView contentList, @NonNull SmallTitle label1,
      @NonNull LinearLayoutCompat linearLayout, @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btn = btn;
    this.cardParent = cardParent;
    this.contentList = contentList;
    this.label1 = label1;
    this.linearLayout = linearLayout;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem47Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem47Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout parameters here; attaching is done below
    // so the item root is what gets bound.
    View root = inflater.inflate(R.layout.list_item_47, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem47Binding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return to the throw, with id naming that lookup. For
    // example, a layout without linear_layout stops after five successful lookups with id equal to
    // R.id.linear_layout.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btn;
      ConstraintLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.card_parent;
      CardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.content_list;
      // bind only finds the RecyclerView and sets no adapter on it, so filling the list is left to
      // the caller.
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.label_1;
      SmallTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById searches only below the root and would
      // never return the root itself.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      // Both casts need the layout's root to be a ConstraintLayout, else ClassCastException.
      return new ListItem47Binding((ConstraintLayout) rootView, arrow, btn, cardParent, contentList,
          label1, linearLayout, parentView);
    }
    // The message names the missing view, for example "com.raltarex.leisure:id/content_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
