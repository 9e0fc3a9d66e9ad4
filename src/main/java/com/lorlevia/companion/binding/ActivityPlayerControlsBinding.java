/*
 * Gives typed access to every view the player-controls layout must contain, so callers hold direct
 * references instead of searching the tree again. Both inflate overloads build
 * R.layout.activity_player_controls and pass the result to bind. bind looks up each required id
 * under the root in a fixed order and stops at the first one that is absent; if all are present it
 * hands them to the private constructor, which stores them in final fields. The object only holds
 * references: nothing here sets text, listeners or visibility. bind either returns a binding with
 * every field non-null or throws, never a partly filled one.
 */
package com.lorlevia.companion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlevia.companion.R;
import com.lorlevia.companion.view.AvatarView;
import com.lorlevia.companion.view.DownloadButton;
import com.lorlevia.companion.view.FavoriteButton;

import eightbitlab.com.blurview.BlurView;

/**
 * Instances come only from bind, either called directly or through inflate, because the
 * constructor is private; after that every field is fixed for the object's lifetime.
 */
public final class ActivityPlayerControlsBinding implements ViewBinding {
  /**
   * The layout's top view, which bind casts to RelativeLayout; getRoot returns this same object
   * that bind received.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Filled from the view with id action_cast, not from an id named after the field, so renaming
   * that id in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView artistUrl;

  @NonNull
  public final AvatarView avatarImageView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView backButtonToolbar;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final SegmentedButtonGroup buttonSegment;

  @NonNull
  public final ConstraintLayout card;

  /**
   * Declared as plain View, so bind does no cast for it and any widget class carrying this id is
   * accepted.
   */
  @NonNull
  public final View cardHideSpotlight;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerPlayer;

  @NonNull
  public final LinearLayout containerText;

  @NonNull
  public final LinearLayout containerTime;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView descAudio;

  @NonNull
  public final TextView descVisual;

  @NonNull
  public final DownloadButton download;

  @NonNull
  public final FavoriteButton favorite;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final LinearLayout groupArtist;

  @NonNull
  public final Toolbar newToolbar;

  @NonNull
  public final AppBarLayout newToolbarLayout;

  @NonNull
  public final LinearLayout panelController;

  @NonNull
  public final ImageView playerButton;

  @NonNull
  public final ImageView repeatButton;

  @NonNull
  public final LinearLayout scroll;

