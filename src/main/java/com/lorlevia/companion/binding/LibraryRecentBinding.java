/*
 * Gives typed access to the eight required views of the activity_library_recent layout. The
 * inflate overloads produce a root view and delegate to bind. bind checks each required ID in turn
 * and builds the binding only when all of them resolve. Every field is final and non-null once
 * constructed. A missing view raises an exception that carries the view's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlevia.companion.R;
import com.lorlevia.companion.view.BottomNavigationMain;

public final class LibraryRecentBinding implements ViewBinding {
  /**
   * This field is private behind getRoot. Its ConstraintLayout type relies on the cast done in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButtonToolbar;

  @NonNull
  public final LinearLayout containerText;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final BottomNavigationMain navigationBottom;

  @NonNull
  public final Toolbar newToolbar;

  @NonNull
  public final AppBarLayout newToolbarLayout;

  @NonNull
  public final RecyclerView recentRecyclerView;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * This constructor is private, so bind's lookups are the only way to obtain an instance, and
   * each argument is known to be non-null.
   */
  private LibraryRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButtonToolbar, @NonNull LinearLayout containerText,
      @NonNull ImageView divider, @NonNull BottomNavigationMain navigationBottom,
      @NonNull Toolbar newToolbar, @NonNull AppBarLayout newToolbarLayout,
      @NonNull RecyclerView recentRecyclerView, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButtonToolbar = backButtonToolbar;
    this.containerText = containerText;
    this.divider = divider;
    this.navigationBottom = navigationBottom;
    this.newToolbar = newToolbar;
    this.newToolbarLayout = newToolbarLayout;
    this.recentRecyclerView = recentRecyclerView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not generated against any container, and
   * nothing is attached.
   */
  @NonNull
  public static LibraryRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters. With attachToRoot false,
    // root is the layout's own top view, which bind expects.
    View root = inflater.inflate(R.layout.activity_library_recent, parent, false);
    // Attaching is deferred to this explicit addView, which requires a non-null parent when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryRecentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out of this block with id set to the failing view's ID. Only the
    // first missing view in this order is reported: if newToolbar and recentRecyclerView were both
    // absent, newToolbar would be named.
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

      id = R.id.divider;
      ImageView divider = rootView.findViewById(id);
      if (divider == null) {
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

      id = R.id.recent_recycler_view;
      RecyclerView recentRecyclerView = rootView.findViewById(id);
      if (recentRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new LibraryRecentBinding((ConstraintLayout) rootView, backButtonToolbar, containerText,
          divider, navigationBottom, newToolbar, newToolbarLayout, recentRecyclerView,
          toolbarTitle);
    }
    // Reached only by a break, so id is the first missing view. Its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
