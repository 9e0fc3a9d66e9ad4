package b.b.a.h.t;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.api.internal.Optional (apollo-api 1.x;
 * its constructor is package-private): f() is isPresent(). The resolve delegate in
 * b.b.a.m.m.b_2 hands the real Optional's answer on.
 */
public abstract class d_2<T> {
    public abstract boolean f();
}
