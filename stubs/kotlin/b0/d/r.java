// Stand-in for kotlin.jvm.internal.Ref.IntRef under its shrunk name kotlin.b0.d.r (field element is named b).
package kotlin.b0.d;

import java.io.Serializable;

public final class r implements Serializable {
    public int b;

    public r() {
    }

    @Override
    public String toString() {
        return String.valueOf(b);
    }
}
