/*
 * Gives typed access to the nine views the visualizations layout must contain, with a
 * ConstraintLayout as the top view. inflate builds R.layout.activity_visualizations and passes the
 * root to bind. bind looks up each id in order and throws at the first missing one; if all are
 * found, the private constructor stores them in final fields. The binding only holds references:
 * filling the list or switching the segment group is left to the caller.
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

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlevia.companion.R;

public final class ActivityVisualizationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backButtonToolbar;

  @NonNull
  public final SegmentedButtonGroup buttonSegment;

  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final LinearLayout containerText;

  @NonNull
  public final ImageView divider;

  /**
   * Declared as RecyclerView, so bind throws ClassCastException if the view with this id has
   * another class.
   */
  @NonNull
  public final RecyclerView musicVisualsView;

  @NonNull
  public final Toolbar newToolbar;

  @NonNull
  public final AppBarLayout newToolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances exist only after every lookup in bind has succeeded. The argument order
   * must match the call in bind, since several neighbours share a type, such as the two
   * LinearLayouts.
   */
  private ActivityVisualizationsBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView backButtonToolbar, @NonNull SegmentedButtonGroup buttonSegment,
      @NonNull LinearLayout containerEmpty, @NonNull LinearLayout containerText,
      @NonNull ImageView divider, @NonNull RecyclerView musicVisualsView,
      @NonNull Toolbar newToolbar, @NonNull AppBarLayout newToolbarLayout,
      @NonNull TextView toolbarTitle) {
    this.root = root;
    this.backButtonToolbar = backButtonToolbar;
    this.buttonSegment = buttonSegment;
    this.containerEmpty = containerEmpty;
    this.containerText = containerText;
    this.divider = divider;
    this.musicVisualsView = musicVisualsView;
    this.newToolbar = newToolbar;
    this.newToolbarLayout = newToolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVisualizationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false, so parent only supplies layout params.
   * Attaching happens afterwards with addView, which requires a non-null parent whenever
   * attachToParent is true, and it happens before bind can throw.
   */
  @NonNull
  public static ActivityVisualizationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_visualizations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree with a ConstraintLayout on top that holds these ids. Only the first missing
   * id in this order is reported.
   */
  @NonNull
  public static ActivityVisualizationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_button_toolbar;
      ImageView backButtonToolbar = (ImageView) rootView.findViewById(id);
      if (backButtonToolbar == null) {
        break missingId;
      }

      id = R.id.buttonSegment;
      SegmentedButtonGroup buttonSegment = (SegmentedButtonGroup) rootView.findViewById(id);
      if (buttonSegment == null) {
        break missingId;
      }

      id = R.id.container_empty;
      LinearLayout containerEmpty = (LinearLayout) rootView.findViewById(id);
      if (containerEmpty == null) {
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

      id = R.id.music_visuals_view;
      RecyclerView musicVisualsView = (RecyclerView) rootView.findViewById(id);
      if (musicVisualsView == null) {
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

      // Unlike most ids in this layout, this one is written in camelCase, so the lookup must use
      // R.id.toolbarTitle exactly.
      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast of rootView then throws
      // ClassCastException if the top element is not a ConstraintLayout.
      return new ActivityVisualizationsBinding((ConstraintLayout) rootView, backButtonToolbar,
          buttonSegment, containerEmpty, containerText, divider, musicVisualsView, newToolbar,
          newToolbarLayout, toolbarTitle);
    }
    // The message carries the full name, for example "com.lorlevia.companion:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
