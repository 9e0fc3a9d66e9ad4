// Stand-in for kotlin.jvm.functions.Function0 under its shrunk name kotlin.b0.c.a_2 (invoke is named a);
// it is a real Function0, whose invoke calls a().
package kotlin.b0.c;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
