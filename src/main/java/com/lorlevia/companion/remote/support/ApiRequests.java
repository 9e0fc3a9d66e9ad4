package com.lorlevia.companion.remote.support;

import android.os.Handler;
import android.os.Looper;

import b.b.a.a_2;
import b.b.a.c_2;
import b.b.a.d_2;
import b.b.a.h.l;
import b.b.a.k.b_2;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloQueryCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorlevia.companion.BuildEnvironment;
import com.lorlevia.companion.repository.ApiClient;
import com.lorlevia.companion.repository.ApiFailure;
import com.lorlevia.companion.repository.ErrorCode;

import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Wrapper for sending API requests, fetching a Firebase ID token first when a call needs
 * authorization.
 *
 * There are 2 functions:
 * * [fetchWithAuth]        the ApiClient default fetch with the access token set in calls.
 * * [fetchWithCachePolicy] the ApiClient default fetch with a cache policy, default to network only.
 */
public final class ApiRequests {
    /**
     * Built on the main looper, so everything posted here runs on the main thread, whichever
     * thread first loads the class.
     */
    private static Handler mainHandler = new Handler( Looper.getMainLooper() );
    public static final Handler getHandler( ) { return mainHandler; }


    /**
     * Fetch with authorization.
     *
     * The static access token variable is only set after we make a Firebase.getIdToken request.
     *
     * @param auth When false, the stored access token is used instead of requesting one from Firebase.
     * @param result The handler block with the response and error if either.
     */

