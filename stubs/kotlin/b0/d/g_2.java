// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker under its shrunk name kotlin.b0.d.g_2
// (only a parameter type of $default constructors, always passed null).
package kotlin.b0.d;

public final class g_2 {
    private g_2() {
    }
}
