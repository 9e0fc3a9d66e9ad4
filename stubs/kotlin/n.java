// Stand-in for kotlin.Pair under its shrunk name kotlin.n (constructed, and read through getFirst/getSecond).
package kotlin;

import java.io.Serializable;

public final class n<A, B> implements Serializable {
    private final A first;
    private final B second;

    public n(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return new Pair<>(first, second).toString();
    }
}
