/*
 * Binds the custom_snackbar layout, whose root is a CoordinatorLayout, exposing the card, icon and
 * text as final fields. The inflate methods create the layout and hand its root to bind. bind
 * resolves the three children in order and throws NullPointerException naming the first absent
 * one, so a returned binding always has every field set. The root also serves as
 * customSnackbarContainer.
 */
package nl.alverex.wemalibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.alverex.wemalibrary.R;

public final class CustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout customSnackbarContainer;

  @NonNull
  public final CardView snackbarCardview;

  @NonNull
  public final ImageView snackbarIcon;

  @NonNull
  public final TextView snackbarText;

  private CustomSnackbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout customSnackbarContainer, @NonNull CardView snackbarCardview,
      @NonNull ImageView snackbarIcon, @NonNull TextView snackbarText) {
    this.rootView = rootView;
    this.customSnackbarContainer = customSnackbarContainer;
    this.snackbarCardview = snackbarCardview;
    this.snackbarIcon = snackbarIcon;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root rather than parent; parent then
    // receives it via addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, cast before any lookup, so a root of another type fails
      // with ClassCastException rather than the missing-view error.
      CoordinatorLayout customSnackbarContainer = (CoordinatorLayout) rootView;

      id = R.id.snackbar_cardview;
      CardView snackbarCardview = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCardview == null) {
        break missingId;
      }

      id = R.id.snackbar_icon;
      ImageView snackbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (snackbarIcon == null) {
        break missingId;
      }

      id = R.id.snackbar_text;
      TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      return new CustomSnackbarBinding((CoordinatorLayout) rootView, customSnackbarContainer,
          snackbarCardview, snackbarIcon, snackbarText);
    }
    // id still holds the identifier whose lookup failed; its resource name makes the message
    // readable, such as one ending in snackbar_text when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
