// Stand-in for kotlin.jvm.internal.Lambda under its shrunk name kotlin.b0.d.m; it is a real Lambda.
package kotlin.b0.d;

import kotlin.jvm.internal.Lambda;

public abstract class m<R> extends Lambda<R> {
    public m(int arity) {
        super(arity);
    }
}
