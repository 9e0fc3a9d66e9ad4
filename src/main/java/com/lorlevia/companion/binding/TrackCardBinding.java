/*
 * Binds a track card with eight children beneath a ConstraintLayout root: the badge_new and
 * category_view cards, three ImageViews, and TextViews for time, title and txt_new. Each is looked
 * up by ID and held in a final field. bind walks the IDs in field order, leaves at the first one
 * that is missing, and constructs the object only when all are present. getRoot returns the root
 * bind was given.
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

public final class TrackCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed CardView, so the view under badge_new must be a CardView for the assignment in bind to
   * succeed.
   */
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
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtNew;

  private TrackCardBinding(@NonNull ConstraintLayout root, @NonNull CardView badgeNew,
      @NonNull ImageView cardBorder, @NonNull CardView categoryView, @NonNull ImageView image,
      @NonNull ImageView imageFill, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView txtNew) {
    this.root = root;
    this.badgeNew = badgeNew;
    this.cardBorder = cardBorder;
    this.categoryView = categoryView;
    this.image = image;
    this.imageFill = imageFill;
    this.time = time;
    this.title = title;
    this.txtNew = txtNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrackCardBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one id variable, and each break leaves id on the lookup that failed.
    missingId: {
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

      // time comes between image_fill and title in the check order, so a layout lacking both time
      // and txt_new reports id/time.
      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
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

      return new TrackCardBinding((ConstraintLayout) rootView, badgeNew, cardBorder, categoryView,
          image, imageFill, time, title, txtNew);
    }
    // Every value of id comes from R.id, so getResourceName resolves it to a name ending in id/
    // plus the entry, for example id/txt_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
