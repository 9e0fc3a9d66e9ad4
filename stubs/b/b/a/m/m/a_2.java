package b.b.a.m.m;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.internal.response.RealResponseReader;
import com.apollographql.apollo.internal.response.ResolveDelegate;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.internal.response.RealResponseReader
 * (apollo-runtime 1.x, a final class): the shrunk reader (b.b.a.h.p) over a real reader. The
 * five-argument constructor builds the real RealResponseReader; the one-argument one is used by
 * the shrunk mappers when the real runtime hands them a real reader.
 */
public final class a_2 implements b.b.a.h.p {
    private final ResponseReader reader;

    @SuppressWarnings("unchecked")
    public a_2(b.b.a.h.i.b_2 variables, Map<String, Object> recordSet, b.b.a.m.j.c_2 resolver,
               b.b.a.p.d_2 adapters, b.b.a.m.h.a.g_2<?> normalizer) {
        this(new RealResponseReader<>(variables, recordSet, resolver.real, adapters.real,
                (ResolveDelegate<Map<String, Object>>) normalizer.real));
    }

    public a_2(ResponseReader reader) {
        this.reader = reader;
    }

    @Override
    public String readString(ResponseField field) {
        return reader.readString(field);
    }

    @Override
    public Integer readInt(ResponseField field) {
        return reader.readInt(field);
    }

    @Override
    public Long readLong(ResponseField field) {
        return reader.readLong(field);
    }

    @Override
    public Double readDouble(ResponseField field) {
        return reader.readDouble(field);
    }

    @Override
    public Boolean readBoolean(ResponseField field) {
        return reader.readBoolean(field);
    }

    @Override
    public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
        return reader.readObject(field, objectReader);
    }

    @Override
    public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
        return reader.readList(field, listReader);
    }

    @Override
    public <T> T readCustomType(ResponseField.CustomTypeField field) {
        return reader.readCustomType(field);
    }

    @Override
    public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> conditionalTypeReader) {
        return reader.readConditional(field, conditionalTypeReader);
    }
}
