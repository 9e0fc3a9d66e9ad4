package b.b.a.m;

import com.apollographql.apollo.internal.QueryDocumentMinifier;

/** Stand-in for the shrunk name of com.apollographql.apollo.internal.QueryDocumentMinifier. */
public final class d_2 {
    private d_2() {
    }

    /** minify(document) */
    public static String a(String document) {
        return QueryDocumentMinifier.minify(document);
    }
}
