// Stand-in for org.threeten.bp.DateTimeUtils (toDate(Instant)) under its shrunk name h.a.a.c_2; hands on to it.
package h.a.a;

import java.util.Date;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;

public final class c_2 {
    private c_2() {
    }

    public static Date a(Instant instant) {
        return DateTimeUtils.toDate(instant);
    }
}
