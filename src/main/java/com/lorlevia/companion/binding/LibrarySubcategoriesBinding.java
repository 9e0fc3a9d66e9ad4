/*
 * Gives typed access to the fifteen required views of the activity_library_subcategories layout.
 * Unlike a ConstraintLayout-rooted binding, this one expects a CoordinatorLayout at the root, and
 * bind's cast enforces that. Inflation goes through either inflate overload into bind. bind
 * resolves every ID in a fixed order and passes the results to the private constructor. A single
 * missing view stops construction with an exception naming its resource ID, so every public field
 * of a built binding is non-null.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorlevia.companion.R;
import com.lorlevia.companion.view.BottomNavigationMain;

public final class LibrarySubcategoriesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type is CoordinatorLayout because bind casts the root to
   * that class before construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backButtonToolbar;

  @NonNull
  public final LinearLayout containerText;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final BottomNavigationMain navigationBottom;

  @NonNull
  public final Toolbar newToolbar;

  @NonNull
  public final AppBarLayout newToolbarLayout;

  /**
   * Declared as a TextView, and bind looks it up as that type.
   */
  @NonNull
  public final TextView searchView;

  @NonNull
  public final CardView searchViewContainer;

  @NonNull
  public final RecyclerView subcategoryRecyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsingLayout;

  @NonNull
  public final TextView toolbarTitle;

  private LibrarySubcategoriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backButtonToolbar, @NonNull LinearLayout containerText,
      @NonNull TextView description, @NonNull ImageView divider, @NonNull ImageView headerImage,
      @NonNull ImageView icSearch, @NonNull BottomNavigationMain navigationBottom,
      @NonNull Toolbar newToolbar, @NonNull AppBarLayout newToolbarLayout,
      @NonNull TextView searchView, @NonNull CardView searchViewContainer,
      @NonNull RecyclerView subcategoryRecyclerView, @NonNull TextView title,
      @NonNull CollapsingToolbarLayout toolbarCollapsingLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButtonToolbar = backButtonToolbar;
    this.containerText = containerText;
    this.description = description;
    this.divider = divider;
    this.headerImage = headerImage;
    this.icSearch = icSearch;
    this.navigationBottom = navigationBottom;
    this.newToolbar = newToolbar;
    this.newToolbarLayout = newToolbarLayout;
    this.searchView = searchView;
    this.searchViewContainer = searchViewContainer;
    this.subcategoryRecyclerView = subcategoryRecyclerView;
    this.title = title;
    this.toolbarCollapsingLayout = toolbarCollapsingLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This delegates with a null parent and no attaching, so the root has no parent-derived layout
   * parameters and is returned on its own.
   */
  @NonNull
  public static LibrarySubcategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibrarySubcategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's top view rather than the
    // parent. The parent is used only to create layout parameters for it.
    View root = inflater.inflate(R.layout.activity_library_subcategories, parent, false);
    // addView is called on the parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibrarySubcategoriesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each of the fifteen lookups breaks out of this labeled block on its first null, with id
    // holding that view's ID. The order decides which view is reported: a tree lacking both
    // headerImage and searchView fails on headerImage, and searchView is never looked up.
    missingId: {
      id = R.id.back_button_toolbar;
      ImageView backButtonToolbar = rootView.findViewById(id);
      if (backButtonToolbar == null) {
        break missingId;
      }

      id = R.id.container_text;
      LinearLayout containerText = rootView.findViewById(id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.ic_search;
      ImageView icSearch = rootView.findViewById(id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.navigation_bottom;
      BottomNavigationMain navigationBottom = rootView.findViewById(id);
      if (navigationBottom == null) {
        break missingId;
      }

      id = R.id.new_toolbar;
      Toolbar newToolbar = rootView.findViewById(id);
      if (newToolbar == null) {
        break missingId;
      }

      id = R.id.new_toolbar_layout;
      AppBarLayout newToolbarLayout = rootView.findViewById(id);
      if (newToolbarLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      TextView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_container;
      CardView searchViewContainer = rootView.findViewById(id);
      if (searchViewContainer == null) {
        break missingId;
      }

      id = R.id.subcategory_recycler_view;
      RecyclerView subcategoryRecyclerView = rootView.findViewById(id);
      if (subcategoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_collapsing_layout;
      // The lookup is typed as CollapsingToolbarLayout, so the view with this ID must be of that
      // class for the assignment to succeed.
      CollapsingToolbarLayout toolbarCollapsingLayout = rootView.findViewById(id);
      if (toolbarCollapsingLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root. Any other root type throws ClassCastException
      // even after every view has been found.
      return new LibrarySubcategoriesBinding((CoordinatorLayout) rootView, backButtonToolbar,
          containerText, description, divider, headerImage, icSearch, navigationBottom, newToolbar,
          newToolbarLayout, searchView, searchViewContainer, subcategoryRecyclerView, title,
          toolbarCollapsingLayout, toolbarTitle);
    }
    // This line is reached only through a break, so id is the first missing view's ID.
    // getResourceName converts it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
