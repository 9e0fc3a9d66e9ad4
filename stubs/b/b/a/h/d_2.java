package b.b.a.h;

import com.apollographql.apollo.api.Input;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.api.Input (apollo-api 1.x, a final
 * class): a is value, b is defined. The factories hand on to the real ones.
 */
public final class d_2<V> {
    public final V a;
    public final boolean b;

    private d_2(Input<V> input) {
        this.a = input.value;
        this.b = input.defined;
    }

    /** absent() */
    public static <V> d_2<V> a() {
        return new d_2<>(Input.<V>absent());
    }

    /** fromNullable(value) */
    public static <V> d_2<V> b(V value) {
        return new d_2<>(Input.fromNullable(value));
    }

    /** optional(value) */
    public static <V> d_2<V> c(V value) {
        return new d_2<>(Input.optional(value));
    }
}
