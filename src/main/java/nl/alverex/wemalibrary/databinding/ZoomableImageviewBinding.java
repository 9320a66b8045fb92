/*
 * Binds the zoomable_imageview layout, exposing a ProgressBar and a zoomable image view under a
 * ConstraintLayout root. The inflate overloads create the layout and pass it to bind. bind
 * resolves the progress bar first and the image second, and throws a NullPointerException naming
 * the first missing id; only when both exist does it build the binding.
 */
package nl.alverex.wemalibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jsibbold.zoomage.ZoomageView;

import nl.alverex.wemalibrary.R;

public final class ZoomableImageviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar glideSliderLoadingBar;

  @NonNull
  public final ZoomageView img;

  private ZoomableImageviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar glideSliderLoadingBar, @NonNull ZoomageView img) {
    this.rootView = rootView;
    this.glideSliderLoadingBar = glideSliderLoadingBar;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomableImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomableImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, which bind casts; the manual addView attaches it
    // only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.zoomable_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomableImageviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.glide_slider_loading_bar;
      ProgressBar glideSliderLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (glideSliderLoadingBar == null) {
        break missingId;
      }

      id = R.id.img;
      ZoomageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after both lookups succeed and throws ClassCastException
      // for any other root type.
      return new ZoomableImageviewBinding((ConstraintLayout) rootView, glideSliderLoadingBar, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
