package b.b.a.h;

import com.apollographql.apollo.api.InputType;

/** Stand-in for the shrunk name of com.apollographql.apollo.api.InputType (apollo-api 1.x). */
public interface g_2 extends InputType {
    /** marshaller() */
    e_2 a();

    @Override
    default e_2 marshaller() {
        return a();
    }
}
