/*
 * Binds a FrameLayout-rooted main layout holding a BottomNavigationView, a Toolbar and a
 * ViewPager. bind finds the three children by id under the root in that order and stops at the
 * first missing one, throwing with its resource name. Otherwise it builds the binding, whose
 * fields are all final and set just once.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldedex.baizaoyinzhumian.R;

public final class LayoutMainContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private LayoutMainContentBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainContentBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so the failure path after the block reports exactly the
    // view that was absent, such as view_pager if only that one is missing.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Because the root is cast here, a root that is not a FrameLayout fails with
      // ClassCastException.
      return new LayoutMainContentBinding((FrameLayout) rootView, bottomNavigation, toolbar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
