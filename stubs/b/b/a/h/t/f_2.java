package b.b.a.h.t;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

import java.util.Map;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.api.internal.UnmodifiableMapBuilder
 * (apollo-api 1.x): b() is put(), a() is build().
 */
public final class f_2<K, V> extends UnmodifiableMapBuilder<K, V> {
    public f_2(int initialCapacity) {
        super(initialCapacity);
    }

    public f_2<K, V> b(K key, V value) {
        put(key, value);
        return this;
    }

    public Map<K, V> a() {
        return build();
    }
}
