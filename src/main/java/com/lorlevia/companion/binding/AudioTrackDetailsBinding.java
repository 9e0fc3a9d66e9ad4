/*
 * Binds the activity_audio_track_details_voice_and_duration layout to sixteen typed fields,
 * including two segmented button groups and the app's own DownloadButton and FavoriteButton views.
 * Control runs in one direction: an inflate overload creates the tree, bind resolves each id
 * against it, and the private constructor stores the results. Because bind either returns a fully
 * populated object or throws, code using the fields needs no null checks. getRoot is the view to
 * set as content.
 */
package com.lorlevia.companion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlevia.companion.R;
import com.lorlevia.companion.view.DownloadButton;
import com.lorlevia.companion.view.FavoriteButton;

public final class AudioTrackDetailsBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public final fields hold references, not copies: changing one, such as its text,
   * visibility or listeners, changes the live view in rootView's tree.
   */
  @NonNull
  public final ImageView backButtonToolbar;

  @NonNull
  public final DownloadButton buttonDownload;

  @NonNull
  public final SegmentedButtonGroup buttonSegment;

  @NonNull
  public final SegmentedButtonGroup buttonSegment2;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final LinearLayout containerText;

  @NonNull
  public final TextView description;

  @NonNull
  public final FavoriteButton heartButtonToolbar;

  @NonNull
  public final Toolbar newToolbar;

  @NonNull
  public final AppBarLayout newToolbarLayout;

  @NonNull
  public final TextView selectSegmentTextView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView titleSegment1;

  @NonNull
  public final TextView titleSegment2;

  @NonNull
  public final TextView titleSmall;

  /**
   * Only bind calls this, and only with the sixteen views it found, so every field is non-null for
   * the life of the object.
   */
  private AudioTrackDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButtonToolbar, @NonNull DownloadButton buttonDownload,
      @NonNull SegmentedButtonGroup buttonSegment, @NonNull SegmentedButtonGroup buttonSegment2,
      @NonNull Button buttonStart, @NonNull LinearLayout containerText,
      @NonNull TextView description, @NonNull FavoriteButton heartButtonToolbar,
      @NonNull Toolbar newToolbar, @NonNull AppBarLayout newToolbarLayout,
      @NonNull TextView selectSegmentTextView, @NonNull TextView title, @NonNull TextView title2,
      @NonNull TextView titleSegment1, @NonNull TextView titleSegment2,
      @NonNull TextView titleSmall) {
    this.rootView = rootView;
    this.backButtonToolbar = backButtonToolbar;
    this.buttonDownload = buttonDownload;
    this.buttonSegment = buttonSegment;
    this.buttonSegment2 = buttonSegment2;
    this.buttonStart = buttonStart;
    this.containerText = containerText;
    this.description = description;
    this.heartButtonToolbar = heartButtonToolbar;
    this.newToolbar = newToolbar;
    this.newToolbarLayout = newToolbarLayout;
    this.selectSegmentTextView = selectSegmentTextView;
    this.title = title;
    this.title2 = title2;
    this.titleSegment1 = titleSegment1;
    this.titleSegment2 = titleSegment2;
    this.titleSmall = titleSmall;
  }

  /**
   * Implements the ViewBinding method with a narrower return type, so callers can use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioTrackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root then has no container
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioTrackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A true flag would make it return parent, so attaching
    // is done separately and root stays the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_audio_track_details_voice_and_duration, parent, false);
    // When this is true, parent must be non-null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioTrackDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each check below leaves this block on null; reaching the end of the block means all sixteen
    // views exist, and the return is taken.
    missingId: {
      id = R.id.back_button_toolbar;
      ImageView backButtonToolbar = (ImageView) rootView.findViewById(id);
      if (backButtonToolbar == null) {
        break missingId;
      }

      id = R.id.button_download;
      // The lookup result is cast to the declared class; a view with this id but a different class
      // throws ClassCastException instead of the missing-view error.
      DownloadButton buttonDownload = (DownloadButton) rootView.findViewById(id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.buttonSegment;
      SegmentedButtonGroup buttonSegment = (SegmentedButtonGroup) rootView.findViewById(id);
      if (buttonSegment == null) {
        break missingId;
      }

      id = R.id.buttonSegment2;
      SegmentedButtonGroup buttonSegment2 = (SegmentedButtonGroup) rootView.findViewById(id);
      if (buttonSegment2 == null) {
        break missingId;
      }

      id = R.id.button_start;
      Button buttonStart = (Button) rootView.findViewById(id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.container_text;
      LinearLayout containerText = (LinearLayout) rootView.findViewById(id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.heart_button_toolbar;
      FavoriteButton heartButtonToolbar = (FavoriteButton) rootView.findViewById(id);
      if (heartButtonToolbar == null) {
        break missingId;
      }

      id = R.id.new_toolbar;
      Toolbar newToolbar = (Toolbar) rootView.findViewById(id);
      if (newToolbar == null) {
        break missingId;
      }

      id = R.id.new_toolbar_layout;
      AppBarLayout newToolbarLayout = (AppBarLayout) rootView.findViewById(id);
      if (newToolbarLayout == null) {
        break missingId;
      }

      id = R.id.select_segment_text_view;
      TextView selectSegmentTextView = (TextView) rootView.findViewById(id);
      if (selectSegmentTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = (TextView) rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_segment_1;
      TextView titleSegment1 = (TextView) rootView.findViewById(id);
      if (titleSegment1 == null) {
        break missingId;
      }

      id = R.id.title_segment_2;
      TextView titleSegment2 = (TextView) rootView.findViewById(id);
      if (titleSegment2 == null) {
        break missingId;
      }

      id = R.id.title_small;
      TextView titleSmall = (TextView) rootView.findViewById(id);
      if (titleSmall == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      // Swapping two views of the same type, such as title and title2, would still compile but
      // bind the wrong view.
      return new AudioTrackDetailsBinding((ConstraintLayout) rootView, backButtonToolbar,
          buttonDownload, buttonSegment, buttonSegment2, buttonStart, containerText, description,
          heartButtonToolbar, newToolbar, newToolbarLayout, selectSegmentTextView, title, title2,
          titleSegment1, titleSegment2, titleSmall);
    }
    // Reached only by a break, with id holding the first failed lookup; if button_start were
    // missing, the message would end in :id/button_start.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and so from both inflate overloads, so a layout lacking any required view
    // fails at inflation time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
