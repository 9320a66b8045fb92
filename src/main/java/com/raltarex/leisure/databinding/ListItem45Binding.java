/*
 * Wraps the list_item_45 layout under a ConstraintLayout root. bind finds eight required children
 * by id: a gradient container, an icon and an image, three text labels, a LinearLayout holding
 * labels, and a MaterialCardView. Unlike the bindings that reuse their root, parentViewCard here
 * is a separate child card, so getRoot and parentViewCard return different views. inflate builds
 * the tree and delegates to bind. The first absent id in lookup order causes a
 * NullPointerException that names it.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.DefaultNormal;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem45Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat gradientView;

  /**
   * Found under the id icon_3.
   */
  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SmallTitle label1;

  @NonNull
  public final DefaultNormal label2;

  @NonNull
  public final DefaultNormal label3;

  /**
   * A plain LinearLayout found by the label_parent_view id, separate from the LinearLayoutCompat
   * held in gradientView.
   */
  @NonNull
  public final LinearLayout labelParentView;

  /**
   * Found by id beneath the root. It must exist as a child, unlike parentView in bindings that
   * alias their root.
   */
  @NonNull
  public final MaterialCardView parentViewCard;

  /**
   * Reached only from bind once all eight lookups returned non-null views.
   */
  private ListItem45Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat gradientView, @NonNull ImageView icon3,
      @NonNull ImageView image, @NonNull SmallTitle label1, @NonNull DefaultNormal label2,
      @NonNull DefaultNormal label3, @NonNull LinearLayout labelParentView,
      @NonNull MaterialCardView parentViewCard) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.icon3 = icon3;
    this.image = image;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.labelParentView = labelParentView;
    this.parentViewCard = parentViewCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem45Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem45Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is manual. Passing attachToParent as true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_45, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem45Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the id of the view that was not found.
    missingId: {
      id = R.id.gradient_view;
      LinearLayoutCompat gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.icon_3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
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

      // A view with this id must be a LinearLayout. A view of another class under this id would
      // fail on assignment rather than return null.
      id = R.id.label_parent_view;
      LinearLayout labelParentView = ViewBindings.findChildViewById(rootView, id);
      if (labelParentView == null) {
        break missingId;
      }

      // This is the last lookup, so a missing card is reported only when every earlier child
      // exists.
      id = R.id.parent_view_card;
      MaterialCardView parentViewCard = ViewBindings.findChildViewById(rootView, id);
      if (parentViewCard == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children have been found.
      return new ListItem45Binding((ConstraintLayout) rootView, gradientView, icon3, image, label1,
          label2, label3, labelParentView, parentViewCard);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
