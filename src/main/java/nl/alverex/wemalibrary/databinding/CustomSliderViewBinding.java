/*
 * Wraps the views of the custom_slider_view layout so callers reach them as typed fields instead
 * of repeated lookups. Either inflate method creates the layout and passes its root to bind. bind
 * looks up each required child and throws an exception naming the first one it cannot find;
 * otherwise it builds the holder with final fields. The root is a CardView and doubles as the
 * glideSliderCardView field.
 */
package nl.alverex.wemalibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.alverex.wemalibrary.R;

public final class CustomSliderViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout glideSliderBackground;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final CardView glideSliderCardView;

  @NonNull
  public final ProgressBar glideSliderLoadingBar;

  @NonNull
  public final AppCompatImageView imageSlider;

  private CustomSliderViewBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout glideSliderBackground, @NonNull CardView glideSliderCardView,
      @NonNull ProgressBar glideSliderLoadingBar, @NonNull AppCompatImageView imageSlider) {
    this.rootView = rootView;
    this.glideSliderBackground = glideSliderBackground;
    this.glideSliderCardView = glideSliderCardView;
    this.glideSliderLoadingBar = glideSliderLoadingBar;
    this.imageSlider = imageSlider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSliderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSliderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the returned
    // view the layout's own root; attaching is then done by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_slider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSliderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that just failed, so the exception below names the
    // first missing view; for example a layout lacking image_slider gets past the background and
    // loading bar checks and reports image_slider.
    missingId: {
      id = R.id.glide_slider_background;
      RelativeLayout glideSliderBackground = ViewBindings.findChildViewById(rootView, id);
      if (glideSliderBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, before the remaining
      // children are looked up.
      CardView glideSliderCardView = (CardView) rootView;

      id = R.id.glide_slider_loading_bar;
      ProgressBar glideSliderLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (glideSliderLoadingBar == null) {
        break missingId;
      }

      id = R.id.image_slider;
      AppCompatImageView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      return new CustomSliderViewBinding((CardView) rootView, glideSliderBackground,
          glideSliderCardView, glideSliderLoadingBar, imageSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
