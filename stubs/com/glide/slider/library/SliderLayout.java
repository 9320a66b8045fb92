package com.glide.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.glide.slider.library.slidertypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GlideSlider library's SliderLayout (not served by any registry here): a view that
 * shows its slides one at a time in a ViewPager, swiped sideways. Only what this project calls.
 */
public class SliderLayout extends FrameLayout {
  private final List<BaseSliderView> slides = new ArrayList<>();
  private final ViewPager pager;

  private final PagerAdapter adapter = new PagerAdapter() {
    @Override
    public int getCount() {
      return slides.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      View view = slides.get(position).getView();
      container.addView(view);
      return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }
  };

  public SliderLayout(Context context) {
    this(context, null);
  }

  public SliderLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    pager = new ViewPager(context);
    pager.setAdapter(adapter);
    addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /** Adds a slide after the others. */
  public <T extends BaseSliderView> void addSlider(T slider) {
    slides.add(slider);
    adapter.notifyDataSetChanged();
  }

  /** The position of the slide shown. */
  public int getCurrentPosition() {
    return pager.getCurrentItem();
  }
}
