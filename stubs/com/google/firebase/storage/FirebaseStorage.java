// Stand-in for Firebase Storage's com.google.firebase.storage.FirebaseStorage (not served): a bucket
// is a folder on this machine, <java.io.tmpdir>/firebase-storage/<bucket name without "gs://">
// ("default" for the default bucket); an object "a/b.jpg" is the file a/b.jpg in it, so its download
// URL is the file:// URI of that file.
package com.google.firebase.storage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> instances = new HashMap<>();

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance() {
        return getInstance("default");
    }

    public static synchronized FirebaseStorage getInstance(String bucket) {
        String name = bucket.replaceFirst("^gs://", "").replaceAll("[^A-Za-z0-9._-]", "_");
        FirebaseStorage storage = instances.get(name);
        if (storage == null) {
            storage = new FirebaseStorage(new File(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"), name));
            instances.put(name, storage);
        }
        return storage;
    }

    public StorageReference getReference() {
        return new StorageReference(root, "");
    }
}
