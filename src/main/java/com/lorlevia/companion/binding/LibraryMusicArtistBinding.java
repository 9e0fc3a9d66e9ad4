/*
 * Gives typed access to the twelve required views of the activity_library_music_artist layout, so
 * callers avoid repeated findViewById calls. Either inflate overload builds the view tree and
 * passes it to bind. bind looks each view up by ID and hands them all to the private constructor,
 * and it can also be called directly on a tree that already exists. Every field is final and set
 * once. A missing view stops construction with an exception that names its resource ID, so no
 * instance ever holds a null field.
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

public final class LibraryMusicArtistBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
   * the tree's root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButtonToolbar;

  @NonNull
  public final LinearLayout containerText;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final CardView image;

  @NonNull
  public final ImageView imageArtist;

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

  private LibraryMusicArtistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButtonToolbar, @NonNull LinearLayout containerText,
      @NonNull TextView description, @NonNull ImageView divider, @NonNull CardView image,
      @NonNull ImageView imageArtist, @NonNull RecyclerView musicRecyclerView,
      @NonNull BottomNavigationMain navigationBottom, @NonNull Toolbar newToolbar,
      @NonNull AppBarLayout newToolbarLayout, @NonNull TextView toolbarSubtitle,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButtonToolbar = backButtonToolbar;
    this.containerText = containerText;
    this.description = description;
    this.divider = divider;
    this.image = image;
    this.imageArtist = imageArtist;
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
   * With no parent, the inflater has no parent to generate the root's layout parameters for, and
   * the returned root is left detached.
   */
  @NonNull
  public static LibraryMusicArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMusicArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching stays
    // false here and is done by hand below, so the view given to bind is always the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_library_music_artist, parent, false);
    // Passing true for attachToParent requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMusicArtistBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup breaks out of this labeled block at its first null, which leaves id set to the
    // failing view's ID. The lookups run in a fixed order, so when several views are missing only
    // the first is reported: if divider and image were both absent, the exception would name
    // divider.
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

      id = R.id.image;
      CardView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_artist;
      ImageView imageArtist = rootView.findViewById(id);
      if (imageArtist == null) {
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

      // The cast requires the bound tree's root to be a ConstraintLayout. Any other root type
      // fails here with a ClassCastException, even when every lookup succeeded.
      return new LibraryMusicArtistBinding((ConstraintLayout) rootView, backButtonToolbar,
          containerText, description, divider, image, imageArtist, musicRecyclerView,
          navigationBottom, newToolbar, newToolbarLayout, toolbarSubtitle, toolbarTitle);
    }
    // This line is reached only through a break, so id holds the first missing view's ID.
    // getResourceName turns that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
