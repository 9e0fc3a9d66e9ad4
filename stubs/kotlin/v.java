// Stand-in for kotlin.Unit under its shrunk name kotlin.v (field a = Unit.INSTANCE).
package kotlin;

public final class v {
    public static final v a = new v();

    private v() {
    }

    @Override
    public String toString() {
        return Unit.INSTANCE.toString();
    }
}
