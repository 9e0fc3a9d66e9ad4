package b.b.a.h;

import com.apollographql.apollo.api.Mutation;

/** Stand-in for the shrunk name of com.apollographql.apollo.api.Mutation (apollo-api 1.x). */
public interface h_2<D extends i.a_2, T, V extends i.b_2> extends i<D, T, V>, Mutation<D, T, V> {
}
