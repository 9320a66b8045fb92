/*
 * The constructor collects the root and five tagged views in one pass of mapBindings, hands them
 * to the abstract binding, ties itself to the root and marks itself dirty. executeBindings then
 * takes the dirty flags under the lock and, with bit 1 set, writes the total label's text from
 * TranslationHelper. With no variables and no observed fields, only invalidateAll schedules that
 * text again.
 */
package com.raltarex.leisure.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.raltarex.leisure.R;
import com.raltarex.leisure.helper.TranslationHelper;

/**
 * The binding the mapper makes for bread_service_order_overview: index 0 is the root, the
 * others are the views with these ids.
 * Its bindings set the texts that the layout takes from TranslationHelper.
 */
public class BreadServiceOrderOverviewBindingImpl extends BreadServiceOrderOverviewBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.border_image, 1);
    sViewsWithIds.put(R.id.item_list, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.total_label, 4);
    sViewsWithIds.put(R.id.total_price, 5);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1;

  public BreadServiceOrderOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 6: index 0 holds the root, and indexes 1 to 5 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private BreadServiceOrderOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 0, the root, becomes the parentView field. Index 3 is the toolbar's root, wrapped by
    // Navigation6Binding.bind.
    super(bindingComponent, root, 0,
        (ImageView) bindings[1],
        (LinearLayoutCompat) bindings[2],
        (LinearLayoutCompat) bindings[0],
        Navigation6Binding.bind((View) bindings[3]),
        (TextView) bindings[4],
        (TextView) bindings[5]);
    this.parentView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing under one lock means an invalidateAll after this point is kept for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 1) != 0) {
      this.totalLabel.setText(TranslationHelper.INSTANCE.getBread_service_step_3_total());
    }
  }
}
