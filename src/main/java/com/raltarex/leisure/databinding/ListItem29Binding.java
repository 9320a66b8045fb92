/*
 * Binds the list_item_29 layout, a LinearLayoutCompat root holding two RecyclerViews stored as
 * contentList and dayList. inflate builds the tree from the layout, adds it to the parent only
 * when asked, then passes it to bind. bind looks up content_list before day_list. No adapters or
 * layout managers are set here, so callers attach those to the exposed lists.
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

public final class ListItem29Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final RecyclerView dayList;

  private ListItem29Binding(@NonNull LinearLayoutCompat rootView,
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
  public static ListItem29Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem29Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build proper layout params for the root even though the
    // root is not attached yet. The single-argument overload passes null, so attachToParent is
    // false and addView is never reached.
    View root = inflater.inflate(R.layout.list_item_29, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem29Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // content_list is checked first, so if both lists are absent the message names content_list
    // and day_list is never searched.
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

      // Reached only when both lookups succeeded. The cast assumes the layout root is a
      // LinearLayoutCompat.
      return new ListItem29Binding((LinearLayoutCompat) rootView, contentList, dayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
