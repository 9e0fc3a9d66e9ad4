package b.b.a;

/** Stand-in for the shrunk name of com.apollographql.apollo.ApolloQueryCall (apollo-runtime 1.x). */
public interface d_2<T> extends a_2<T> {
    /** responseFetcher(fetcher) */
    d_2<T> c(b.b.a.k.b_2 fetcher);
}
