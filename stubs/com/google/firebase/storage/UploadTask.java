// Stand-in for Firebase Storage's com.google.firebase.storage.UploadTask (not served): writes the
// bytes to the object's file on a background thread; its listeners run on the main looper (it hands
// on to a play-services-tasks Task).
package com.google.firebase.storage;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Extends Task directly and has no cancel, pause, resume or progress listener, which Firebase's
 * UploadTask (a StorageTask) offers; every upload here also shares the one background thread.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final StorageMetadata metadata;
        private final Uri uri;

        TaskSnapshot(long bytesTransferred, StorageMetadata metadata, Uri uri) {
            this.bytesTransferred = bytesTransferred;
            this.metadata = metadata;
            this.uri = uri;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }

        /** file:// URI of the stored object. */
        public Uri getUri() {
            return uri;
        }
    }

    private final Task<TaskSnapshot> task;

    UploadTask(File file, InputStream stream, StorageMetadata metadata) {
        task = Tasks.call(IO, () -> {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                // Failures here reach the listeners as an IOException, where Firebase reports a
                // StorageException.
                throw new IOException("Cannot create " + dir);
            }
            long total = 0;
            try (InputStream in = stream; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    total += n;
                }
            }
            // The metadata comes back exactly as it was passed in, whereas Firebase returns the
            // server's metadata, with the name, size and path filled in.
            return new TaskSnapshot(total, metadata, Uri.fromFile(file));
        });
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public TaskSnapshot getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X {
        return task.getResult(type);
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }
}
