/*
 * Binds a small card layout whose root is a FrameLayout, not a ConstraintLayout. bind resolves its
 * cardView and text_feel children by ID and stores them with the root in final fields.
 */
package com.lorlevia.companion.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlevia.companion.R;

public final class FeelCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textFeel;

  private FeelCardBinding(@NonNull FrameLayout root, @NonNull CardView cardView,
      @NonNull TextView textFeel) {
    this.root = root;
    this.cardView = cardView;
    this.textFeel = textFeel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeelCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If cardView is absent, the lookup of text_feel is skipped and the error names id/cardView.
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.text_feel;
      TextView textFeel = rootView.findViewById(id);
      if (textFeel == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FeelCardBinding((FrameLayout) rootView, cardView, textFeel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
