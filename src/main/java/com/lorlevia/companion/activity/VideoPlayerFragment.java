/*
 * Plays one video from a URL in a loop, with a thumbnail loaded by Glide. A new player is built in
 * onResume and released in onPause, so each return to the foreground starts a fresh player. If
 * AudioFileCache holds the URL, the cached file is played from disk; otherwise the URL is streamed
 * over HTTP. The player listener fades the player view in for one playback state and hides it for
 * every other state. url and thumbnail are also stored in the arguments so a recreated fragment
 * can restore them.
 */
package com.lorlevia.companion.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.lorlevia.companion.binding.ContentPagerViewPlayerBinding;
import com.lorlevia.companion.cache.AudioFileCache;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerFragment extends Fragment {

    /**
     * Set by the constructor, then overwritten in onCreate with the values read from the
     * arguments.
     */
    private String url;
    private String thumbnail;
    /**
     * Public fields that are set later: binding in onCreateView and exoPlayer in initializePlayer.
     * Their getters throw if either is read before it is set.
     */
    public SimpleExoPlayer exoPlayer;
    public ContentPagerViewPlayerBinding binding;
    private final Player.EventListener playerListener;


    public final ContentPagerViewPlayerBinding getBinding() {
        ContentPagerViewPlayerBinding contentPagerViewPlayerBinding = this.binding;
        if (contentPagerViewPlayerBinding != null) {
            return contentPagerViewPlayerBinding;
        }
        // This call always throws. The throw null that follows only satisfies the compiler.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final SimpleExoPlayer getExoPlayer() {
        SimpleExoPlayer simpleExoPlayer = this.exoPlayer;
        if (simpleExoPlayer != null) {
            return simpleExoPlayer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
        throw null;
    }

    /**
     * Called from onResume. Each call builds a new player and replaces the exoPlayer field with
     * it.
     */
    public final void initializePlayer() {
        try {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
            // The bandwidth meter feeds the adaptive track selection factory given to the track
            // selector.
            SimpleExoPlayer newSimpleInstance = new SimpleExoPlayer.Builder(requireContext()).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
            Intrinsics.checkNotNullExpressionValue(newSimpleInstance, "newSimpleInstance(requireContext(), trackSelector)");
            setExoPlayer(newSimpleInstance);
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // The cache lookup chooses the source. A cached URL is played from a file Uri through
            // DefaultDataSourceFactory; anything else goes through DefaultHttpDataSourceFactory.
            // Both paths use ProgressiveMediaSource, which reads a single media file, not a
            // streaming manifest.
            if (new AudioFileCache(requireContext).isCached(url)) {
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                Context context = getContext();
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "ExoPlayerInfo");
                Context requireContext2 = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                Uri fromFile = Uri.fromFile(new AudioFileCache(requireContext2).fileFor(url));
                ProgressiveMediaSource extractorMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(fromFile);
                getExoPlayer().prepare(extractorMediaSource);
            } else {
                DefaultHttpDataSourceFactory dataSourceFactory2 = new DefaultHttpDataSourceFactory("ExoPlayerInfo");
                DefaultExtractorsFactory extractorsFactory2 = new DefaultExtractorsFactory();
                Uri uriOfMediaSource = Uri.parse(url);
                ProgressiveMediaSource extractorMediaSource2 = new ProgressiveMediaSource.Factory(dataSourceFactory2, extractorsFactory2).createMediaSource(uriOfMediaSource);
                getExoPlayer().prepare(extractorMediaSource2);
            }
            // The listener is registered after prepare and before playback is requested.
            // setPlayWhenReady(true) starts playback as soon as the player is ready.
            getExoPlayer().addListener(this.playerListener);
            getExoPlayer().addVideoListener(new PlayerVideoListener());
            getExoPlayer().setRepeatMode(1);
            getExoPlayer().setPlayWhenReady(true);
            // The player is attached to the view last, once the source and listeners are set.
            getBinding().playerView.setPlayer(getExoPlayer());
        } catch (Exception e) {
            // Errors are only logged, and the fragment stays up without a working player.
            Log.e("TAG##", Intrinsics.stringPlus("Error : ", e));
        }
    }

    public final void setBinding(ContentPagerViewPlayerBinding contentPagerViewPlayerBinding) {
        Intrinsics.checkNotNullParameter(contentPagerViewPlayerBinding, "<set-?>");
        this.binding = contentPagerViewPlayerBinding;
    }

    public final void setExoPlayer(SimpleExoPlayer simpleExoPlayer) {
        Intrinsics.checkNotNullParameter(simpleExoPlayer, "<set-?>");
        this.exoPlayer = simpleExoPlayer;
    }

    /**
     * The constructor the system uses when it restores the fragment; onCreate reads url and
     * thumbnail back from the arguments.
     */
    public VideoPlayerFragment() {
        this("", "");
    }

    public VideoPlayerFragment(String url, String thumbnail) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        this.url = url;
        this.thumbnail = thumbnail;
        // Arguments survive fragment recreation, while the fields do not.
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putString("thumbnail", thumbnail);
        setArguments(arguments);
        // Every callback defers to the interface defaults except onPlayerStateChanged, which
        // drives the player view's visibility.
        this.playerListener = new Player.EventListener(){
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.EventListener.super.onIsPlayingChanged(isPlaying);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Player.EventListener.super.onLoadingChanged(isLoading);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int reason) {
                Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
            }

            @Override
            public void onPlayerError(ExoPlaybackException exoPlaybackException) {
                Player.EventListener.super.onPlayerError(exoPlaybackException);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
                // When the state equals 3, the view is shown and faded to full opacity over 300
                // ms. Any other state hides it at once and sets alpha to 0, so the next fade-in
                // starts from transparent.
                if (playbackState == 3) {
                    getBinding().playerView.setVisibility(View.VISIBLE);
                    getBinding().playerView.animate().alpha(1.0f).setDuration(300L);
                    return;
                }
                getBinding().playerView.setVisibility(View.INVISIBLE);
                getBinding().playerView.animate().alpha(0.0f);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Player.EventListener.super.onPositionDiscontinuity(reason);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Player.EventListener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onSeekProcessed() {
                Player.EventListener.super.onSeekProcessed();
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.EventListener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
                Player.EventListener.super.onTracksChanged(trackGroupArray, trackSelectionArray);
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Replaces the constructor values, which matters after recreation, when the no-arg
        // constructor gave empty strings.
        this.url = requireArguments().getString("url");
        this.thumbnail = requireArguments().getString("thumbnail");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ContentPagerViewPlayerBinding inflate = ContentPagerViewPlayerBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        // The thumbnail URL is loaded center-cropped into the binding's thumbnail view.
        Glide.with(this).load(this.thumbnail).centerCrop().into(getBinding().thumbnail);
        // The player view starts transparent, so the listener's first fade-in goes from 0 to 1.
        getBinding().playerView.animate().alpha(0.0f);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // If the player was never created, getExoPlayer throws here instead of returning null,
            // and the catch below logs it.
            if (getExoPlayer() != null) {
                getExoPlayer().setPlayWhenReady(false);
                getExoPlayer().removeListener(this.playerListener);
                getExoPlayer().stop();
                getExoPlayer().release();
            }
        } catch (Exception e) {
            Log.e("onDestroy", e.getLocalizedMessage());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is stopped only while it is playing, but it is always released. onResume then
        // builds a fresh one through initializePlayer.
        if (getExoPlayer().isPlaying()) {
            getExoPlayer().stop();
        }
        getExoPlayer().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        initializePlayer();
    }


}
