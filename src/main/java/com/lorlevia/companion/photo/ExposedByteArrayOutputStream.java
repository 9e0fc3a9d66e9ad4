/*
 * Exposes the stream's internal buffer and byte count, so callers can read or fill bytes in place
 * without the copy that toByteArray makes; the buffer may be longer than count.
 */
package com.lorlevia.companion.photo;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public ExposedByteArrayOutputStream(int buffer_size) {
        super(buffer_size);
    }
    public final void setCount(int value) {
        this.count = value;
    }
    public final byte[] getBuffer() {
        byte[] buffer = this.buf;
        Intrinsics.checkNotNullExpressionValue(buffer, "buf");
        return buffer;
    }
}
