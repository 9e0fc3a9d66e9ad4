/*
 * Gives typed access to the two views of the pager page layout: a video PlayerView and a thumbnail
 * ImageView under a ConstraintLayout. inflate builds R.layout.content_pager_view_player with a
 * parent for layout params and hands the root to bind. bind returns a binding only when both ids
 * are present and otherwise throws, naming the missing id.
 */
package com.lorlevia.companion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lorlevia.companion.R;

public final class ContentPagerViewPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView thumbnail;

  private ContentPagerViewPlayerBinding(@NonNull ConstraintLayout root,
      @NonNull PlayerView playerView, @NonNull ImageView thumbnail) {
    this.root = root;
    this.playerView = playerView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it after inflation
   * and before bind runs.
   */
  @NonNull
  public static ContentPagerViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_pager_view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * playerView is looked up first, so when both ids are missing, only playerView is named in the
   * message.
   */
  @NonNull
  public static ContentPagerViewPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = (PlayerView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast requires the page layout's top element to be a ConstraintLayout.
      return new ContentPagerViewPlayerBinding((ConstraintLayout) rootView, playerView, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
