/*
 * Abstract data-binding base for bread_service_product_screen, which exposes the screen's views as
 * public final fields. The constructor sets each field once, from views that the subclass finds.
 * inflate goes through DataBindingUtil with this layout's id. The bind overloads go through
 * ViewDataBinding.bind, which builds or reuses the binding registered for that layout id. The
 * toolbar field holds the Navigation6Binding of the toolbar view, not the view itself.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltarex.leisure.R;

/**
 * Data binding for bread_service_product_screen, step 2 of the bread order: the day list (or the
 * date of the one day), repeat for all days, the product grid, the total and Next.
 */
public abstract class BreadServiceProductScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView borderImage;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final LinearLayoutCompat parentView;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView repeatLabel;

  @NonNull
  public final SwitchCompat repeatSwitch;

  @NonNull
  public final Navigation6Binding toolbar;

  @NonNull
  public final TextView totalPrice;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The subclass passes
   * 0, so none are watched.
   */
  protected BreadServiceProductScreenBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView borderImage,
      TextView dayLabel,
      RecyclerView dayList,
      Button nextBtn,
      LinearLayoutCompat parentView,
      RecyclerView productList,
      TextView repeatLabel,
      SwitchCompat repeatSwitch,
      Navigation6Binding toolbar,
      TextView totalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderImage = borderImage;
    this.dayLabel = dayLabel;
    this.dayList = dayList;
    this.nextBtn = nextBtn;
    this.parentView = parentView;
    this.productList = productList;
    this.repeatLabel = repeatLabel;
    this.repeatSwitch = repeatSwitch;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
  }

  @NonNull
  public static BreadServiceProductScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates and binds in one call, and returns the subclass instance for this
    // layout.
    return DataBindingUtil.inflate(inflater, R.layout.bread_service_product_screen, root,
        attachToRoot);
  }

  /**
   * Binds a view inflated from bread_service_product_screen: DataBindingUtil hands it to the app's
   * mapper, which checks the root's tag and makes the BreadServiceProductScreenBindingImpl.
   */
  public static BreadServiceProductScreenBinding bind(@NonNull View view) {
    // The default component is whatever was set through DataBindingUtil.setDefaultComponent, and
    // it may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BreadServiceProductScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding to build. The cast holds only when the view was
    // inflated from bread_service_product_screen.
    return (BreadServiceProductScreenBinding) bind(component, view, R.layout.bread_service_product_screen);
  }
}
