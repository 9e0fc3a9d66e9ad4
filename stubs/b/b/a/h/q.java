package b.b.a.h;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

import java.util.List;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.api.ResponseWriter (apollo-api 1.x).
 * It is a real ResponseWriter; the shrunk members hand on to the real ones. Object writers take
 * the real ResponseFieldMarshaller, so real-named fragments can be written too.
 */
public interface q extends ResponseWriter {
    /** writeInt */
    default void a(m field, Integer value) {
        writeInt(field.real, value);
    }

    /** writeCustom */
    default void b(m.c_2 field, Object value) {
        writeCustom((ResponseField.CustomTypeField) field.real, value);
    }

    /** writeList */
    @SuppressWarnings("unchecked")
    default void c(m field, List values, b_2 listWriter) {
        writeList(field.real, values, listWriter);
    }

    /** writeBoolean */
    default void d(m field, Boolean value) {
        writeBoolean(field.real, value);
    }

    /** writeString */
    default void e(m field, String value) {
        writeString(field.real, value);
    }

    /** writeDouble */
    default void f(m field, Double value) {
        writeDouble(field.real, value);
    }

    /** writeObject */
    default void g(m field, ResponseFieldMarshaller marshaller) {
        writeObject(field.real, marshaller);
    }

    /** ResponseWriter.ListItemWriter */
    interface a_2 {
        /** writeString */
        void a(String value);

        /** writeObject */
        void b(ResponseFieldMarshaller marshaller);
    }

    /** ResponseWriter.ListWriter: a() is write(). */
    @SuppressWarnings("rawtypes")
    interface b_2 extends ResponseWriter.ListWriter {
        void a(List items, a_2 listItemWriter);

        @Override
        default void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            a(items, new a_2() {
                @Override
                public void a(String value) {
                    listItemWriter.writeString(value);
                }

                @Override
                public void b(ResponseFieldMarshaller marshaller) {
                    listItemWriter.writeObject(marshaller);
                }
            });
        }
    }
}
