/*
 * Binds formitem_6: a LinearLayoutCompat root holding a CardView, an EditText, an inner
 * LinearLayoutCompat and a DefaultNormal label, all four required. inflate builds the tree from
 * the layout and hands it to bind. bind looks each child up once, in a fixed order, and throws on
 * the first that is absent. The object keeps only these references and changes none of the views.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.DefaultNormal;

public final class Formitem6Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText editText;

  /**
   * A child found by gradient_view, not the root, although both are LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat gradientView;

  @NonNull
  public final DefaultNormal label;

  /**
   * Private, so every instance carries four non-null children verified by bind.
   */
  private Formitem6Binding(@NonNull LinearLayoutCompat rootView, @NonNull CardView cardView,
      @NonNull EditText editText, @NonNull LinearLayoutCompat gradientView,
      @NonNull DefaultNormal label) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.editText = editText;
    this.gradientView = gradientView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Formitem6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Formitem6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is left to addView below.
    // With attachToParent true, parent cannot be null.
    View root = inflater.inflate(R.layout.formitem_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Formitem6Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Order is cardView, edit_text, gradient_view, label. A tree lacking both edit_text and label
    // reports edit_text and never checks label.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // A view with this id that is not an EditText throws ClassCastException here instead of the
      // missing-view message.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      LinearLayoutCompat gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.label;
      DefaultNormal label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The layout root must be a LinearLayoutCompat, or this cast throws even after all four
      // lookups succeeded.
      return new Formitem6Binding((LinearLayoutCompat) rootView, cardView, editText, gradientView,
          label);
    }
    // Converts the id of the failed lookup into its full resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