    public static final <T> void fetchWithAuth(
        c_2<T> c,
        boolean auth,
        Function2<? super l<T>, ? super ApiFailure, Unit> result
    ) {
        // A null token means there is no signed-in user, the token request failed, or no token is
        // stored. The call is then never sent, and the handler gets NotAuthorized directly on the
        // current thread rather than through the main handler.
        withAuthToken(auth, (token) -> {
            if (token == null) {
                result.invoke(null, new ApiFailure(null, ErrorCode.NotAuthorized,
                        null, null, null, 28, null));
            } else {
                c.a(toCallback(result));
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Fetch with a specific CachePolicyBase.
     *
     * Defaults to network-only.
     *
     * @param auth Set to false for unauthenticated calls.
     * @param cachePolicy The cache policy to use, defaults to network.
     * @param result The handler block with the response and error if either.
     */
    public static final <T> void fetchWithCachePolicy(
        d_2<T> c,
        boolean auth,
        b_2 cachePolicy,
        Function2<? super l<T>, ? super ApiFailure, Unit> result
    ) {
        // Without auth, or with the policy b.b.a.k.a_2.a, the call goes out at once with no token
        // lookup. This holds for that policy even when auth is true.
        if (!auth || Objects.equals(cachePolicy, b.b.a.k.a_2.a)) {
            c.c(cachePolicy).a(toCallback(result));
        } else {
            withAuthToken(auth, (String token) -> {
                if (token == null) {
                    result.invoke(null, new ApiFailure(null, ErrorCode.NotAuthorized,
                            null, null, null, 28, null));
                } else {
                    c.c(cachePolicy).a(toCallback(result));
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Default arguments for [fetchWithAuth]: bit 1 of the mask sets auth to true.
     */
    public static void fetchWithAuth$default(
        c_2 call,
        boolean auth,
        Function2 result,
        int mask,
        Object marker
    ) {
        fetchWithAuth(call, (mask & 1) != 0 ? true : auth, result);
    }

    /**
     * Default arguments for [fetchWithCachePolicy]: bit 1 of the mask sets auth to true,
     * bit 2 sets the cache policy to network-only.
     */
    public static void fetchWithCachePolicy$default(
        d_2 call,
        boolean auth,
        b_2 cachePolicy,
        Function2 result,
        int mask,
        Object marker
    ) {
        if ((mask & 1) != 0) {
            auth = true;
        }
        if ((mask & 2) != 0) {
            cachePolicy = b.b.a.k.a_2.b;
        }
        fetchWithCachePolicy(call, auth, cachePolicy, result);
    }

    /** The names PhotoRepository calls the default forms by. */
    public static void executeMutation(c_2 call, boolean auth, Function2 result, int mask, Object marker) {
        fetchWithAuth$default(call, auth, result, mask, marker);
    }

    public static void executeQuery(d_2 call, boolean auth, b_2 cachePolicy, Function2 result, int mask, Object marker) {
        fetchWithCachePolicy$default(call, auth, cachePolicy, result, mask, marker);
    }

    /**
     * The default forms ReviewApi and MoodRepository call with calls made on the real client; their
     * handlers take the real Response (data only: the errors come as the ApiFailure).
     */
    public static <T> void fetchWithAuthDefaults(ApolloCall<T> call, boolean auth, Function2<? super Response<T>, ? super ApiFailure, Unit> result, int mask, Object marker) {
        fetchWithAuth$default(new RealCall<>(call), auth, realResult(call, result), mask, marker);
    }

    public static <T> void fetchWithCachePolicyDefaults(ApolloQueryCall<T> call, boolean auth, b_2 cachePolicy, Function2<? super Response<T>, ? super ApiFailure, Unit> result, int mask, Object marker) {
        fetchWithCachePolicy$default(new RealCall<>(call), auth, cachePolicy, realResult(call, result), mask, marker);
    }

    private static <T> Function2<l<T>, ApiFailure, Unit> realResult(ApolloCall<T> call, Function2<? super Response<T>, ? super ApiFailure, Unit> result) {
        return (response, failure) -> result.invoke(response == null ? null : Response.<T>builder(call.operation()).data(response.b()).build(), failure);
    }

    private static final class RealCall<T> implements c_2<T>, d_2<T> {
        private final ApolloCall<T> call;

        RealCall(ApolloCall<T> call) {
            this.call = call;
        }

        @Override
        public void a(a_2.a_3<T> callback) {
            call.enqueue(new ApolloCall.Callback<T>() {
                @Override
                public void onResponse(Response<T> response) {
                    callback.f(new l<>(response));
                }

                @Override
                public void onFailure(ApolloException e) {
                    callback.b(e instanceof ApolloNetworkException ? new b.b.a.j.d_2(e.getMessage(), e) : new b.b.a.j.b_2(e.getMessage(), e));
                }
            });
        }

        @Override
        public d_2<T> c(b_2 fetcher) {
            return new RealCall<>(((ApolloQueryCall<T>) call).responseFetcher(fetcher));
        }
    }

    private static final void onTokenResult(
        Function1<? super String, Unit> onToken,
        Task<GetTokenResult> task
    ) {
        String token;
        // A failed task and an empty result both count as no token.
        if (task.isSuccessful() && task.getResult() != null) {
            token = (task.getResult()).getToken();
        } else {
            token = null;
        }

        if (token == null) {
            onToken.invoke(null);
        } else {
            // Stored before the handler runs, so later calls with auth false reuse this token.
            ApiClient.Companion.setAccessToken(token);
            onToken.invoke(token);
        }
    }


    private static final void withAuthToken(boolean auth, Function1<? super String, Unit> onToken) {
        final FirebaseAuth mAuth;
        if (!auth) {
            // Passes whatever token is stored. This is null if no Firebase token request has
            // succeeded yet.
            onToken.invoke(ApiClient.Companion.getAccessToken());
        } else {
            mAuth = FirebaseAuth.getInstance();
            FirebaseUser user = mAuth.getCurrentUser();
            // false keeps Firebase's cached ID token unless it has expired, rather than forcing a
            // refresh. A signed-out user yields a null task.
            Task<GetTokenResult> task =
                    user != null ? user.getIdToken(false) : null;
            if (task == null) {
                onToken.invoke(null);
            } else {
                // Added without an executor, so Firebase runs this listener on the main thread.
                task.addOnCompleteListener(t -> onTokenResult(onToken, t));
            }
        }
    }

    /**
     * Wraps the result handler in a call callback that reports on the main thread.
     */
    private static <T> a_2.a_3<T> toCallback(Function2<? super l<T>, ? super ApiFailure, Unit> callback) {
        return new a_2.a_3<T>() {
            @Override
            public void b(b.b.a.j.b_2 ex) {
                // Both outcomes are posted, so the result handler runs on the main thread, after
                // this callback has returned.
                getHandler().post(() -> deliverError(ex, callback));
            }

            @Override
            public void f(l<T> response) {
                getHandler().post(() -> deliverResponse(response, callback));
            }

            private void deliverError(
                    b.b.a.j.b_2 ex,
                    Function2<? super l<T>, ? super ApiFailure, Unit> result
            ) {
                // Errors of type b.b.a.j.d_2 are not logged to Crashlytics, but every error still
                // reaches the handler.
                if (!(ex instanceof b.b.a.j.d_2 )) {
                    FirebaseCrashlytics.getInstance().log(ex.getLocalizedMessage());
                }

                result.invoke(null, new ApiFailure(ex, null, null,
                        null, null, 28, null));
            }

            private void deliverResponse(
                l<T> response,
                Function2<? super l<T>, ? super ApiFailure, Unit> result
            ) {
                ApiFailure failure = null;


                // Each error replaces the previous failure, so only the last one reaches the
                // handler. With no errors the failure stays null and the response is passed alone.
                for (Object error : response.c()) {
                    Object code;

                    // A code that is not a String is looked up as null. path is read only when
                    // params is a Map holding a String there.
                    code = ((b.b.a.h.a_2) error).a().get("code");
                    Object params = ((b.b.a.h.a_2) error).a().get("params");
                    Object path = (params instanceof Map) ? ((Map) params).get("path") : null;
                    String pathStr = (path instanceof String) ? (String) path : null;

                    // The error's b() detail is attached only outside PROD.
                    failure = new ApiFailure(
                        null,
                        ErrorCode.Companion.fromValue(code instanceof String ? (String) code : null),
                        pathStr,
                        (BuildEnvironment.environment == ApiClient.Environment2.PROD)
                            ? null
                            : ((b.b.a.h.a_2) error ) . b(),
                        null,
                        16,
                        null);
                }

                result.invoke(response, failure);
            }
        };
    }
}
