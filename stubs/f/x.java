package f;

import java.io.IOException;

/**
 * Stand-in for the shrunk name of okhttp3.Interceptor (OkHttp): a(chain) is intercept(chain).
 * a0.a_2.a() adds it to the real client.
 */
public interface x {
    e0 a(a_2 chain) throws IOException;

    /** Interceptor.Chain: b() is request(), a() is proceed(). */
    interface a_2 {
        c0 b();

        e0 a(c0 request) throws IOException;
    }
}
