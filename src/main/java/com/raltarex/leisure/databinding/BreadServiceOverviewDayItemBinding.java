/*
 * Binds the views of bread_service_overview_day_item: a ConstraintLayout root and four children
 * found by id. inflate inflates unattached and adds the root to the parent when asked. bind looks
 * the four ids up in order and throws NullPointerException naming the first one that is missing.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;

/**
 * Binding for bread_service_overview_day_item, one day in the bread-order day list.
 */
public final class BreadServiceOverviewDayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView dayBtn;

  @NonNull
  public final TextView dayNo;

  /**
   * A plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  private BreadServiceOverviewDayItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImage, @NonNull TextView dayBtn, @NonNull TextView dayNo, @NonNull View line) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.dayBtn = dayBtn;
    this.dayNo = dayNo;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreadServiceOverviewDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreadServiceOverviewDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bread_service_overview_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreadServiceOverviewDayItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves it at the missing one.
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.day_btn;
      TextView dayBtn = ViewBindings.findChildViewById(rootView, id);
      if (dayBtn == null) {
        break missingId;
      }

      id = R.id.day_no;
      TextView dayNo = ViewBindings.findChildViewById(rootView, id);
      if (dayNo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only with all four views found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new BreadServiceOverviewDayItemBinding((ConstraintLayout) rootView, backgroundImage, dayBtn, dayNo, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with no day_no view, the message ends in the full resource name of day_no.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
