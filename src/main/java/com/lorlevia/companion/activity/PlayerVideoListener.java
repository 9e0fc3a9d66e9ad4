/*
 * Video listener whose every override just calls the VideoListener default, so it adds no behavior
 * of its own. Its constructor is package-private, so only code in this package can create one.
 */
package com.lorlevia.companion.activity;

import com.google.android.exoplayer2.video.VideoListener;

public final class PlayerVideoListener implements VideoListener {
    PlayerVideoListener() {
    }

    @Override
    public void onRenderedFirstFrame() {
        VideoListener.super.onRenderedFirstFrame();
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        VideoListener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        VideoListener.super.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }
}
