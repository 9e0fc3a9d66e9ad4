/*
 * Gives typed access to the nine required views of the activity_library_music layout. Both inflate
 * overloads inflate that layout and pass the root to bind. bind resolves every view by ID before
 * it calls the private constructor, so a binding exists only when all nine are present. If a
 * lookup fails, bind throws instead of returning, and the message names the missing ID.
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

public final class LibraryMusicBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot. bind guarantees it is a ConstraintLayout through
   * its cast.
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
  public final RecyclerView musicRecyclerView;

  @NonNull
  public final BottomNavigationMain navigationBottom;

  @NonNull
  public final Toolbar newToolbar;

  @NonNull
  public final AppBarLayout newToolbarLayout;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind reaches this constructor, after confirming that none of the views is null.
   */
  private LibraryMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButtonToolbar, @NonNull LinearLayout containerText,
      @NonNull ImageView divider, @NonNull RecyclerView musicRecyclerView,
      @NonNull BottomNavigationMain navigationBottom, @NonNull Toolbar newToolbar,
      @NonNull AppBarLayout newToolbarLayout, @NonNull TextView toolbarSubtitle,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButtonToolbar = backButtonToolbar;
    this.containerText = containerText;
    this.divider = divider;
    this.musicRecyclerView = musicRecyclerView;
    this.navigationBottom = navigationBottom;
    this.newToolbar = newToolbar;
    this.newToolbarLayout = newToolbarLayout;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as calling the three-argument inflate with a null parent and no attaching, so
   * the root is returned unattached.
   */
  @NonNull
  public static LibraryMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so the inflater returns the layout root itself.
    // The parent argument only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_library_music, parent, false);
    // Attaching happens here, after inflation. It needs a non-null parent whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMusicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // A null from any lookup jumps past the return to the exception code, with id still set to
    // that view's ID. Because the checks run top to bottom, a tree missing both divider and
    // toolbarTitle is reported as missing divider.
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

      id = R.id.music_recycler_view;
      RecyclerView musicRecyclerView = rootView.findViewById(id);
      if (musicRecyclerView == null) {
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

      id = R.id.toolbarSubtitle;
      TextView toolbarSubtitle = rootView.findViewById(id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
      // all the lookups have passed.
      return new LibraryMusicBinding((ConstraintLayout) rootView, backButtonToolbar, containerText,
          divider, musicRecyclerView, navigationBottom, newToolbar, newToolbarLayout,
          toolbarSubtitle, toolbarTitle);
    }
    // Only a break reaches this line, so id names the first view that was not found, converted to
    // its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
