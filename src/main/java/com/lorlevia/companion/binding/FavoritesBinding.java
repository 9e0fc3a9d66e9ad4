/*
 * Maps the activity_favorites layout onto thirteen typed view fields, including a music list, an
 * empty view, a scroll view, a search box and bottom navigation. An inflate overload creates the
 * tree from that layout and passes its root to bind. bind checks each required id in order and,
 * only if all are present, builds the object through the private constructor. Callers then use the
 * fields directly and getRoot to display the tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlevia.companion.R;
import com.lorlevia.companion.view.BottomNavigationMain;

public final class FavoritesBinding implements ViewBinding {
  /**
   * Private root; getRoot exposes it as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are assigned once in the constructor and point at views inside rootView's tree, so they
   * remain tied to that tree for as long as this object is kept.
   */
  @NonNull
  public final ImageView backButtonToolbar;

  @NonNull
  public final LinearLayout containerText;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final RecyclerView musicRecyclerView;

  @NonNull
  public final BottomNavigationMain navigationBottom;

  @NonNull
  public final Toolbar newToolbar;

  @NonNull
  public final AppBarLayout newToolbarLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final CardView searchViewContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Callable only from bind, which supplies all thirteen views after confirming none is null.
   */
  private FavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButtonToolbar, @NonNull LinearLayout containerText,
      @NonNull ImageView divider, @NonNull LinearLayout emptyView, @NonNull ImageView icSearch,
      @NonNull RecyclerView musicRecyclerView, @NonNull BottomNavigationMain navigationBottom,
      @NonNull Toolbar newToolbar, @NonNull AppBarLayout newToolbarLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView searchView,
      @NonNull CardView searchViewContainer, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButtonToolbar = backButtonToolbar;
    this.containerText = containerText;
    this.divider = divider;
    this.emptyView = emptyView;
    this.icSearch = icSearch;
    this.musicRecyclerView = musicRecyclerView;
    this.navigationBottom = navigationBottom;
    this.newToolbar = newToolbar;
    this.newToolbarLayout = newToolbarLayout;
    this.scrollView = scrollView;
    this.searchView = searchView;
    this.searchViewContainer = searchViewContainer;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the stored root, typed as ConstraintLayout rather than the View required by
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params because false is passed; with true the
    // inflater would return parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: a null lookup breaks out with id still naming that view, skipping the return
    // below.
    missingId: {
      // Order matters for error reporting: with both empty_view and scroll_view missing, bind
      // stops at empty_view and never checks scroll_view.
      id = R.id.back_button_toolbar;
      // A view found under this id but of a class other than the one cast to throws
      // ClassCastException, not the missing-view exception.
      ImageView backButtonToolbar = (ImageView) rootView.findViewById(id);
      if (backButtonToolbar == null) {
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

      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ic_search;
      ImageView icSearch = (ImageView) rootView.findViewById(id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.music_recycler_view;
      RecyclerView musicRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (musicRecyclerView == null) {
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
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

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new FavoritesBinding((ConstraintLayout) rootView, backButtonToolbar, containerText,
          divider, emptyView, icSearch, musicRecyclerView, navigationBottom, newToolbar,
          newToolbarLayout, scrollView, searchView, searchViewContainer, toolbarTitle);
    }
    // For a missing search box this produces a message ending in :id/search_view, because
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
