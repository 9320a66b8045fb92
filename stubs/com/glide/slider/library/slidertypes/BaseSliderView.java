package com.glide.slider.library.slidertypes;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the GlideSlider library's BaseSliderView (not served by any registry here): one
 * slide of a {@link com.glide.slider.library.SliderLayout}, which makes its view when it is shown.
 */
public abstract class BaseSliderView {
  private final Context context;

  protected BaseSliderView(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  /** The view of this slide. */
  public abstract View getView();
}
