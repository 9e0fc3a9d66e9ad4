package b.b.a.i.b;

import com.apollographql.apollo.cache.http.DiskLruHttpCacheStore;

import java.io.File;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.cache.http.DiskLruHttpCacheStore
 * (apollo-http-cache 1.x, a final class): holds the real store.
 */
public final class a_2 {
    private final DiskLruHttpCacheStore real;

    public a_2(File directory, long maxSize) {
        this.real = new DiskLruHttpCacheStore(directory, maxSize);
    }
}
