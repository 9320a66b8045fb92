/*
 * Wraps the list_item_38 layout in a typed holder. inflate builds the view tree from that resource
 * and passes it to bind. bind finds each required child by id, casts the root, and calls the
 * private constructor once every lookup has succeeded. The fields are final and set only in that
 * constructor, so a finished binding always holds every child and the root. If any child is
 * absent, bind throws a NullPointerException that names the first missing id in lookup order.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;

public final class ListItem38Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView background;

  @NonNull
  public final CardView blue;

  @NonNull
  public final CardView corner;

  @NonNull
  public final LinearLayoutCompat gradientView;

  @NonNull
  public final AppCompatEditText licensePlateTxt;

  @NonNull
  public final ConstraintLayout parentView;

  /**
   * Only bind reaches this constructor, and only after all five lookups returned non-null views.
   */
  private ListItem38Binding(@NonNull ConstraintLayout rootView, @NonNull CardView background,
      @NonNull CardView blue, @NonNull CardView corner, @NonNull LinearLayoutCompat gradientView,
      @NonNull AppCompatEditText licensePlateTxt, @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.background = background;
    this.blue = blue;
    this.corner = corner;
    this.gradientView = gradientView;
    this.licensePlateTxt = licensePlateTxt;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem38Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view tree with no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem38Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies layout params. Attaching
    // happens by hand below, so when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.list_item_38, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem38Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id tried last. Breaking out skips the return and falls through to the
    // throw with that id, so the lookup order below decides which missing view is reported.
    missingId: {
      id = R.id.background;
      CardView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.blue;
      CardView blue = ViewBindings.findChildViewById(rootView, id);
      if (blue == null) {
        break missingId;
      }

      id = R.id.corner;
      CardView corner = ViewBindings.findChildViewById(rootView, id);
      if (corner == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      LinearLayoutCompat gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.license_plate_txt;
      AppCompatEditText licensePlateTxt = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateTxt == null) {
        break missingId;
      }

      // parentView is the root object itself, not a separate child. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new ListItem38Binding((ConstraintLayout) rootView, background, blue, corner,
          gradientView, licensePlateTxt, parentView);
    }
    // The numeric id is turned back into its resource name so the exception message says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
