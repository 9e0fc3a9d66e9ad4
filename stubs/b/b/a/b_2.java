package b.b.a;

import b.b.a.h.l;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.ApolloQueryCall;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ScalarType;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.response.CustomTypeAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.ApolloClient (apollo-runtime 1.x, a
 * final class): wraps a real client, which posts each operation to the server URL through the
 * OkHttp client and maps the answer with the operation's own mapper. {@link #real} is the real
 * client, for the project classes written against the real API (ReviewApi, MoodRepository).
 */
public final class b_2 {
    public final ApolloClient real;

    private b_2(ApolloClient real) {
        this.real = real;
    }

    /** builder() */
    public static Builder a() {
        return new Builder();
    }

    /** clearNormalizedCache(callback) */
    public void b(b.b.a.i.c.b_2.c_2<Boolean> callback) {
        real.clearNormalizedCache(callback);
    }

    /** mutate(mutation); takes shrunk and real-named mutations alike */
    public <D extends Operation.Data, T, V extends Operation.Variables> c_2<T> c(Mutation<D, T, V> mutation) {
        ApolloCall<T> call = real.mutate(mutation);
        // Unlike ApolloClient.mutate, whose ApolloMutationCall also offers cancel and clone, the
        // call returned here can only be enqueued.
        return callback -> call.enqueue(callback(callback));
    }

    /** query(query) */
    public <D extends Operation.Data, T, V extends Operation.Variables> d_2<T> e(Query<D, T, V> query) {
        return new QueryCall<>(real.query(query));
    }

    /**
     * This query call covers only enqueue and responseFetcher. The public ApolloQueryCall also has
     * watcher, cancel and clone, which this wrapper does not offer.
     */
    private static final class QueryCall<T> implements d_2<T> {
        private final ApolloQueryCall<T> call;

        QueryCall(ApolloQueryCall<T> call) {
            this.call = call;
        }

        @Override
        public void a(a_3<T> callback) {
            call.enqueue(callback(callback));
        }

        @Override
        public d_2<T> c(b.b.a.k.b_2 fetcher) {
            return new QueryCall<>(call.responseFetcher(fetcher));
        }
    }

    private static <T> ApolloCall.Callback<T> callback(a_2.a_3<T> callback) {
        return new ApolloCall.Callback<T>() {
            @Override
            public void onResponse(Response<T> response) {
                callback.f(new l<>(response));
            }

            @Override
            public void onFailure(ApolloException e) {
                callback.b(e instanceof ApolloNetworkException
                        ? new b.b.a.j.d_2(e.getMessage(), e)
                        : new b.b.a.j.b_2(e.getMessage(), e));
            }
        };
    }

    /** ApolloClient.Builder */
    public static final class Builder {
        private final ApolloClient.Builder real = ApolloClient.builder();
        private final Map<ScalarType, CustomTypeAdapter> adapters = new LinkedHashMap<>();

        private Builder() {
        }

        /** okHttpClient(client) */
        public Builder h(okhttp3.OkHttpClient okHttpClient) {
            real.okHttpClient(okHttpClient);
            return this;
        }

        /** serverUrl(url) */
        public Builder i(String serverUrl) {
            real.serverUrl(serverUrl);
            return this;
        }

        /** addCustomTypeAdapter(scalarType, adapter) */
        public Builder a(b.b.a.h.r scalarType, b.b.a.p.a_2<?> adapter) {
            adapters.put(scalarType, b.b.a.p.d_2.adapter(adapter));
            return this;
        }

        /** normalizedCache(factory) */
        public Builder f(b.b.a.i.c.l.c_2 cacheFactory) {
            real.normalizedCache(cacheFactory);
            return this;
        }

        /** build() */
        public b_2 c() {
            for (Map.Entry<ScalarType, CustomTypeAdapter> entry : b.b.a.p.d_2.withRawScalars(adapters).entrySet()) {
                real.addCustomTypeAdapter(entry.getKey(), entry.getValue());
            }
            return new b_2(real.build());
        }
    }
}
