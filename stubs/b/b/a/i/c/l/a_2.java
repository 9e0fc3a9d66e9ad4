package b.b.a.i.c.l;

import android.content.Context;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.cache.normalized.sql.ApolloSqlHelper
 * (Apollo's SQLite cache for Android, not served). The cache it feeds (c_2) is kept in memory,
 * so there is no database to open.
 */
public final class a_2 {
    private a_2() {
    }

    /** create(context, name) */
    public static a_2 g(Context context, String name) {
        return new a_2();
    }
}
