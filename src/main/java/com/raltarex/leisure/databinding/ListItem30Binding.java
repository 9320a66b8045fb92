/*
 * Holds typed references into the list_item_30 layout: a LinearLayoutCompat root and RecyclerViews
 * with ids content_list and day_list. Its fields, lookup order and failure behaviour match
 * ListItem29Binding. The two classes differ only in the layout resource that inflate uses. Because
 * bind never checks which layout produced the tree, either class's bind accepts any tree with that
 * root type and those two ids.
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

public final class ListItem30Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final RecyclerView dayList;

  private ListItem30Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView contentList, @NonNull RecyclerView dayList) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.dayList = dayList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem30Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem30Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps attachment under the caller's control. A
    // null parent with attachToParent true would throw at addView.
    View root = inflater.inflate(R.layout.list_item_30, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem30Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // content_list is looked up first. If both ids are absent, the exception names content_list.
    missingId: {
      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.day_list;
      RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }

      // Only reached after both lookups succeed. A root that is not a LinearLayoutCompat throws
      // ClassCastException at this cast.
      return new ListItem30Binding((LinearLayoutCompat) rootView, contentList, dayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
