/*
 * Binds formitem_2: a LinearLayoutCompat root with three CardView children, an inner
 * LinearLayoutCompat and an AppCompatEditText, all required. inflate creates the tree from the
 * layout and passes it to bind. bind looks up each child once, in a fixed order, and stops at the
 * first absent one. The resulting object only holds references and sets no listeners, text or
 * styling.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;

public final class Formitem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView background;

  @NonNull
  public final CardView blue;

  @NonNull
  public final CardView corner;

  /**
   * A child found by gradient_view, separate from rootView although both are LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat gradientView;

  @NonNull
  public final AppCompatEditText licensePlateTxt;

  /**
   * Private: reached only from bind, after all five lookups succeeded.
   */
  private Formitem2Binding(@NonNull LinearLayoutCompat rootView, @NonNull CardView background,
      @NonNull CardView blue, @NonNull CardView corner, @NonNull LinearLayoutCompat gradientView,
      @NonNull AppCompatEditText licensePlateTxt) {
    this.rootView = rootView;
    this.background = background;
    this.blue = blue;
    this.corner = corner;
    this.gradientView = gradientView;
    this.licensePlateTxt = licensePlateTxt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Formitem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Formitem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but false for attaching, so the tree is
    // attached at most once, below.
    View root = inflater.inflate(R.layout.formitem_2, parent, false);
    // Attaching calls addView on parent, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Formitem2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Order is background, blue, corner, gradient_view, license_plate_txt. If corner and
    // license_plate_txt are both missing, the error names corner, and later ids are never checked.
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
      // Typed as AppCompatEditText, so a view with this id of a different class would fail here
      // with ClassCastException, not with the missing-view message.
      AppCompatEditText licensePlateTxt = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new Formitem2Binding((LinearLayoutCompat) rootView, background, blue, corner,
          gradientView, licensePlateTxt);
    }
    // Turns the id held when the block broke out into a resource name, so the message points at
    // the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
