// Stand-in for kotlin.jvm.functions.Function2 under its shrunk name kotlin.b0.c.p; it is a real Function2.
package kotlin.b0.c;

import kotlin.jvm.functions.Function2;

public interface p<P1, P2, R> extends Function2<P1, P2, R> {
}
