package b.b.a.h;

import com.apollographql.apollo.api.ScalarType;

/** Stand-in for the shrunk name of com.apollographql.apollo.api.ScalarType (apollo-api 1.x). */
public interface r extends ScalarType {
    /** typeName() */
    String a();

    /** javaType() */
    Class b();

    @Override
    default String typeName() {
        return a();
    }

    @Override
    default Class javaType() {
        return b();
    }
}
