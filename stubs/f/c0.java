package f;

import okhttp3.Request;

/** Stand-in for the shrunk name of okhttp3.Request (OkHttp, a final class): wraps the real request. */
public final class c0 {
    final Request real;

    c0(Request real) {
        this.real = real;
    }

    /** newBuilder() */
    public a_2 i() {
        return new a_2(real.newBuilder());
    }

    /** Request.Builder */
    public static class a_2 {
        private final Request.Builder real;

        public a_2() {
            this(new Request.Builder());
        }

        a_2(Request.Builder real) {
            this.real = real;
        }

        /** url(url) */
        public a_2 l(String url) {
            real.url(url);
            return this;
        }

        /** addHeader(name, value) */
        public a_2 a(String name, String value) {
            real.addHeader(name, value);
            return this;
        }

        /** build() */
        public c0 b() {
            return new c0(real.build());
        }
    }
}
