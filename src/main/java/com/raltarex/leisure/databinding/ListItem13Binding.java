/*
 * Gives typed access to the list_item_13 layout: a CardView containing an image, a gradient image
 * and its LinearLayoutCompat, three text views of different custom types, a LinearLayout and an
 * embedded colored_label subtree. bind walks eight ids in a fixed order, wrapping the
 * colored_label view in its own ColoredLabelBinding before continuing. The first lookup that
 * returns null stops the walk and becomes a NullPointerException naming that id, so a constructed
 * binding means every lookup succeeded.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.DefaultNormal;
import com.raltarex.leisure.view.textview.MediumTitle;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem13Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Nested binding built from the view with id colored_label, not a View itself.
   */
  @NonNull
  public final ColoredLabelBinding coloredLabel;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final LinearLayoutCompat gradientView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MediumTitle label1;

  @NonNull
  public final SmallTitle label2;

  @NonNull
  public final DefaultNormal label3;

  @NonNull
  public final LinearLayout labelParentView;

  /**
   * The root CardView under a second name; it refers to the same object as rootView and getRoot.
   */
  @NonNull
  public final CardView parentViewCard;

  private ListItem13Binding(@NonNull CardView rootView, @NonNull ColoredLabelBinding coloredLabel,
      @NonNull ImageView gradient, @NonNull LinearLayoutCompat gradientView,
      @NonNull ImageView image, @NonNull MediumTitle label1, @NonNull SmallTitle label2,
      @NonNull DefaultNormal label3, @NonNull LinearLayout labelParentView,
      @NonNull CardView parentViewCard) {
    this.rootView = rootView;
    this.coloredLabel = coloredLabel;
    this.gradient = gradient;
    this.gradientView = gradientView;
    this.image = image;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.labelParentView = labelParentView;
    this.parentViewCard = parentViewCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem13Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_13, parent, false);
    if (attachToParent) {
      // Done after inflating with attachToRoot false so that the inflated root, not the parent,
      // reaches bind; parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem13Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // colored_label is checked first, so if it is absent the message names it even when later
      // views are missing too.
      id = R.id.colored_label;
      View coloredLabel = ViewBindings.findChildViewById(rootView, id);
      if (coloredLabel == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside ColoredLabelBinding.bind surfaces
      // before a missing gradient or image would be reported.
      ColoredLabelBinding binding_coloredLabel = ColoredLabelBinding.bind(coloredLabel);

      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      LinearLayoutCompat gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label_1;
      MediumTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      SmallTitle label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      DefaultNormal label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label_parent_view;
      LinearLayout labelParentView = ViewBindings.findChildViewById(rootView, id);
      if (labelParentView == null) {
        break missingId;
      }

      // Not looked up by id: the root is reused, and the cast fails with ClassCastException if the
      // layout root is not a CardView.
      CardView parentViewCard = (CardView) rootView;

      // All eight lookups have passed by here; argument order must match the constructor's
      // parameter order, since several share a type, such as the two ImageViews.
      return new ListItem13Binding((CardView) rootView, binding_coloredLabel, gradient, gradientView,
          image, label1, label2, label3, labelParentView, parentViewCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
