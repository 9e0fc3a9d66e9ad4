package f;

import okhttp3.MediaType;

/**
 * Stand-in for the shrunk name of okhttp3.MediaType (OkHttp; the Companion field c is OkHttp 4's
 * form): wraps the real media type.
 */
public final class y {
    public static final Companion c = new Companion();

    private final MediaType real;

    private y(MediaType real) {
        this.real = real;
    }

    /** subtype() */
    public String d() {
        return real.subtype();
    }

    /** MediaType.Companion (the project never names it) */
    public static final class Companion {
        private Companion() {
        }

        /** parse(string); null when it is not a media type */
        public y b(String s) {
            MediaType parsed = s == null ? null : MediaType.parse(s);
            return parsed == null ? null : new y(parsed);
        }
    }
}
