package f;

import okhttp3.ResponseBody;

import java.io.IOException;

/** Stand-in for the shrunk name of okhttp3.ResponseBody (OkHttp): wraps the real body. */
public class f0 {
    private final ResponseBody real;

    f0(ResponseBody real) {
        this.real = real;
    }

    /** bytes() */
    public final byte[] g() throws IOException {
        return real.bytes();
    }
}
