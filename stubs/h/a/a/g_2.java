// Stand-in for org.threeten.bp.LocalDate under its shrunk name h.a.a.g_2; wraps the real ThreeTenBP LocalDate
// (which is final), reachable as the field value.
package h.a.a;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

public final class g_2 {
    public final LocalDate value;

    public g_2(LocalDate value) {
        this.value = value;
    }

    /** now() */
    public static g_2 V() {
        return new g_2(LocalDate.now());
    }

    /** minusDays */
    public g_2 R(long days) {
        return new g_2(value.minusDays(days));
    }

    /** minusMonths */
    public g_2 S(long months) {
        return new g_2(value.minusMonths(months));
    }

    /** minusYears */
    public g_2 U(long years) {
        return new g_2(value.minusYears(years));
    }

    /** plusDays */
    public g_2 c0(long days) {
        return new g_2(value.plusDays(days));
    }

    /** plusMonths */
    public g_2 d0(long months) {
        return new g_2(value.plusMonths(months));
    }

    /** plusYears */
    public g_2 f0(long years) {
        return new g_2(value.plusYears(years));
    }

    /** getYear() */
    public int M() {
        return value.getYear();
    }

    /** format(DateTimeFormatter) */
    public String o(h.a.a.w.b_2 formatter) {
        return value.format(formatter.value);
    }

    /** atStartOfDay(ZoneId) */
    public Zoned y(r zone) {
        return new Zoned(value.atStartOfDay(zone.value));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2 && value.equals(((g_2) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }

    /** the ZonedDateTime that atStartOfDay gives (never named by the callers) */
    public static final class Zoned {
        private final ZonedDateTime value;

        Zoned(ZonedDateTime value) {
            this.value = value;
        }

        /** toInstant() */
        public Instant s() {
            return value.toInstant();
        }
    }
}
