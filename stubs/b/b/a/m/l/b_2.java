package b.b.a.m.l;

import com.apollographql.apollo.internal.json.BufferedSourceJsonReader;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.internal.json.BufferedSourceJsonReader
 * (apollo-runtime 1.x, a final class): wraps the real reader over the buffer's okio source.
 */
public final class b_2 implements Closeable {
    final BufferedSourceJsonReader real;

    public b_2(okio.Buffer source) {
        this.real = new BufferedSourceJsonReader(source);
    }

    /** beginObject() */
    public void L() throws IOException {
        real.beginObject();
    }

    @Override
    public void close() throws IOException {
        real.close();
    }
}
