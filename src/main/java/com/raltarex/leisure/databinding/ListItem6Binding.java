/*
 * Gives typed access to the list_item_6 layout, a CardView root holding two views and an included
 * layout. bind finds label_1, label_2 and label_3 in that order and wraps label_3 in an
 * AmountCircleBinding. It uses the root as parentViewCard, and a missing view throws with its
 * resource name.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.DefaultColored;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem6Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SmallTitle label1;

  @NonNull
  public final DefaultColored label2;

  /**
   * Despite the label name, a nested holder for the included layout with ID label_3, not a single
   * view.
   */
  @NonNull
  public final AmountCircleBinding label3;

  @NonNull
  public final CardView parentViewCard;

  private ListItem6Binding(@NonNull CardView rootView, @NonNull SmallTitle label1,
      @NonNull DefaultColored label2, @NonNull AmountCircleBinding label3,
      @NonNull CardView parentViewCard) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.parentViewCard = parentViewCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, sets the root's layout parameters, and false keeps the return value
    // the item root.
    View root = inflater.inflate(R.layout.list_item_6, parent, false);
    // Needs a non-null parent when true; the attach happens before bind checks any view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem6Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null breaks out with id naming it. With label_1
    // present and label_2 missing, the report names label_2 and label_3 is never looked up.
    missingId: {
      id = R.id.label_1;
      SmallTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      DefaultColored label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      // Fetched as a plain View since only the included layout's root is needed to bind it.
      View label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }
      // Built only after label_3 is confirmed non-null.
      AmountCircleBinding binding_label3 = AmountCircleBinding.bind(label3);

      // The root itself, cast because the lookup helper searches only descendants; any other root
      // type throws ClassCastException.
      CardView parentViewCard = (CardView) rootView;

      return new ListItem6Binding((CardView) rootView, label1, label2, binding_label3,
          parentViewCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
