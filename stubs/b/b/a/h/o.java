package b.b.a.h;

import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.api.ResponseFieldMarshaller
 * (apollo-api 1.x): a(writer) is marshal(writer). The real marshal() hands on to a().
 */
public interface o extends ResponseFieldMarshaller {
    void a(q writer);

    @Override
    default void marshal(ResponseWriter writer) {
        a(writer instanceof q ? (q) writer : new b.b.a.m.m.b_2(writer));
    }
}
