package b.b.a.h;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;

import java.util.List;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.api.ResponseReader (apollo-api 1.x).
 * It is a real ResponseReader; the shrunk members hand on to the real ones.
 */
public interface p extends ResponseReader {
    /** readCustomType */
    default <T> T a(m.c_2 field) {
        return readCustomType((ResponseField.CustomTypeField) field.real);
    }

    /** readObject */
    default <T> T b(m field, d_2<T> objectReader) {
        return readObject(field.real, objectReader);
    }

    /** readInt */
    default Integer c(m field) {
        return readInt(field.real);
    }

    /** readList */
    default <T> List<T> d(m field, c_2<T> listReader) {
        return readList(field.real, listReader);
    }

    /** readConditional */
    default <T> T e(m field, a_2<T> conditionalReader) {
        return readConditional(field.real, conditionalReader);
    }

    /** readBoolean */
    default Boolean f(m field) {
        return readBoolean(field.real);
    }

    /** readDouble */
    default Double g(m field) {
        return readDouble(field.real);
    }

    /** readString */
    default String h(m field) {
        return readString(field.real);
    }

    /** ResponseReader.ConditionalTypeReader: a() is read(). */
    interface a_2<T> extends ResponseReader.ConditionalTypeReader<T> {
        T a(String conditionalType, p reader);

        @Override
        default T read(String conditionalType, ResponseReader reader) {
            return a(conditionalType, reader instanceof p ? (p) reader : new b.b.a.m.m.a_2(reader));
        }
    }

    /** ResponseReader.ListItemReader */
    interface b_2 {
        /** readString */
        String a();

        /** readObject */
        <T> T b(d_2<T> objectReader);
    }

    /** ResponseReader.ListReader: a() is read(). */
    interface c_2<T> extends ResponseReader.ListReader<T> {
        T a(b_2 listItemReader);

        @Override
        default T read(ResponseReader.ListItemReader listItemReader) {
            // The item reader handed to a() offers only readString and readObject. The real
            // ResponseReader.ListItemReader also reads ints, longs, doubles, booleans, custom
            // types and nested lists.
            return a(new b_2() {
                @Override
                public String a() {
                    return listItemReader.readString();
                }

                @Override
                public <R> R b(d_2<R> objectReader) {
                    return listItemReader.readObject(objectReader);
                }
            });
        }
    }

    /** ResponseReader.ObjectReader: a() is read(). */
    interface d_2<T> extends ResponseReader.ObjectReader<T> {
        T a(p reader);

        @Override
        default T read(ResponseReader reader) {
            return a(reader instanceof p ? (p) reader : new b.b.a.m.m.a_2(reader));
        }
    }
}
