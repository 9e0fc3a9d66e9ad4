package b.b.a.i.c;

import com.apollographql.apollo.cache.normalized.ApolloStoreOperation;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.cache.normalized.ApolloStoreOperation
 * (apollo-runtime 1.x); the project uses only its callback type.
 */
public abstract class b_2<T> {
    /** ApolloStoreOperation.Callback: a() is onFailure(). */
    public interface c_2<T> extends ApolloStoreOperation.Callback<T> {
        void a(Throwable t);

        @Override
        default void onFailure(Throwable t) {
            a(t);
        }
    }
}
