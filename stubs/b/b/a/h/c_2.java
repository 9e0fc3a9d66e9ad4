package b.b.a.h;

import com.apollographql.apollo.api.GraphqlFragment;

/** Stand-in for the shrunk name of com.apollographql.apollo.api.GraphqlFragment (apollo-api 1.x). */
public interface c_2 extends GraphqlFragment {
    /** marshaller() */
    o a();

    @Override
    default o marshaller() {
        return a();
    }
}
