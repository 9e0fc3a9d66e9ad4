/*
 * Binds a featured card layout with eight child views: a FavoriteButton, two CardViews, three
 * ImageViews and two TextViews. They are looked up once by resource ID and kept in final fields
 * beside the ConstraintLayout root. bind checks them in declaration order, aborts on the first one
 * that is missing, and only then builds the instance through the private constructor. A caller
 * therefore either gets every view or an exception.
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
import com.lorlevia.companion.view.FavoriteButton;

public final class FeaturedCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * bind casts findViewById's result to FavoriteButton at assignment, so the view under
   * badge_heart must be of that type.
   */
  @NonNull
  public final FavoriteButton badgeHeart;

  @NonNull
  public final CardView badgeNew;

  @NonNull
  public final ImageView cardBorder;

  @NonNull
  public final CardView categoryView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageFill;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtNew;

  private FeaturedCardBinding(@NonNull ConstraintLayout root, @NonNull FavoriteButton badgeHeart,
      @NonNull CardView badgeNew, @NonNull ImageView cardBorder, @NonNull CardView categoryView,
      @NonNull ImageView image, @NonNull ImageView imageFill, @NonNull TextView title,
      @NonNull TextView txtNew) {
    this.root = root;
    this.badgeHeart = badgeHeart;
    this.badgeNew = badgeNew;
    this.cardBorder = cardBorder;
    this.categoryView = categoryView;
    this.image = image;
    this.imageFill = imageFill;
    this.title = title;
    this.txtNew = txtNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeaturedCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a null result breaks out with id pointing at the
    // absent view and the code after the block never sees a stale ID.
    missingId: {
      id = R.id.badge_heart;
      FavoriteButton badgeHeart = rootView.findViewById(id);
      if (badgeHeart == null) {
        break missingId;
      }

      id = R.id.badge_new;
      CardView badgeNew = rootView.findViewById(id);
      if (badgeNew == null) {
        break missingId;
      }

      id = R.id.cardBorder;
      ImageView cardBorder = rootView.findViewById(id);
      if (cardBorder == null) {
        break missingId;
      }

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

      id = R.id.image_fill;
      ImageView imageFill = rootView.findViewById(id);
      if (imageFill == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_new;
      TextView txtNew = rootView.findViewById(id);
      if (txtNew == null) {
        break missingId;
      }

      // The cast of rootView happens last, so a wrong root type surfaces as ClassCastException
      // only when all child IDs are present.
      return new FeaturedCardBinding((ConstraintLayout) rootView, badgeHeart, badgeNew, cardBorder,
          categoryView, image, imageFill, title, txtNew);
    }
    // Example: a layout missing both image_fill and txt_new reports only id/image_fill, because
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
