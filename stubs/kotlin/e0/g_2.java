// Stand-in for kotlin.reflect.KProperty under its shrunk name kotlin.e0.g_2; it is a real KProperty.
package kotlin.e0;

import kotlin.reflect.KProperty;

public interface g_2<V> extends KProperty<V> {
}
