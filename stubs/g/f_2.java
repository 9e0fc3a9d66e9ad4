package g;

import okio.Buffer;

/** Stand-in for the shrunk name of okio.Buffer (Okio, a final class): holds a real buffer. */
public final class f_2 {
    public final Buffer real = new Buffer();

    /** writeUtf8(string) */
    public f_2 q(String s) {
        real.writeUtf8(s);
        return this;
    }

    /** readUtf8() */
    public String b0() {
        return real.readUtf8();
    }
}
