// Stand-in for kotlin.LazyKt (lazy(initializer)) under its shrunk name kotlin.i; hands on to the real LazyKt.lazy.
package kotlin;

import kotlin.b0.c.a_2;

public final class i {
    private i() {
    }

    public static <T> h_2<T> a(a_2<? extends T> initializer) {
        final Lazy<T> lazy = LazyKt.lazy(initializer);
        return new h_2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }

            @Override
            public String toString() {
                return lazy.toString();
            }
        };
    }
}
