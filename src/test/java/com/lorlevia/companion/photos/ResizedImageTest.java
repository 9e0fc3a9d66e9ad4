/*
 * Checks the upload resizer on real image data. A large PNG is scaled down, a tiny PNG is refused
 * as too small, and a missing file is refused as unreadable. Native graphics mode makes Bitmap
 * encode real pixels, and each resize runs on its own thread whose result or error message id is
 * read back after join.
 */
package com.lorlevia.companion.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import com.lorlevia.companion.R;
import com.lorlevia.companion.photo.ResizedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResizedImageTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private Uri file(String name, byte[] bytes, int pngSize) throws Exception {
        // Writes either the given bytes or, when bytes is null, a blank square PNG of pngSize
        // pixels into the cache directory, and returns a file URI to it.
        File f = new File(ctx.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (bytes != null) out.write(bytes);
            else Bitmap.createBitmap(pngSize, pngSize, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** What resizing the picture for an upload (64..1024 px, at most 1 MB) gives: the image, or the message shown. */
    private Object resize(Uri uri, int maxSize) throws Exception {
        AtomicReference<Object> out = new AtomicReference<>();
        // The blocking resize runs on a separate thread, and join waits for it, so this method
        // returns its outcome synchronously.
        Thread t = new Thread(() -> {
            try {
                out.set(ResizedImage.resizer.resizeBlocking(ctx, uri, 64, maxSize, 1_000_000, false, false, true).getFirst());
            } catch (Exception e) {
                // A ResizeException is reduced to its message resource id so it can be compared
                // with R.string values; any other exception is returned as it is, failing those
                // comparisons.
                out.set(e instanceof ResizedImage.ResizeException ? ((ResizedImage.ResizeException) e).getMessageResId() : e);
            }
        });
        t.start();
        t.join();
        return out.get();
    }

    @Test
    public void resizeScalesDownAndNamesEachFault() throws Exception {
        // A 300 px square limited to 100 comes back with its longer side exactly 100.
        ResizedImage scaled = (ResizedImage) resize(file("big.png", null, 300), 100);
        assertEquals(100, Math.max(scaled.getWidth(), scaled.getHeight()));
        assertEquals("image/png", scaled.getMimeType());
        assertTrue(scaled.getLength() > 0);

        assertEquals(R.string.error_photo_upload_too_small, resize(file("tiny.png", null, 10), 1024));
        // A file that was never written is reported as a read error, not as a size error.
        assertEquals(R.string.error_photo_upload_read, resize(Uri.fromFile(new File(ctx.getCacheDir(), "missing.png")), 1024));
    }
}
