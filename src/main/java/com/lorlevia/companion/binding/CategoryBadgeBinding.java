/*
 * Looks up the category_view card, the image and the title inside a ConstraintLayout-rooted badge
 * layout and keeps them as final fields. bind performs the lookups in that order and only then
 * calls the private constructor, and getRoot returns the view bind was given.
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

public final class CategoryBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView categoryView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private CategoryBadgeBinding(@NonNull ConstraintLayout root, @NonNull CardView categoryView,
      @NonNull ImageView image, @NonNull TextView title) {
    this.root = root;
    this.categoryView = categoryView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryBadgeBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID, skipping the remaining
    // lookups and the constructor.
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

      return new CategoryBadgeBinding((ConstraintLayout) rootView, categoryView, image, title);
    }
    // Example: with category_view and image present but no title, the exception message ends in
    // id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
