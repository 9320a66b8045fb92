/*
 * The constructor maps the layout's id'd views into a ten-slot array through mapBindings and
 * passes them to the base class. It then marks everything dirty and asks for a rebind.
 * executeBindings later runs on the binding's schedule and sets the repeat label and Next button
 * texts from TranslationHelper.INSTANCE. With no variables or observed fields, bit 1 of
 * mDirtyFlags is the only dirty bit, and only invalidateAll sets it. The flags are read and
 * written under synchronized(this).
 */
package com.raltarex.leisure.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.raltarex.leisure.R;
import com.raltarex.leisure.helper.TranslationHelper;

/**
 * The binding the mapper makes for bread_service_product_screen: index 0 is the root, the
 * others are the views with these ids.
 * Its bindings set the texts that the layout takes from TranslationHelper.
 */
public class BreadServiceProductScreenBindingImpl extends BreadServiceProductScreenBinding {
  /**
   * The keys are view ids and the values are slot indexes in the bindings array. Slot 0 is not
   * listed because it is always the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.border_image, 1);
    sViewsWithIds.put(R.id.day_label, 2);
    sViewsWithIds.put(R.id.day_list, 3);
    sViewsWithIds.put(R.id.next_btn, 4);
    sViewsWithIds.put(R.id.product_list, 5);
    sViewsWithIds.put(R.id.repeat_label, 6);
    sViewsWithIds.put(R.id.repeat_switch, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.total_price, 9);
  }

  /**
   * It starts at -1, with all bits set, so hasPendingBindings reports true even before the
   * constructor's invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1;

  public BreadServiceProductScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 counts the root plus nine id'd views. With null for included layouts, slot 8 holds the
    // toolbar's plain View, which the private constructor passes to Navigation6Binding.bind.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private BreadServiceProductScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[1],
        (TextView) bindings[2],
        (RecyclerView) bindings[3],
        (Button) bindings[4],
        (LinearLayoutCompat) bindings[0],
        (RecyclerView) bindings[5],
        (TextView) bindings[6],
        (SwitchCompat) bindings[7],
        Navigation6Binding.bind((View) bindings[8]),
        (TextView) bindings[9]);
    // parentView is slot 0, the root. Its layout tag is cleared before setRootTag stores this
    // binding on the root, so later bind calls on the same view find it.
    this.parentView.setTag(null);
    setRootTag(root);
    // Without this, neither text would be set until something else invalidated the binding.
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
    // The layout declares no variables, so every variable id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no field change ever marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared under the lock. An invalidateAll that runs after this
      // point sets bit 1 again and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The texts are read again only when bit 1 is set. A later change to TranslationHelper's
    // values shows only after another invalidateAll.
    if ((dirtyFlags & 1) != 0) {
      this.repeatLabel.setText(TranslationHelper.INSTANCE.getBread_service_step_2_repeat_for_all_days());
      this.nextBtn.setText(TranslationHelper.INSTANCE.getBread_service_step_2_next_btn());
    }
  }
}
