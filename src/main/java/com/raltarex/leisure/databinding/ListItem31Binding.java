/*
 * Binds list_item_31: a ConstraintLayout root holding a platform CalendarView and a LinearLayout
 * stored as days. Callers get an instance through inflate or bind. bind requires calendar_view and
 * then days, so every instance exposes both as non-null final fields. Nothing here links the
 * calendar to the days container; that wiring is left to the caller.
 */
package com.raltarex.leisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltarex.leisure.R;

public final class ListItem31Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout days;

  /**
   * The constructor is private, so both views have been checked by bind before any instance
   * exists.
   */
  private ListItem31Binding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull LinearLayout days) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.days = days;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem31Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem31Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used for layout params only. The tree joins the parent solely
    // through the addView call below.
    View root = inflater.inflate(R.layout.list_item_31, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem31Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // calendar_view is checked before days. With both missing, the exception names calendar_view.
    missingId: {
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.days;
      LinearLayout days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Any other root throws ClassCastException rather
      // than the missing-view exception.
      return new ListItem31Binding((ConstraintLayout) rootView, calendarView, days);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
