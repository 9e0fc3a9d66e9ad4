package com.lorlevia.companion.activity;

import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.h_2;

/**
 * Attached to each new player in VideoPlayerFragment. Every callback only passes its arguments on.
 * The package-private constructor limits creation to this package.
 */
public final class PlayerVideoListener implements VideoListener {
    PlayerVideoListener() {
    }

    @Override
    public void onRenderedFirstFrame() {
        h_2.a(this);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        h_2.b(this, width, height);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        h_2.c(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }
}
