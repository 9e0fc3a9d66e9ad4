// Stand-in for kotlin.Lazy under its shrunk name kotlin.h_2; it is a real kotlin.Lazy.
package kotlin;

public interface h_2<T> extends Lazy<T> {
}
