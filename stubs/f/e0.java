package f;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.Closeable;

/** Stand-in for the shrunk name of okhttp3.Response (OkHttp, a final class): wraps the real response. */
public final class e0 implements Closeable {
    final Response real;

    e0(Response real) {
        this.real = real;
    }

    /** isSuccessful() */
    public boolean B() {
        return real.isSuccessful();
    }

    /** body() */
    public f0 g() {
        ResponseBody body = real.body();
        return body == null ? null : new f0(body);
    }

    @Override
    public void close() {
        real.close();
    }
}
