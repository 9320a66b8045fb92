/*
 * Abstract data binding for one day's section of the order overview, holding its day label and
 * description; the screen fills both texts itself. inflate and bind go through DataBindingUtil and
 * ViewDataBinding with this layout's id, so the mapper makes the concrete class.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltarex.leisure.R;

/**
 * Data binding for bread_service_order_overview_section_item, one day of the order overview.
 */
public abstract class BreadServiceOrderOverviewSectionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final TextView description;

  /**
   * Protected: called by the Impl with the views that mapBindings found.
   */
  protected BreadServiceOrderOverviewSectionItemBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView dayLabel,
      TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayLabel = dayLabel;
    this.description = description;
  }

  @NonNull
  public static BreadServiceOrderOverviewSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller adds the root itself, as the overview screen does.
    return DataBindingUtil.inflate(inflater, R.layout.bread_service_order_overview_section_item, root,
        attachToRoot);
  }

  /**
   * Binds a view inflated from bread_service_order_overview_section_item: DataBindingUtil hands it to the app's
   * mapper, which checks the root's tag and makes the BreadServiceOrderOverviewSectionItemBindingImpl.
   */
  public static BreadServiceOrderOverviewSectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BreadServiceOrderOverviewSectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper makes a subclass for this layout id.
    return (BreadServiceOrderOverviewSectionItemBinding) bind(component, view, R.layout.bread_service_order_overview_section_item);
  }
}
