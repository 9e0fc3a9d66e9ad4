/*
 * Uploads a resized image's bytes to Firebase Storage under a new random UUID folder, naming the
 * object after an extension taken from the image's MIME type. The outcome goes to a four-argument
 * callback: success flag, the uuid, the extension, and the exception (null on success). The caller
 * can rebuild the stored path from these.
 */
package com.lorlevia.companion.remote.support;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.lorlevia.companion.photo.ResizedImage;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Uploads images to Firebase Storage as "{uuid}/Original.{extension}".
 */
public final class ImageUploader {
    public static final ImageUploader instance = new ImageUploader();
    private ImageUploader() {
    }

    private static final void onUploadFailure(
            Function4 result,
            String uuid,
            String type,
            Exception exception) {
        // A failure reports Boolean.FALSE together with the exception from Storage.
        result.invoke(Boolean.FALSE, uuid, type, exception);
    }

    private static final void onUploadSuccess(
            Function4 result,
            String uuid,
            String type,
            UploadTask.TaskSnapshot snapshot) {
        result.invoke(Boolean.TRUE, uuid, type, null);
    }

    public final void uploadBitmap(
            ResizedImage bitmap,
            String bucket,
            Function4<? super Boolean, ? super String, ? super String, ? super Exception, Unit> result) {
        // A fresh UUID per call sends repeated uploads of the same image to separate paths.
        String uuid = UUID.randomUUID().toString();
        String type = (String) (new Extension(bitmap)).invoke();
        // A null bucket falls back to the default Storage instance of the Firebase app.
        FirebaseStorage storage = bucket != null
                ? FirebaseStorage.getInstance(bucket)
                : FirebaseStorage.getInstance();
        // For example, extension "png" gives "<uuid>/Original.png".
        StorageReference reference = storage.getReference().child(uuid + "/Original." + type);
        // Only getLength() bytes starting at getOffset() are streamed, so any bytes of the backing
        // array outside that range are not uploaded.
        ByteArrayInputStream stream =
                new ByteArrayInputStream(bitmap.getData(), bitmap.getOffset(), bitmap.getLength());
        // 2592000 seconds is 30 days, marked private.
        StorageMetadata metadata = new StorageMetadata.Builder()
                .setCacheControl("private,max-age=2592000")
                .setContentType(bitmap.getMimeType())
                .build();
        reference.putStream(stream, metadata)
                .addOnFailureListener(e -> onUploadFailure(result, uuid, type, e))
                .addOnSuccessListener(snapshot -> onUploadSuccess(result, uuid, type, snapshot));

    }


}
