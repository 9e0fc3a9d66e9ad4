/*
 * Resolves the category card, its image and its title from a layout whose root is a
 * ConstraintLayout, in that order, and stores them in final fields for direct access. bind is the
 * only way to build one, so every field is non-null after it returns.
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

public final class CategoryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView categoryView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private CategoryCardBinding(@NonNull ConstraintLayout root, @NonNull CardView categoryView,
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
  public static CategoryCardBinding bind(@NonNull View rootView) {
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

      // The cast needs the layout root to be a ConstraintLayout, and any other root type fails
      // here with a ClassCastException after the three lookups pass.
      return new CategoryCardBinding((ConstraintLayout) rootView, categoryView, image, title);
    }
    // getResourceName turns the failing numeric ID into its readable name. For example, the
    // message ends in id/category_view when the very first lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
