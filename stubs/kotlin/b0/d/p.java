// Stand-in for kotlin.jvm.internal.PropertyReference0Impl under its shrunk name kotlin.b0.d.p; it is a real
// PropertyReference0Impl and also the shrunk KProperty kotlin.e0.g_2 that kotlin.b0.d.u.e hands back.
package kotlin.b0.d;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KDeclarationContainer;

public class p extends PropertyReference0Impl implements kotlin.e0.g_2 {
    public p(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
