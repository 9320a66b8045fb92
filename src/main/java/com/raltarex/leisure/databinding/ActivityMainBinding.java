/*
 * Binds the views of activity_main: a DrawerLayout root and seven children found by id. Both
 * inflate methods inflate without attaching, attach by hand when asked, and hand the root to bind.
 * bind looks the ids up in a fixed order and stops at the first one it can't find, throwing
 * NullPointerException with that id's resource name. Only when all seven are found is the binding
 * made.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltarex.leisure.R;

/**
 * Binding for activity_main: the tab bar with its border image, and the side menu of the drawer
 * with its title, close button and border image.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomBar;

  @NonNull
  public final ImageView bottomBarBorderImage;

  @NonNull
  public final ImageView menuBorderLayout;

  @NonNull
  public final ImageView menuCloseBtn;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final ConstraintLayout menuLayoutInner;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to make one, and it passes in only views it has found.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomBar, @NonNull ImageView bottomBarBorderImage,
      @NonNull ImageView menuBorderLayout, @NonNull ImageView menuCloseBtn,
      @NonNull ConstraintLayout menuLayout, @NonNull ConstraintLayout menuLayoutInner,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarBorderImage = bottomBarBorderImage;
    this.menuBorderLayout = menuBorderLayout;
    this.menuCloseBtn = menuCloseBtn;
    this.menuLayout = menuLayout;
    this.menuLayoutInner = menuLayoutInner;
    this.title = title;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. The parent, when given, only shapes the layout params, and the
    // attaching is done below so the root is added once.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was missing.
      id = R.id.bottom_bar;
      BottomNavigationView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar_border_image;
      ImageView bottomBarBorderImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBorderImage == null) {
        break missingId;
      }

      id = R.id.menu_border_layout;
      ImageView menuBorderLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuBorderLayout == null) {
        break missingId;
      }

      id = R.id.menu_close_btn;
      ImageView menuCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuCloseBtn == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.menu_layout_inner;
      ConstraintLayout menuLayoutInner = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutInner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all seven views found; a root that is not a DrawerLayout throws
      // ClassCastException here.
      return new ActivityMainBinding((DrawerLayout) rootView, bottomBar, bottomBarBorderImage,
          menuBorderLayout, menuCloseBtn, menuLayout, menuLayoutInner, title);
    }
    // getResourceName gives the name in package:type/entry form, so a missing menu_close_btn
    // yields a message ending in id/menu_close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
