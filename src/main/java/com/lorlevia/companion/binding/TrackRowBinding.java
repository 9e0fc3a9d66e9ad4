/*
 * Binds a track row inside a ConstraintLayout root: a FavoriteButton under image_bookmark, a
 * DownloadButton under image_download, and TextViews for time and title. bind finds the four
 * children in that order. It either returns a fully populated instance or throws naming the first
 * missing ID.
 */
package com.lorlevia.companion.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlevia.companion.R;
import com.lorlevia.companion.view.DownloadButton;
import com.lorlevia.companion.view.FavoriteButton;

public final class TrackRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FavoriteButton imageBookmark;

  @NonNull
  public final DownloadButton imageDownload;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Private, with bind as the sole caller, which passes the children in the same order as the
   * fields.
   */
  private TrackRowBinding(@NonNull ConstraintLayout root, @NonNull FavoriteButton imageBookmark,
      @NonNull DownloadButton imageDownload, @NonNull TextView time, @NonNull TextView title) {
    this.root = root;
    this.imageBookmark = imageBookmark;
    this.imageDownload = imageDownload;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrackRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_bookmark;
      FavoriteButton imageBookmark = rootView.findViewById(id);
      if (imageBookmark == null) {
        break missingId;
      }

      // A view present under image_download but of another type throws ClassCastException here
      // rather than the missing-ID error.
      id = R.id.image_download;
      DownloadButton imageDownload = rootView.findViewById(id);
      if (imageDownload == null) {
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

      return new TrackRowBinding((ConstraintLayout) rootView, imageBookmark, imageDownload, time,
          title);
    }
    // Example: if image_bookmark exists but image_download does not, the message ends in
    // id/image_download, and time and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
