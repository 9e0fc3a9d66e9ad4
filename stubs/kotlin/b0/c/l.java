// Stand-in for kotlin.jvm.functions.Function1 under its shrunk name kotlin.b0.c.l; it is a real Function1.
package kotlin.b0.c;

import kotlin.jvm.functions.Function1;

public interface l<P1, R> extends Function1<P1, R> {
}
