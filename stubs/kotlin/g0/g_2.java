// Stand-in for kotlin.text.StringsKt (equals, startsWith) under its shrunk name kotlin.g0.g_2; hands on to the real StringsKt.
package kotlin.g0;

import kotlin.text.StringsKt;

public final class g_2 {
    private g_2() {
    }

    /** equals(String?, String?, ignoreCase) */
    public static boolean j(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    /** startsWith$default: bit 2 of mask means ignoreCase was left to its default, false */
    public static boolean x(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }
}
