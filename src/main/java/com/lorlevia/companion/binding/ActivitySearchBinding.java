/*
 * Gives typed access to the eight views the search layout must contain. inflate builds
 * R.layout.activity_search and passes the root to bind. bind checks each id in order and throws at
 * the first one that is missing; otherwise the private constructor stores every view in a final
 * field. The top view must be a ConstraintLayout.
 */
package com.lorlevia.companion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlevia.companion.R;
import com.lorlevia.companion.view.BottomNavigationMain;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backButtonToolbar;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final BottomNavigationMain navigationBottom;

  @NonNull
  public final Toolbar newToolbar;

  @NonNull
  public final AppBarLayout newToolbarLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final CardView searchViewContainer;

  /**
   * Private, so every instance has passed all of bind's lookups. Several arguments are ImageViews
   * in a row, so their order must match the call in bind.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView backButtonToolbar, @NonNull ImageView divider,
      @NonNull ImageView icSearch, @NonNull BottomNavigationMain navigationBottom,
      @NonNull Toolbar newToolbar, @NonNull AppBarLayout newToolbarLayout,
      @NonNull SearchView searchView, @NonNull CardView searchViewContainer) {
    this.root = root;
    this.backButtonToolbar = backButtonToolbar;
    this.divider = divider;
    this.icSearch = icSearch;
    this.navigationBottom = navigationBottom;
    this.newToolbar = newToolbar;
    this.newToolbarLayout = newToolbarLayout;
    this.searchView = searchView;
    this.searchViewContainer = searchViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater never attaches the view
   * itself; parent only supplies layout params, and addView keeps them. The view is attached
   * before bind runs.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null. For example, if search_view is
   * absent, id holds R.id.search_view when break runs, and that is the name in the message.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_button_toolbar;
      ImageView backButtonToolbar = (ImageView) rootView.findViewById(id);
      if (backButtonToolbar == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = (ImageView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_search;
      ImageView icSearch = (ImageView) rootView.findViewById(id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.navigation_bottom;
      BottomNavigationMain navigationBottom = (BottomNavigationMain) rootView.findViewById(id);
      if (navigationBottom == null) {
        break missingId;
      }

      id = R.id.new_toolbar;
      Toolbar newToolbar = (Toolbar) rootView.findViewById(id);
      if (newToolbar == null) {
        break missingId;
      }

      id = R.id.new_toolbar_layout;
      AppBarLayout newToolbarLayout = (AppBarLayout) rootView.findViewById(id);
      if (newToolbarLayout == null) {
        break missingId;
      }

      // SearchView here is the AppCompat class; a framework SearchView with this id would fail the
      // cast with ClassCastException.
      id = R.id.search_view;
      SearchView searchView = (SearchView) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_container;
      CardView searchViewContainer = (CardView) rootView.findViewById(id);
      if (searchViewContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other class
      // throws ClassCastException here.
      return new ActivitySearchBinding((ConstraintLayout) rootView, backButtonToolbar, divider,
          icSearch, navigationBottom, newToolbar, newToolbarLayout, searchView, searchViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the stored int id back into its full resource name, so the message
    // names the missing view rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
