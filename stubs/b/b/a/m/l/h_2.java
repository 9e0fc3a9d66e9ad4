package b.b.a.m.l;

import com.apollographql.apollo.internal.json.JsonWriter;

import java.io.IOException;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.internal.json.JsonWriter
 * (apollo-runtime 1.x): wraps the real writer made by JsonWriter.of(sink).
 */
public class h_2 {
    private final JsonWriter real;

    private h_2(JsonWriter real) {
        this.real = real;
    }

    /** JsonWriter.of(sink) */
    public static h_2 R(okio.Buffer sink) {
        // Only an okio.Buffer is accepted here, where the real JsonWriter.of takes any
        // BufferedSink, and this wrapper offers no close() or flush().
        return new h_2(JsonWriter.of(sink));
    }

    /** beginArray() */
    public h_2 g() throws IOException {
        real.beginArray();
        return this;
    }

    /** beginObject() */
    public h_2 L() throws IOException {
        real.beginObject();
        return this;
    }

    /** endArray() */
    public h_2 M() throws IOException {
        real.endArray();
        return this;
    }

    /** endObject() */
    public h_2 N() throws IOException {
        real.endObject();
        return this;
    }

    /** name(name) */
    public h_2 P(String name) throws IOException {
        real.name(name);
        return this;
    }

    /** nullValue() */
    public h_2 Q() throws IOException {
        real.nullValue();
        return this;
    }

    /** value(Number) */
    public h_2 Y(Number value) throws IOException {
        real.value(value);
        return this;
    }

    /** value(String) */
    public h_2 Z(String value) throws IOException {
        real.value(value);
        return this;
    }

    /** value(Boolean) */
    public h_2 a0(Boolean value) throws IOException {
        real.value(value);
        return this;
    }
}
