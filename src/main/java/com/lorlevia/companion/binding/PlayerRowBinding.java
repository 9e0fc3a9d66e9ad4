/*
 * Binds a player row laid out in a ConstraintLayout. It picks out a FavoriteButton under
 * image_bookmark, a DownloadButton under image_download, the image_player ImageView, and two
 * TextViews for time and title. bind resolves all five in that order and builds the object only
 * when each exists, so the public final fields are never null.
 */
package com.lorlevia.companion.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlevia.companion.R;
import com.lorlevia.companion.view.DownloadButton;
import com.lorlevia.companion.view.FavoriteButton;

public final class PlayerRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under image_bookmark and cast to FavoriteButton on assignment in bind.
   */
  @NonNull
  public final FavoriteButton imageBookmark;

  /**
   * The view under image_download must be a DownloadButton, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final DownloadButton imageDownload;

  @NonNull
  public final ImageView imagePlayer;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private PlayerRowBinding(@NonNull ConstraintLayout root, @NonNull FavoriteButton imageBookmark,
      @NonNull DownloadButton imageDownload, @NonNull ImageView imagePlayer, @NonNull TextView time,
      @NonNull TextView title) {
    this.root = root;
    this.imageBookmark = imageBookmark;
    this.imageDownload = imageDownload;
    this.imagePlayer = imagePlayer;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerRowBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in field order, and the first null one breaks out with its ID left in id.
    missingId: {
      id = R.id.image_bookmark;
      FavoriteButton imageBookmark = rootView.findViewById(id);
      if (imageBookmark == null) {
        break missingId;
      }

      id = R.id.image_download;
      DownloadButton imageDownload = rootView.findViewById(id);
      if (imageDownload == null) {
        break missingId;
      }

      id = R.id.image_player;
      ImageView imagePlayer = rootView.findViewById(id);
      if (imagePlayer == null) {
        break missingId;
      }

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

      return new PlayerRowBinding((ConstraintLayout) rootView, imageBookmark, imageDownload,
          imagePlayer, time, title);
    }
    // Example: a row with no image_player reports id/image_player even if time and title are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
