/*
 * Exposes the views of the activity_download layout as thirteen typed fields, among them a list
 * area, an empty-list container and a delete-all button. Callers usually go through an inflate
 * overload, which creates the tree and calls bind; bind can also be applied to a tree inflated
 * elsewhere. Either path yields an object only when all thirteen ids resolve. Otherwise it throws
 * an exception naming the first absent id.
 */
package com.lorlevia.companion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlevia.companion.R;

public final class DownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButtonToolbar;

  /**
   * Same ConstraintLayout class as the root, but a separate view, found by the containerButton id.
   */
  @NonNull
  public final ConstraintLayout containerButton;

  @NonNull
  public final ConstraintLayout containerEmptyList;

  @NonNull
  public final NestedScrollView containerList;

  @NonNull
  public final LinearLayout containerText;

  @NonNull
  public final Button deleteAll;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView musicRecyclerView;

  @NonNull
  public final Toolbar newToolbar;

  @NonNull
  public final AppBarLayout newToolbarLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reached only from bind after every lookup succeeded, so no argument can be null.
   */
  private DownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButtonToolbar, @NonNull ConstraintLayout containerButton,
      @NonNull ConstraintLayout containerEmptyList, @NonNull NestedScrollView containerList,
      @NonNull LinearLayout containerText, @NonNull Button deleteAll, @NonNull ImageView divider,
      @NonNull ImageView image, @NonNull RecyclerView musicRecyclerView,
      @NonNull Toolbar newToolbar, @NonNull AppBarLayout newToolbarLayout,
      @NonNull TextView title, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButtonToolbar = backButtonToolbar;
    this.containerButton = containerButton;
    this.containerEmptyList = containerEmptyList;
    this.containerList = containerList;
    this.containerText = containerText;
    this.deleteAll = deleteAll;
    this.divider = divider;
    this.image = image;
    this.musicRecyclerView = musicRecyclerView;
    this.newToolbar = newToolbar;
    this.newToolbarLayout = newToolbarLayout;
    this.title = title;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflate call so that the returned view is the layout root;
    // with true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the thirteen ids and whose own class is ConstraintLayout;
   * rootView is both the view searched and the one stored as root.
   */
  @NonNull
  public static DownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: breaking out leaves id set to the failed lookup and falls through to the
    // throw; finishing every check returns instead.
    missingId: {
      id = R.id.back_button_toolbar;
      ImageView backButtonToolbar = (ImageView) rootView.findViewById(id);
      if (backButtonToolbar == null) {
        break missingId;
      }

      // If containerButton is missing, the lookups for containerEmptyList, containerList and the
      // rest are never run.
      id = R.id.containerButton;
      ConstraintLayout containerButton = (ConstraintLayout) rootView.findViewById(id);
      if (containerButton == null) {
        break missingId;
      }

      id = R.id.containerEmptyList;
      ConstraintLayout containerEmptyList = (ConstraintLayout) rootView.findViewById(id);
      if (containerEmptyList == null) {
        break missingId;
      }

      id = R.id.containerList;
      NestedScrollView containerList = (NestedScrollView) rootView.findViewById(id);
      if (containerList == null) {
        break missingId;
      }

      id = R.id.container_text;
      LinearLayout containerText = (LinearLayout) rootView.findViewById(id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.deleteAll;
      Button deleteAll = (Button) rootView.findViewById(id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = (ImageView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.music_recycler_view;
      RecyclerView musicRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (musicRecyclerView == null) {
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

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Casting rootView needs its runtime class to be ConstraintLayout; otherwise
      // ClassCastException is raised even though all child views were found.
      return new DownloadBinding((ConstraintLayout) rootView, backButtonToolbar, containerButton,
          containerEmptyList, containerList, containerText, deleteAll, divider, image,
          musicRecyclerView, newToolbar, newToolbarLayout, title, toolbarTitle);
    }
    // The int id is mapped to its resource name, for example <package>:id/deleteAll when the
    // delete-all button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
