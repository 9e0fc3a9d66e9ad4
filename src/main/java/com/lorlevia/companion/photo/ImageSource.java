package com.lorlevia.companion.photo;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The image ResizedImage reads: either bytes already in memory (a downloaded image) or a local
 * URI. Every openInputStream2 call opens a fresh stream from the start.
 */
final class ImageSource {
    private final byte[] data;
    private final Context context;
    private final Uri uri;

    ImageSource(byte[] data) {
        this.data = data;
        this.context = null;
        this.uri = null;
    }

    ImageSource(Context context, Uri uri) {
        this.data = null;
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    /**
     * A new stream over the whole image, or null when the URI cannot be opened.
     */
    InputStream openInputStream2() throws IOException {
        if (data != null) {
            return new ByteArrayInputStream(data);
        }
        return context.getContentResolver().openInputStream(uri);
    }

    /**
     * The size of the encoded image in bytes, or -1 when it is not known.
     */
    int getByteSize() {
        if (data != null) {
            return data.length;
        }
        try (AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            long length = descriptor == null ? -1 : descriptor.getLength();
            return length > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) length;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The rotation in degrees the media store records for a content URI; 0 otherwise. The Exif
     * orientation, where present, overrides it.
     */
    int getRotation() {
        if (uri == null || !"content".equals(uri.getScheme())) {
            return 0;
        }
        String[] columns = {MediaStore.Images.ImageColumns.ORIENTATION};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            // Not a media store image: no recorded rotation.
        }
        return 0;
    }
}
