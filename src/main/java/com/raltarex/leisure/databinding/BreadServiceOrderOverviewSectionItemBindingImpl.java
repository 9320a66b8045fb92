/*
 * The constructor maps the root and the two tagged text views and marks itself dirty, but no
 * expressions are bound. executeBindings only clears the flags, so the texts stay whatever the
 * caller sets. setVariable and onFieldChange return false for every input.
 */
package com.raltarex.leisure.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.raltarex.leisure.R;

/**
 * The binding the mapper makes for bread_service_order_overview_section_item: index 0 is the root, the
 * others are the views with these ids.
 */
public class BreadServiceOrderOverviewSectionItemBindingImpl extends BreadServiceOrderOverviewSectionItemBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.day_label, 1);
    sViewsWithIds.put(R.id.description, 2);
  }

  /**
   * Starts with all bits set until invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1;

  public BreadServiceOrderOverviewSectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 3: the root at index 0, day_label at 1 and description at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private BreadServiceOrderOverviewSectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (TextView) bindings[2]);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    // setRootTag ties this binding to the root view.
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
    // The lock keeps this read and reset apart from invalidateAll's write.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
