package b.b.a;

/** Stand-in for the shrunk name of com.apollographql.apollo.ApolloMutationCall (apollo-runtime 1.x). */
public interface c_2<T> extends a_2<T> {
}
