/*
 * Gives typed, direct access to the views of the activity_all_categories layout. The inflate
 * overloads build the view tree from that layout and hand its root to bind. bind looks up twelve
 * views by id in a fixed order and passes them, with the root, to the private constructor. An
 * instance therefore exists only when every required view was found, and getRoot returns the
 * ConstraintLayout to show or attach.
 */
package com.lorlevia.companion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlevia.companion.R;
import com.lorlevia.companion.view.BottomNavigationMain;

public final class AllCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor and refers to a view inside rootView's tree;
   * none is looked up again later.
   */
  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final LinearLayout containerText;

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
  public final TextView searchView;

  @NonNull
  public final CardView searchViewContainer;

  @NonNull
  public final RecyclerView subcategoryRecyclerView;

  @NonNull
  public final TextView titleSecondCategory;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so bind is its only caller, and bind reaches it only after all twelve lookups
   * returned non-null views.
   */
  private AllCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryRecyclerView, @NonNull LinearLayout containerText,
      @NonNull ImageView divider, @NonNull ImageView icSearch,
      @NonNull BottomNavigationMain navigationBottom, @NonNull Toolbar newToolbar,
      @NonNull AppBarLayout newToolbarLayout, @NonNull TextView searchView,
      @NonNull CardView searchViewContainer, @NonNull RecyclerView subcategoryRecyclerView,
      @NonNull TextView titleSecondCategory, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.containerText = containerText;
    this.divider = divider;
    this.icSearch = icSearch;
    this.navigationBottom = navigationBottom;
    this.newToolbar = newToolbar;
    this.newToolbarLayout = newToolbarLayout;
    this.searchView = searchView;
    this.searchViewContainer = searchViewContainer;
    this.subcategoryRecyclerView = subcategoryRecyclerView;
    this.titleSecondCategory = titleSecondCategory;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching. With true the inflater would return parent, not the
    // layout root, and bind would then search and cast the wrong view. Here parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_all_categories, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out with id still set to the id that failed, which
    // skips the return and reaches the throw below.
    missingId: {
      // Lookups stop at the first null, so only the first missing view in this order is reported;
      // if container_text and divider were both absent, only container_text would be named.
      id = R.id.category_recycler_view;
      RecyclerView categoryRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.container_text;
      LinearLayout containerText = (LinearLayout) rootView.findViewById(id);
      if (containerText == null) {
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

      id = R.id.search_view;
      TextView searchView = (TextView) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_container;
      CardView searchViewContainer = (CardView) rootView.findViewById(id);
      if (searchViewContainer == null) {
        break missingId;
      }

      id = R.id.subcategory_recycler_view;
      RecyclerView subcategoryRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (subcategoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_second_category;
      TextView titleSecondCategory = (TextView) rootView.findViewById(id);
      if (titleSecondCategory == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups passed.
      return new AllCategoriesBinding((ConstraintLayout) rootView, categoryRecyclerView,
          containerText, divider, icSearch, navigationBottom, newToolbar, newToolbarLayout,
          searchView, searchViewContainer, subcategoryRecyclerView, titleSecondCategory,
          toolbarTitle);
    }
    // getResourceName turns the int id into its full name package:id/entry, giving for example
    // Missing required view with ID: <package>:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
