// Stand-in for kotlin.collections.CollectionsKt (listOf, collectionSizeOrDefault, toMutableList) under its
// shrunk name kotlin.w.k; hands on to the real CollectionsKt.
package kotlin.w;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class k {
    private k() {
    }

    /** listOf(element) */
    public static <T> List<T> b(T element) {
        return CollectionsKt.listOf(element);
    }

    /** collectionSizeOrDefault */
    public static <T> int p(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** toMutableList */
    public static <T> List<T> Q(Iterable<? extends T> iterable) {
        return CollectionsKt.toMutableList(iterable);
    }
}
