// Stand-in for kotlin.jvm.functions.Function4 under its shrunk name kotlin.b0.c.r; it is a real Function4.
package kotlin.b0.c;

import kotlin.jvm.functions.Function4;

public interface r<P1, P2, P3, P4, R> extends Function4<P1, P2, P3, P4, R> {
}
