/*
 * Resolves a card layout with category_view, image, subtitle and title under a ConstraintLayout
 * root and keeps them as final fields. bind is the only path to the constructor. It checks the
 * four IDs in that order and throws with the first absent ID's name instead of returning a partial
 * object. getRoot returns the root bind received.
 */
package com.lorlevia.companion.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlevia.companion.R;

public final class SubtitledCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView categoryView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Takes the children in the same order bind passes them. subtitle and title are both TextView,
   * so swapping them here would not be caught by the compiler.
   */
  private SubtitledCardBinding(@NonNull ConstraintLayout root, @NonNull CardView categoryView,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.root = root;
    this.categoryView = categoryView;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubtitledCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_view;
      CardView categoryView = rootView.findViewById(id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // subtitle is checked before title, so a layout missing both reports id/subtitle.
      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new SubtitledCardBinding((ConstraintLayout) rootView, categoryView, image, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
