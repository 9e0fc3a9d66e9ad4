// Stand-in for kotlin.io.CloseableKt (closeFinally, the end of use {}) under its shrunk name kotlin.a0.a_2.
package kotlin.a0;

import java.io.Closeable;
import kotlin.io.CloseableKt;

public final class a_2 {
    private a_2() {
    }

    public static void a(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
