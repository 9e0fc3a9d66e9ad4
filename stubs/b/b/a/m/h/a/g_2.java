package b.b.a.m.h.a;

import com.apollographql.apollo.internal.cache.normalized.ResponseNormalizer;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.internal.cache.normalized.ResponseNormalizer
 * (apollo-runtime 1.x): holds a real normalizer; a is NO_OP_NORMALIZER.
 */
public final class g_2<R> {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final g_2 a = new g_2(ResponseNormalizer.NO_OP_NORMALIZER);

    public final ResponseNormalizer<R> real;

    private g_2(ResponseNormalizer<R> real) {
        this.real = real;
    }
}
