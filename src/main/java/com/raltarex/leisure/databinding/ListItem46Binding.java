/*
 * Gives typed access to the views of the list_item_46 layout so callers reach them through fields
 * instead of repeated lookups. inflate builds the view tree, adds it to a parent if asked, and
 * hands the root to bind. bind looks up all thirteen named views in a fixed order. It either
 * builds the holder or throws, naming the first view it could not find. The editable field is
 * itself a holder, built by EditableBinding.bind on the included view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.DefaultNormal;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem46Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView amountBadge;

  @NonNull
  public final MaterialCardView cardParent;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final MaterialCardView cross;

  /**
   * Not a view but a nested holder over the included layout with ID editable; its views are
   * reached through that object.
   */
  @NonNull
  public final EditableBinding editable;

  @NonNull
  public final LinearLayoutCompat gradientView;

  @NonNull
  public final LinearLayoutCompat gradientView1;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SmallTitle label1;

  @NonNull
  public final DefaultNormal label2;

  @NonNull
  public final DefaultNormal label3;

  @NonNull
  public final DefaultNormal label4;

  /**
   * Found by ID among the root's descendants, so it is a card inside the root, never the root
   * itself.
   */
  @NonNull
  public final MaterialCardView parentView;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ListItem46Binding(@NonNull ConstraintLayout rootView, @NonNull CardView amountBadge,
      @NonNull MaterialCardView cardParent, @NonNull CardView cardView4,
      @NonNull MaterialCardView cross, @NonNull EditableBinding editable,
      @NonNull LinearLayoutCompat gradientView, @NonNull LinearLayoutCompat gradientView1,
      @NonNull ImageView image, @NonNull SmallTitle label1, @NonNull DefaultNormal label2,
      @NonNull DefaultNormal label3, @NonNull DefaultNormal label4,
      @NonNull MaterialCardView parentView) {
    this.rootView = rootView;
    this.amountBadge = amountBadge;
    this.cardParent = cardParent;
    this.cardView4 = cardView4;
    this.cross = cross;
    this.editable = editable;
    this.gradientView = gradientView;
    this.gradientView1 = gradientView1;
    this.image = image;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem46Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem46Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // given parent still supplies that root's layout parameters.
    View root = inflater.inflate(R.layout.list_item_46, parent, false);
    // Attaching by hand keeps the return value the item root. A true flag needs a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws with the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ListItem46Binding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup just tried, so after a break it names the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this labelled block to the throw below, and the return inside
    // runs only when all thirteen succeed. The order decides which ID is reported: if amount_badge
    // and card_parent exist but cardView4 does not, the break happens with id equal to
    // R.id.cardView4.
    missingId: {
      id = R.id.amount_badge;
      CardView amountBadge = ViewBindings.findChildViewById(rootView, id);
      if (amountBadge == null) {
        break missingId;
      }

      id = R.id.card_parent;
      MaterialCardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cross;
      MaterialCardView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.editable;
      // Fetched as a plain View because it is the root of an included layout; the nested holder is
      // built from it next.
      View editable = ViewBindings.findChildViewById(rootView, id);
      if (editable == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything EditableBinding.bind throws surfaces before
      // gradient_view and the later views are checked.
      EditableBinding binding_editable = EditableBinding.bind(editable);

      id = R.id.gradient_view;
      LinearLayoutCompat gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.gradient_view_1;
      LinearLayoutCompat gradientView1 = ViewBindings.findChildViewById(rootView, id);
      if (gradientView1 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label_1;
      SmallTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      DefaultNormal label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      DefaultNormal label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label_4;
      DefaultNormal label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.parent_view;
      MaterialCardView parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every lookup passed.
      return new ListItem46Binding((ConstraintLayout) rootView, amountBadge, cardParent, cardView4,
          cross, binding_editable, gradientView, gradientView1, image, label1, label2, label3,
          label4, parentView);
    }
    // Turns the numeric ID into a full name for the message, for example
    // "com.raltarex.leisure:id/label_3".
    String missingId = rootView.getResources().getResourceName(id);
    // No holder is returned on this path; the caller gets the exception with the full resource
    // name attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
