/*
 * Binds the fullscreen_image_screen layout, giving typed access to a close button, a zoomable
 * single image view and an image slider under a ConstraintLayout root. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. Both paths end in
 * bind, which checks the three children in a fixed order and throws on the first one missing.
 */
package nl.alverex.wemalibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.glide.slider.library.SliderLayout;
import com.jsibbold.zoomage.ZoomageView;

import nl.alverex.wemalibrary.R;

public final class FullscreenImageScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ZoomageView singleImg;

  @NonNull
  public final SliderLayout slider;

  private FullscreenImageScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ZoomageView singleImg, @NonNull SliderLayout slider) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.singleImg = singleImg;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenImageScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenImageScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the optional manual addView
    // then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fullscreen_image_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenImageScreenBinding bind(@NonNull View rootView) {
    int id;
    // A break exits to the throw with id naming the failed lookup; the order close_btn,
    // single_img, slider decides which view is reported when several are absent.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.single_img;
      ZoomageView singleImg = ViewBindings.findChildViewById(rootView, id);
      if (singleImg == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The root is cast only after all children were found, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new FullscreenImageScreenBinding((ConstraintLayout) rootView, closeBtn, singleImg,
          slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
