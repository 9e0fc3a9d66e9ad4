/*
 * Holds the category_view card, image and title of a tile layout rooted in a ConstraintLayout.
 * bind searches rootView and its descendants for each ID in turn and stops at the first missing
 * one. Otherwise it passes all three plus the root to the private constructor, and getRoot hands
 * back that same root.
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

public final class CategoryTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView categoryView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private CategoryTileBinding(@NonNull ConstraintLayout root, @NonNull CardView categoryView,
      @NonNull ImageView image, @NonNull TextView title) {
    this.root = root;
    this.categoryView = categoryView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, typed as ConstraintLayout rather than View, which the
    // covariant override allows.
    return root;
  }

  @NonNull
  public static CategoryTileBinding bind(@NonNull View rootView) {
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CategoryTileBinding((ConstraintLayout) rootView, categoryView, image, title);
    }
    // Only the first missing ID is reported, so if both image and title were absent the message
    // would name only id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
