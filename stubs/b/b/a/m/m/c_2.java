package b.b.a.m.m;

import b.b.a.h.i;
import b.b.a.h.m;

import java.util.List;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.internal.response.ResolveDelegate
 * (apollo-runtime 1.x); b_2.l() hands the real writer's calls on to it.
 */
public interface c_2<R> {
    /** willResolve */
    void a(m field, i.b_2 variables);

    /** willResolveObject */
    void b(m field, b.b.a.h.t.d_2<R> value);

    /** didResolveObject */
    void c(m field, b.b.a.h.t.d_2<R> value);

    /** willResolveElement */
    void d(int index);

    /** didResolveElement */
    void e(int index);

    /** didResolveNull */
    void f();

    /** didResolve */
    void g(m field, i.b_2 variables);

    /** didResolveList */
    void h(List list);

    /** didResolveScalar */
    void i(Object value);
}
