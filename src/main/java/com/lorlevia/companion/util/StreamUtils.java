/*
 * Reads an InputStream to its end into a byte array, sizing the first buffer from the hint i, or
 * 4096 when the hint is not positive.
 */
package com.lorlevia.companion.util;

import com.lorlevia.companion.photo.ExposedByteArrayOutputStream;

import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class StreamUtils {
    public static final byte[] readBytes(InputStream inputStream, int i) throws IOException {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        ExposedByteArrayOutputStream exposedByteArrayOutputStream = new ExposedByteArrayOutputStream(i > 0 ? i : 4096);
        byte[] buffer = new byte[4096];
        // The first read goes straight into the array from getBuffer, and setCount records how
        // many bytes arrived, with -1 treated as 0. Later reads go through the 4096-byte buffer
        // and are appended.
        int read = inputStream.read(exposedByteArrayOutputStream.getBuffer());
        exposedByteArrayOutputStream.setCount(read == -1 ? 0 : read);
        while (true) {
            int bytesRead = inputStream.read(buffer);
            if (bytesRead == -1) {
                // When the byte count equals the array length, that array is returned without a
                // copy. For example, hint 10 with exactly 10 bytes returns it directly; any other
                // count makes toByteArray copy.
                return exposedByteArrayOutputStream.size() == exposedByteArrayOutputStream.getBuffer().length ? exposedByteArrayOutputStream.getBuffer() : exposedByteArrayOutputStream.toByteArray();
            }
            exposedByteArrayOutputStream.write(buffer, 0, bytesRead);
        }
    }
}
