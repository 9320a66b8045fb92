/*
 * Exposes the views of the list_item_11 layout, rooted in a ConstraintLayout, as typed public
 * fields: two ImageViews, a SmallTitle and a RecyclerView. A binding is made either through
 * inflate, which creates the tree and defers to bind, or by calling bind directly on an existing
 * tree. bind checks the four ids in turn and either returns a fully populated binding or throws
 * naming the missing view.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;
import com.raltarex.leisure.view.textview.SmallTitle;

public final class ListItem11Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final SmallTitle label1;

  @NonNull
  public final RecyclerView textWithIconRecyclerview;

  private ListItem11Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull SmallTitle label1,
      @NonNull RecyclerView textWithIconRecyclerview) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.label1 = label1;
    this.textWithIconRecyclerview = textWithIconRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem11Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container is consulted for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_11, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, so bind receives the inflated root whether or not
      // it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem11Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run icon_1, icon_2, label_1, text_with_icon_recyclerview; if icon_2 and the
    // RecyclerView are both absent, id holds R.id.icon_2 at the break and only that name is
    // reported.
    missingId: {
      id = R.id.icon_1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.label_1;
      SmallTitle label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.text_with_icon_recyclerview;
      RecyclerView textWithIconRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (textWithIconRecyclerview == null) {
        break missingId;
      }

      return new ListItem11Binding((ConstraintLayout) rootView, icon1, icon2, label1,
          textWithIconRecyclerview);
    }
    // Only reached through a break, so id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
