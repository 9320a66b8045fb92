/*
 * Wraps the list_item_44 layout, whose root is a LinearLayoutCompat that also serves as
 * parentViewCard. bind finds, in a fixed order, an add card, its drawable, a gradient container,
 * an info image and two labels. Only after all of them are found does it cast the root and call
 * the private constructor. The first missing id in that order is reported through a
 * NullPointerException with its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.DefaultColored;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem44Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView addBtn;

  @NonNull
  public final ImageView addDrawable;

  /**
   * This is a separate child found by the gradient_view id, not the root, even though it has the
   * same type as the root.
   */
  @NonNull
  public final LinearLayoutCompat gradientView;

  @NonNull
  public final ImageView infoBtn;

  @NonNull
  public final SmallTitle label1;

  @NonNull
  public final DefaultColored label2;

  /**
   * The same object as rootView, exposed under this name.
   */
  @NonNull
  public final LinearLayoutCompat parentViewCard;

  /**
   * Called only from bind after every child lookup succeeded.
   */
  private ListItem44Binding(@NonNull LinearLayoutCompat rootView, @NonNull CardView addBtn,
      @NonNull ImageView addDrawable, @NonNull LinearLayoutCompat gradientView,
      @NonNull ImageView infoBtn, @NonNull SmallTitle label1, @NonNull DefaultColored label2,
      @NonNull LinearLayoutCompat parentViewCard) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addDrawable = addDrawable;
    this.gradientView = gradientView;
    this.infoBtn = infoBtn;
    this.label1 = label1;
    this.label2 = label2;
    this.parentViewCard = parentViewCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem44Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem44Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and then added to parent only when asked. In that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.list_item_44, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem44Binding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means the view for the current id was not found. The code after
    // the block then reports it.
    missingId: {
      id = R.id.add_btn;
      CardView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.add_drawable;
      ImageView addDrawable = ViewBindings.findChildViewById(rootView, id);
      if (addDrawable == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      LinearLayoutCompat gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.info_btn;
      ImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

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

      // The cast runs only after all six lookups, so a root of the wrong type fails with
      // ClassCastException only once every child is present.
      LinearLayoutCompat parentViewCard = (LinearLayoutCompat) rootView;

      return new ListItem44Binding((LinearLayoutCompat) rootView, addBtn, addDrawable, gradientView,
          infoBtn, label1, label2, parentViewCard);
    }
    // The message names the resource for the id that failed, for example info_btn if that lookup
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
