// Stand-in for the default (empty) bodies of com.google.android.exoplayer2.Player.EventListener's methods, which
// the shrinker moved to the companion class com.google.android.exoplayer2.t; each does nothing, as the defaults do.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public final class t {
    private t() {
    }

    /** onIsPlayingChanged */
    public static void a(Player.EventListener listener, boolean isPlaying) {
    }

    /** onLoadingChanged */
    public static void b(Player.EventListener listener, boolean isLoading) {
    }

    /** onPlaybackParametersChanged */
    public static void c(Player.EventListener listener, PlaybackParameters playbackParameters) {
    }

    /** onPlaybackSuppressionReasonChanged */
    public static void d(Player.EventListener listener, int reason) {
    }

    /** onPlayerError */
    public static void e(Player.EventListener listener, ExoPlaybackException error) {
    }

    /** onPlayerStateChanged */
    public static void f(Player.EventListener listener, boolean playWhenReady, int playbackState) {
    }

    /** onPositionDiscontinuity */
    public static void g(Player.EventListener listener, int reason) {
    }

    /** onRepeatModeChanged */
    public static void h(Player.EventListener listener, int repeatMode) {
    }

    /** onSeekProcessed */
    public static void i(Player.EventListener listener) {
    }

    /** onShuffleModeEnabledChanged */
    public static void j(Player.EventListener listener, boolean shuffleModeEnabled) {
    }

    /** onTimelineChanged(Timeline, int) */
    public static void k(Player.EventListener listener, Timeline timeline, int reason) {
    }

    /** onTimelineChanged(Timeline, Object, int) */
    public static void l(Player.EventListener listener, Timeline timeline, Object manifest, int reason) {
    }

    /** onTracksChanged */
    public static void m(Player.EventListener listener, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }
}
