package b.b.a.h;

import com.apollographql.apollo.api.Query;

/** Stand-in for the shrunk name of com.apollographql.apollo.api.Query (apollo-api 1.x). */
public interface k<D extends i.a_2, T, V extends i.b_2> extends i<D, T, V>, Query<D, T, V> {
}
