package b.b.a.p;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.response.CustomTypeAdapter
 * (apollo-runtime 1.x): a() is decode(), encode() keeps its name. d_2.adapter() turns one into
 * a real adapter.
 */
public interface a_2<T> {
    T a(b_2<?> value);

    b_2<?> encode(T value);
}
