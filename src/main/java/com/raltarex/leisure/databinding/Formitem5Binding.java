/*
 * Binds formitem_5: a LinearLayoutCompat root with a RecyclerView, image_list, and a DefaultNormal
 * label, label_1, both required. inflate creates the tree and bind finds both children before
 * wrapping them. The binding only holds references and configures neither view.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.DefaultNormal;

public final class Formitem5Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * bind only finds the list and sets no adapter or layout manager, so the RecyclerView shows no
   * items until callers attach both.
   */
  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final DefaultNormal label1;

  /**
   * Private: only bind calls it, after both lookups succeeded.
   */
  private Formitem5Binding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView imageList,
      @NonNull DefaultNormal label1) {
    this.rootView = rootView;
    this.imageList = imageList;
    this.label1 = label1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Formitem5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Formitem5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when asked for, happens by addView below, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.formitem_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Formitem5Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // image_list is looked up first, so a tree missing both children reports image_list.
    missingId: {
      id = R.id.image_list;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      // label_1 is also used in formitem_4. The search stays under this rootView, so the shared id
      // name causes no clash.
      id = R.id.label_1;
      DefaultNormal label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new Formitem5Binding((LinearLayoutCompat) rootView, imageList, label1);
    }
    // Names the missing child by full resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
