// Stand-in for kotlin.Pair under its shrunk name kotlin.n (the callers only construct it).
package kotlin;

import java.io.Serializable;

public final class n<A, B> implements Serializable {
    private final A first;
    private final B second;

    public n(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return new Pair<>(first, second).toString();
    }
}
