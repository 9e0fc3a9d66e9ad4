/*
 * Deletes files off the calling thread on one shared background thread, and creates timestamped
 * .jpg temp files inside a given directory.
 */
package com.lorlevia.companion.util;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileUtilsKt {

    /**
     * One worker thread, so deletions run one at a time, in the order they were submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Deletes the file *asynchronously* on a single background thread,
     * falling back to deleteOnExit if the delete fails.
     */
    public static final void deleteAsync(@NonNull File $this$deleteAsync) {
        // Returns at once. The Future is discarded, so an exception thrown while deleting is not
        // reported to the caller.
        executor.submit(() -> {
            deleteFile($this$deleteAsync);
        });
    }

    private static final void deleteFile(final File $this_deleteAsync) {
        // delete returns false when the file is absent or is a non-empty directory, for example.
        // The JVM then retries the delete when it exits normally.
        if (!$this_deleteAsync.delete()) {
            $this_deleteAsync.deleteOnExit();
        }
    }

    /**
     * With prefix "photo" the name is "photo_yyyyMMdd_HHmmss_" followed by random characters that
     * createTempFile adds, then ".jpg". A null prefix becomes "null". The method returns null if
     * the file cannot be created, for example when the directory does not exist.
     */
    public static final File createTimestampedTempFile(@NonNull File $this$createTimestampedTempFile, String prefix) {
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileNameRef = prefix + '_' + timestamp + '_';
        File tempFile = null;
        try {
            tempFile = File.createTempFile(fileNameRef, ".jpg", $this$createTimestampedTempFile);
        } catch (IOException e) {
            // ignore
        }
        return tempFile;
    }
}
