// Stand-in for kotlin.jvm.internal.Reflection under its shrunk name kotlin.b0.d.u; hands on to the real Reflection.
package kotlin.b0.d;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public final class u {
    private u() {
    }

    /** getOrCreateKotlinClass */
    public static KClass b(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    /** getOrCreateKotlinPackage */
    public static KDeclarationContainer d(Class javaClass, String moduleName) {
        return Reflection.getOrCreateKotlinPackage(javaClass, moduleName);
    }

    /** property0: without kotlin-reflect the real factory hands the reference itself back */
    public static kotlin.e0.g_2 e(p reference) {
        return (kotlin.e0.g_2) Reflection.property0(reference);
    }
}
