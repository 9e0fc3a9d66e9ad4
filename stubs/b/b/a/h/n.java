package b.b.a.h;

import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.api.ResponseFieldMapper (apollo-api 1.x):
 * a(reader) is map(reader). The real map() hands on to a().
 */
public interface n<T> extends ResponseFieldMapper<T> {
    T a(p reader);

    @Override
    default T map(ResponseReader reader) {
        return a(reader instanceof p ? (p) reader : new b.b.a.m.m.a_2(reader));
    }
}
