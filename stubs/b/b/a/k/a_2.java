package b.b.a.k;

import com.apollographql.apollo.fetcher.ApolloResponseFetchers;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.fetcher.ApolloResponseFetchers
 * (apollo-runtime 1.x): a is CACHE_ONLY, b is NETWORK_ONLY, handing on to the real fetchers.
 */
public final class a_2 {
    private a_2() {
    }

    public static final b_2 a = ApolloResponseFetchers.CACHE_ONLY::provideInterceptor;
    public static final b_2 b = ApolloResponseFetchers.NETWORK_ONLY::provideInterceptor;
}
