// Stand-in for the default (empty) bodies of com.google.android.exoplayer2.video.VideoListener's methods, which
// the shrinker moved to the companion class com.google.android.exoplayer2.video.h_2; each does nothing.
package com.google.android.exoplayer2.video;

public final class h_2 {
    private h_2() {
    }

    /** onRenderedFirstFrame */
    public static void a(VideoListener listener) {
    }

    /** onSurfaceSizeChanged */
    public static void b(VideoListener listener, int width, int height) {
    }

    /** onVideoSizeChanged */
    public static void c(VideoListener listener, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }
}