  /**
   * Like cardHideSpotlight and showVideo, kept as a plain View, so only the presence of the id is
   * checked.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final View showVideo;

  @NonNull
  public final SeekBar songProgress;

  @NonNull
  public final RelativeLayout spaceBetweenBarPlayer;

  @NonNull
  public final TextView stayedTime;

  @NonNull
  public final TextView subtileArtist;

  @NonNull
  public final TextView tileArtist;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleSong;

  @NonNull
  public final TextView titleTutorial;

  @NonNull
  public final CardView tutorialView;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final ImageView visual;

  // Views the player screen looks up (visual area, content, show-visual, visual list, card toggle)
  @NonNull
  public final View visualSpace, contentLayout, showVisualButton, visualsButton, cardToggle;

  /**
   * Only copies its arguments into the fields. The argument order must match the call at the end
   * of bind exactly: many neighbours share a type, such as the run of TextViews or the plain Views
   * at the end, so a swapped pair would still compile but leave a field pointing at the wrong
   * widget.
   */
  private ActivityPlayerControlsBinding(@NonNull RelativeLayout root,
      @NonNull MediaRouteButton castButton, @NonNull LottieAnimationView animationView,
      @NonNull TextView artistName, @NonNull TextView artistUrl,
      @NonNull AvatarView avatarImageView, @NonNull ImageView backButton,
      @NonNull ImageView backButtonToolbar, @NonNull BlurView blurView,
      @NonNull SegmentedButtonGroup buttonSegment, @NonNull ConstraintLayout card,
      @NonNull View cardHideSpotlight, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout containerPlayer, @NonNull LinearLayout containerText,
      @NonNull LinearLayout containerTime, @NonNull TextView currentTime,
      @NonNull TextView descAudio, @NonNull TextView descVisual, @NonNull DownloadButton download,
      @NonNull FavoriteButton favorite, @NonNull ImageView forwardButton,
      @NonNull LinearLayout groupArtist, @NonNull Toolbar newToolbar,
      @NonNull AppBarLayout newToolbarLayout, @NonNull LinearLayout panelController,
      @NonNull ImageView playerButton, @NonNull ImageView repeatButton,
      @NonNull LinearLayout scroll, @NonNull View shadowView, @NonNull View showVideo,
      @NonNull SeekBar songProgress, @NonNull RelativeLayout spaceBetweenBarPlayer,
      @NonNull TextView stayedTime, @NonNull TextView subtileArtist, @NonNull TextView tileArtist,
      @NonNull TextView title, @NonNull TextView titleSong, @NonNull TextView titleTutorial,
      @NonNull CardView tutorialView, @NonNull ViewPager2 viewpager, @NonNull ImageView visual,
      @NonNull View visualSpace, @NonNull View contentLayout, @NonNull View showVisualButton,
      @NonNull View visualsButton, @NonNull View cardToggle) {
    this.root = root;
    this.castButton = castButton;
    this.animationView = animationView;
    this.artistName = artistName;
    this.artistUrl = artistUrl;
    this.avatarImageView = avatarImageView;
    this.backButton = backButton;
    this.backButtonToolbar = backButtonToolbar;
    this.blurView = blurView;
    this.buttonSegment = buttonSegment;
    this.card = card;
    this.cardHideSpotlight = cardHideSpotlight;
    this.container = container;
    this.containerPlayer = containerPlayer;
    this.containerText = containerText;
    this.containerTime = containerTime;
    this.currentTime = currentTime;
    this.descAudio = descAudio;
    this.descVisual = descVisual;
    this.download = download;
    this.favorite = favorite;
    this.forwardButton = forwardButton;
    this.groupArtist = groupArtist;
    this.newToolbar = newToolbar;
    this.newToolbarLayout = newToolbarLayout;
    this.panelController = panelController;
    this.playerButton = playerButton;
    this.repeatButton = repeatButton;
    this.scroll = scroll;
    this.shadowView = shadowView;
    this.showVideo = showVideo;
    this.songProgress = songProgress;
    this.spaceBetweenBarPlayer = spaceBetweenBarPlayer;
    this.stayedTime = stayedTime;
    this.subtileArtist = subtileArtist;
    this.tileArtist = tileArtist;
    this.title = title;
    this.titleSong = titleSong;
    this.titleTutorial = titleTutorial;
    this.tutorialView = tutorialView;
    this.viewpager = viewpager;
    this.visual = visual;
    this.visualSpace = visualSpace;
    this.contentLayout = contentLayout;
    this.showVisualButton = showVisualButton;
    this.visualsButton = visualsButton;
    this.cardToggle = cardToggle;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout type, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; placing it is left to the caller.
   */
  @NonNull
  public static ActivityPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // for the root and returns the inflated root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_player_controls, parent, false);
    // Attaching is done by hand after inflation; addView keeps the layout params the inflater
    // already set. The view is added before bind runs, so if bind throws, the inflated tree is
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose top view is a RelativeLayout holding all the ids below, whether it was
   * just inflated or obtained some other way. Only the first absent id in lookup order is
   * reported, even when several are absent. A view found with the wrong class fails at its cast
   * with ClassCastException, not with the message at the end.
   */
  @NonNull
  public static ActivityPlayerControlsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A labelled block rather than a loop: break jumps over the return straight to the error path,
    // and id still holds the value of the failed lookup. For example, if blurView is absent,
    // castButton through backButtonToolbar have been found, id equals R.id.blurView, and the
    // message names that id.
    missingId: {
      // findViewById checks rootView itself and then its descendants; if several views share an
      // id, whichever one it returns is the one stored.
      id = R.id.action_cast;
      MediaRouteButton castButton = (MediaRouteButton) rootView.findViewById(id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = (TextView) rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.artist_url;
      TextView artistUrl = (TextView) rootView.findViewById(id);
      if (artistUrl == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      AvatarView avatarImageView = (AvatarView) rootView.findViewById(id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_toolbar;
      ImageView backButtonToolbar = (ImageView) rootView.findViewById(id);
      if (backButtonToolbar == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) rootView.findViewById(id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.buttonSegment;
      SegmentedButtonGroup buttonSegment = (SegmentedButtonGroup) rootView.findViewById(id);
      if (buttonSegment == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = (ConstraintLayout) rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_hide_spotlight;
      // No cast on this lookup, so it can fail only when the id is missing, not because of the
      // view's class.
      View cardHideSpotlight = rootView.findViewById(id);
      if (cardHideSpotlight == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_player;
      ConstraintLayout containerPlayer = (ConstraintLayout) rootView.findViewById(id);
      if (containerPlayer == null) {
        break missingId;
      }

      id = R.id.container_text;
      LinearLayout containerText = (LinearLayout) rootView.findViewById(id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.container_time;
      LinearLayout containerTime = (LinearLayout) rootView.findViewById(id);
      if (containerTime == null) {
        break missingId;
      }

      id = R.id.current_time;
      TextView currentTime = (TextView) rootView.findViewById(id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.desc_audio;
      TextView descAudio = (TextView) rootView.findViewById(id);
      if (descAudio == null) {
        break missingId;
      }

      id = R.id.desc_visual;
      TextView descVisual = (TextView) rootView.findViewById(id);
      if (descVisual == null) {
        break missingId;
      }

      id = R.id.download;
      DownloadButton download = (DownloadButton) rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.favorite;
      FavoriteButton favorite = (FavoriteButton) rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageView forwardButton = (ImageView) rootView.findViewById(id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.group_artist;
      LinearLayout groupArtist = (LinearLayout) rootView.findViewById(id);
      if (groupArtist == null) {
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

      id = R.id.panel_controller;
      LinearLayout panelController = (LinearLayout) rootView.findViewById(id);
      if (panelController == null) {
        break missingId;
      }

      id = R.id.playerButton;
      ImageView playerButton = (ImageView) rootView.findViewById(id);
      if (playerButton == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      ImageView repeatButton = (ImageView) rootView.findViewById(id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = (LinearLayout) rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.showVideo;
      View showVideo = rootView.findViewById(id);
      if (showVideo == null) {
        break missingId;
      }

      id = R.id.song_progress;
      SeekBar songProgress = (SeekBar) rootView.findViewById(id);
      if (songProgress == null) {
        break missingId;
      }

      id = R.id.space_between_bar_player;
      RelativeLayout spaceBetweenBarPlayer = (RelativeLayout) rootView.findViewById(id);
      if (spaceBetweenBarPlayer == null) {
        break missingId;
      }

      id = R.id.stayed_time;
      TextView stayedTime = (TextView) rootView.findViewById(id);
      if (stayedTime == null) {
        break missingId;
      }

      id = R.id.subtile_artist;
      TextView subtileArtist = (TextView) rootView.findViewById(id);
      if (subtileArtist == null) {
        break missingId;
      }

      id = R.id.tile_artist;
      TextView tileArtist = (TextView) rootView.findViewById(id);
      if (tileArtist == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_song;
      TextView titleSong = (TextView) rootView.findViewById(id);
      if (titleSong == null) {
        break missingId;
      }

      id = R.id.title_tutorial;
      TextView titleTutorial = (TextView) rootView.findViewById(id);
      if (titleTutorial == null) {
        break missingId;
      }

      id = R.id.tutorial_view;
      CardView tutorialView = (CardView) rootView.findViewById(id);
      if (tutorialView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.visual;
      ImageView visual = (ImageView) rootView.findViewById(id);
      if (visual == null) {
        break missingId;
      }

      // These five ids fill the plain View fields declared together, so each lookup here checks
      // only that the id is present.
      id = R.id.visualSpace;
      View visualSpace = rootView.findViewById(id);
      if (visualSpace == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      View contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.showVisualButton;
      View showVisualButton = rootView.findViewById(id);
      if (showVisualButton == null) {
        break missingId;
      }

      id = R.id.visualsButton;
      View visualsButton = rootView.findViewById(id);
      if (visualsButton == null) {
        break missingId;
      }

      id = R.id.cardToggle;
      View cardToggle = rootView.findViewById(id);
      if (cardToggle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView still throws
      // ClassCastException if the layout's top element is not a RelativeLayout, even when all
      // children were found.
      return new ActivityPlayerControlsBinding((RelativeLayout) rootView, castButton, animationView,
          artistName, artistUrl, avatarImageView, backButton, backButtonToolbar, blurView,
          buttonSegment, card, cardHideSpotlight, container, containerPlayer, containerText,
          containerTime, currentTime, descAudio, descVisual, download, favorite, forwardButton,
          groupArtist, newToolbar, newToolbarLayout, panelController, playerButton, repeatButton,
          scroll, shadowView, showVideo, songProgress, spaceBetweenBarPlayer, stayedTime,
          subtileArtist, tileArtist, title, titleSong, titleTutorial, tutorialView, viewpager,
          visual, visualSpace, contentLayout, showVisualButton, visualsButton, cardToggle);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.lorlevia.companion:id/visual", and that is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException that names the id, never a binding with null fields,
    // which is what allows every field to be marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
