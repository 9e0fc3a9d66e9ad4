// Stand-in for org.threeten.bp.ZoneId under its shrunk name h.a.a.r; wraps the real ThreeTenBP ZoneId.
package h.a.a;

import org.threeten.bp.ZoneId;

public final class r {
    final ZoneId value;

    private r(ZoneId value) {
        this.value = value;
    }

    /** systemDefault() */
    public static r r() {
        return new r(ZoneId.systemDefault());
    }
}
