package f;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the shrunk name of okhttp3.OkHttpClient (OkHttp): wraps a real client, which is
 * {@link #real} for libraries that take an okhttp3.OkHttpClient (Apollo, Picasso's downloader).
 */
public class a0 {
    public final OkHttpClient real;

    a0(OkHttpClient real) {
        this.real = real;
    }

    /** newCall(request) */
    public Call a(c0 request) {
        okhttp3.Call call = real.newCall(request.real);
        return () -> new e0(call.execute());
    }

    /** okhttp3.Call (the project never names it) */
    public interface Call {
        e0 execute() throws IOException;
    }

    /** OkHttpClient.Builder */
    public static final class a_2 {
        private final OkHttpClient.Builder real = new OkHttpClient.Builder();

        public a_2() {
        }

        /** addInterceptor(interceptor) */
        public a_2 a(x interceptor) {
            real.addInterceptor(chain -> interceptor.a(new x.a_2() {
                @Override
                public c0 b() {
                    return new c0(chain.request());
                }

                @Override
                public e0 a(c0 request) throws IOException {
                    return new e0(chain.proceed(request.real));
                }
            }).real);
            return this;
        }

        /** connectTimeout */
        public a_2 d(long timeout, TimeUnit unit) {
            real.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout */
        public a_2 I(long timeout, TimeUnit unit) {
            real.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout */
        public a_2 J(long timeout, TimeUnit unit) {
            real.writeTimeout(timeout, unit);
            return this;
        }

        /** build() */
        public a0 b() {
            return new a0(real.build());
        }
    }
}
