/*
 * Abstract data binding for bread_service_order_overview that holds its six views, while the
 * concrete class comes from the data binding mapper. inflate goes through DataBindingUtil with
 * this layout's id. bind passes the view and the layout id on to ViewDataBinding, so both paths
 * end in the same mapper.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltarex.leisure.R;

/**
 * Data binding for bread_service_order_overview, step 3 of the bread order: the chosen products
 * per day and the total.
 */
public abstract class BreadServiceOrderOverviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView borderImage;

  @NonNull
  public final LinearLayoutCompat itemList;

  @NonNull
  public final LinearLayoutCompat parentView;

  /**
   * The included toolbar layout, bound as its own binding.
   */
  @NonNull
  public final Navigation6Binding toolbar;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalPrice;

  /**
   * Protected: called by the Impl with the views that mapBindings found, in this order.
   */
  protected BreadServiceOrderOverviewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView borderImage,
      LinearLayoutCompat itemList,
      LinearLayoutCompat parentView,
      Navigation6Binding toolbar,
      TextView totalLabel,
      TextView totalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderImage = borderImage;
    this.itemList = itemList;
    this.parentView = parentView;
    this.toolbar = toolbar;
    this.totalLabel = totalLabel;
    this.totalPrice = totalPrice;
  }

  @NonNull
  public static BreadServiceOrderOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.bread_service_order_overview, root,
        attachToRoot);
  }

  /**
   * Binds a view inflated from bread_service_order_overview: DataBindingUtil hands it to the app's
   * mapper, which checks the root's tag and makes the BreadServiceOrderOverviewBindingImpl.
   */
  public static BreadServiceOrderOverviewBinding bind(@NonNull View view) {
    // Uses the default component held by DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BreadServiceOrderOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the mapper pick the class for this layout; the cast holds because that
    // class is a subclass of this one.
    return (BreadServiceOrderOverviewBinding) bind(component, view, R.layout.bread_service_order_overview);
  }
}
