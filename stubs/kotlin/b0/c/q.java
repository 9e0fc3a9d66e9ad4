// Stand-in for kotlin.jvm.functions.Function3 under its shrunk name kotlin.b0.c.q (invoke is named d);
// it is a real Function3, whose invoke calls d(...).
package kotlin.b0.c;

import kotlin.jvm.functions.Function3;

public interface q<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
    R d(P1 p1, P2 p2, P3 p3);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3) {
        return d(p1, p2, p3);
    }
}
