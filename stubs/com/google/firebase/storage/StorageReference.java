// Stand-in for Firebase Storage's com.google.firebase.storage.StorageReference (not served): a path in
// a bucket folder (see FirebaseStorage).
package com.google.firebase.storage;

import java.io.File;
import java.io.InputStream;

public class StorageReference {
    private final File bucket;
    private final String path;

    StorageReference(File bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String joined = path.isEmpty() ? pathString : path + "/" + pathString;
        return new StorageReference(bucket, joined.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    public String getPath() {
        return "/" + path;
    }

    /** The object's file (not in Firebase's API; the backend stand-in serves uploaded pictures from it). */
    public File file() {
        return new File(bucket, path);
    }

    /** Copies the stream into the object's file on a background thread. */
    public UploadTask putStream(InputStream stream, StorageMetadata metadata) {
        return new UploadTask(file(), stream, metadata);
    }
}
