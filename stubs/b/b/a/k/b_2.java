package b.b.a.k;

import com.apollographql.apollo.fetcher.ResponseFetcher;

/** Stand-in for the shrunk name of com.apollographql.apollo.fetcher.ResponseFetcher (apollo-runtime 1.x). */
public interface b_2 extends ResponseFetcher {
}
