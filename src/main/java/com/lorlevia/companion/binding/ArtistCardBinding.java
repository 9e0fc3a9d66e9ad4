/*
 * Wraps an already inflated card layout whose root is a ConstraintLayout and resolves nine child
 * views by resource ID once, so callers read them as final fields instead of repeating lookups.
 * Control starts in the static bind method, which finds each child in a fixed order and hands them
 * all to the private constructor. getRoot then returns the same root view that was passed to bind.
 * Instances are created only through bind, and every field is non-null once one exists.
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

public final class ArtistCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView artistName;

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

  /**
   * Private, so the non-null promise on each field rests on bind having checked every lookup
   * first.
   */
  private ArtistCardBinding(@NonNull ConstraintLayout root, @NonNull TextView artistName,
      @NonNull FavoriteButton badgeHeart, @NonNull CardView badgeNew, @NonNull ImageView cardBorder,
      @NonNull CardView categoryView, @NonNull ImageView image, @NonNull ImageView imageFill,
      @NonNull TextView title, @NonNull TextView txtNew) {
    this.root = root;
    this.artistName = artistName;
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
  public static ArtistCardBinding bind(@NonNull View rootView) {
    int id;
    // The block labelled missingId lets any failed lookup jump straight to the error path below.
    // id always holds the ID of the most recent lookup, so after a break it names exactly the
    // missing view.
    missingId: {
      id = R.id.artistName;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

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

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout's root is
      // another type, and this runs only after all nine lookups succeed.
      return new ArtistCardBinding((ConstraintLayout) rootView, artistName, badgeHeart, badgeNew,
          cardBorder, categoryView, image, imageFill, title, txtNew);
    }
    // Reached only through a break. Example: if the layout has artistName and badge_heart but no
    // badge_new, id is R.id.badge_new here and the message ends in id/badge_new, and the later IDs
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
