/*
 * Captures every resize option at construction and passes them unchanged to resizeBlocking when
 * execute runs. Each execute call starts a new thread named "ImageLoadTask". Any throwable is
 * turned into a ResizeException, and an error that is not one is wrapped with reason UNKNOWN.
 * Exactly one handler call is then posted to the main looper.
 */
package com.lorlevia.companion.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs ResizedImage.Resizer.resizeBlocking on a background thread and hands the result, or the
 * failure, to the handler on the main thread.
 */
final class ImageLoadTask {
    private final Uri uri;
    private final int minSize;
    private final int maxSize;
    private final int maxBytes;
    private final boolean allowGif;
    private final boolean includeBitmap;
    private final boolean encodeOutput;
    /**
     * The handler receives image, bitmap and failure. On success the failure is null, and on
     * failure the image and bitmap are null.
     */
    private final kotlin.jvm.functions.Function3<? super ResizedImage, ? super Bitmap, ? super ResizedImage.ResizeException, ?> handler;

    ImageLoadTask(Uri uri, int minSize, int maxSize, int maxBytes, boolean allowGif, boolean includeBitmap, boolean encodeOutput,
                  kotlin.jvm.functions.Function3<? super ResizedImage, ? super Bitmap, ? super ResizedImage.ResizeException, ?> handler) {
        this.uri = uri;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.maxBytes = maxBytes;
        this.allowGif = allowGif;
        this.includeBitmap = includeBitmap;
        this.encodeOutput = encodeOutput;
        this.handler = handler;
    }

    void execute(Context context) {
        // The thread keeps only the application context, not the caller's context.
        final Context appContext = context.getApplicationContext();
        // The handler is bound to the main looper explicitly, so execute can be called from any
        // thread and the result still arrives on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ResizedImage image = null;
            Bitmap bitmap = null;
            ResizedImage.ResizeException failure = null;
            try {
                kotlin.Pair<ResizedImage, Bitmap> result = ResizedImage.resizer.resizeBlocking(appContext, uri, minSize, maxSize, maxBytes, allowGif, includeBitmap, encodeOutput);
                image = result.getFirst();
                bitmap = result.getSecond();
            } catch (Throwable e) {
                failure = e instanceof ResizedImage.ResizeException ? (ResizedImage.ResizeException) e
                        : new ResizedImage.ResizeException(ResizedImage.ResizeException.FailureReason.UNKNOWN, e);
            }
            // These final copies exist because a Java lambda may only capture effectively final
            // locals.
            final ResizedImage finalImage = image;
            final Bitmap finalBitmap = bitmap;
            final ResizedImage.ResizeException finalFailure = failure;
            main.post(() -> handler.invoke(finalImage, finalBitmap, finalFailure));
        }, "ImageLoadTask").start();
    }
}
