package b.b.a.h.t;

import com.apollographql.apollo.api.internal.Utils;

/** Stand-in for the shrunk name of com.apollographql.apollo.api.internal.Utils (apollo-api 1.x). */
public final class g_2 {
    private g_2() {
    }

    /** checkNotNull(reference, errorMessage) */
    public static <T> T b(T reference, Object errorMessage) {
        return Utils.checkNotNull(reference, errorMessage);
    }
}
