package b.b.a.h;

import com.apollographql.apollo.api.InputFieldMarshaller;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.api.InputFieldWriter (apollo-api 1.x).
 * No method declares IOException: the project's marshallers call it without a throws clause.
 * Object writers take the real InputFieldMarshaller, so real-named inputs can be written too.
 */
public interface f_2 {
    /** writeString */
    void a(String fieldName, String value);

    /** writeInt */
    void b(String fieldName, Integer value);

    /** writeCustom */
    void c(String fieldName, r scalarType, Object value);

    /** writeList */
    void d(String fieldName, b_2 listWriter);

    /** writeObject */
    void e(String fieldName, InputFieldMarshaller marshaller);

    /** writeDouble */
    void f(String fieldName, Double value);

    /** writeBoolean */
    void g(String fieldName, Boolean value);

    /** InputFieldWriter.ListItemWriter */
    interface a_2 {
        /** writeString */
        void a(String value);

        /** writeObject */
        void b(InputFieldMarshaller marshaller);

        /** writeCustom */
        void c(r scalarType, Object value);
    }

    /** InputFieldWriter.ListWriter */
    interface b_2 {
        void a(a_2 listItemWriter);
    }
}
