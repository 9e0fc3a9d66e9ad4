package b.b.a.i.c.l;

import com.apollographql.apollo.cache.normalized.RecordFieldJsonAdapter;
import com.apollographql.apollo.cache.normalized.lru.EvictionPolicy;
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCache;
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCacheFactory;
import com.apollographql.apollo.cache.normalized.NormalizedCacheFactory;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory
 * (Apollo's SQLite cache for Android, not served): hands on to the real in-memory
 * LruNormalizedCacheFactory instead of a database.
 */
public final class c_2 extends NormalizedCacheFactory<LruNormalizedCache> {
    public c_2(a_2 helper) {
    }

    @Override
    public LruNormalizedCache create(RecordFieldJsonAdapter recordFieldAdapter) {
        return new LruNormalizedCacheFactory(EvictionPolicy.NO_EVICTION).create(recordFieldAdapter);
    }
}
