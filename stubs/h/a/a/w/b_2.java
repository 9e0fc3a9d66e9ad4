// Stand-in for org.threeten.bp.format.DateTimeFormatter under its shrunk name h.a.a.w.b_2; wraps the real one.
package h.a.a.w;

import org.threeten.bp.format.DateTimeFormatter;

public final class b_2 {
    public final DateTimeFormatter value;

    private b_2(DateTimeFormatter value) {
        this.value = value;
    }

    /** ofPattern(pattern) */
    public static b_2 g(String pattern) {
        return new b_2(DateTimeFormatter.ofPattern(pattern));
    }
}
