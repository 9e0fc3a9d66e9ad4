package b.b.a;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.ApolloCall (apollo-runtime 1.x):
 * a(callback) is enqueue(callback). Made by b.b.a.b_2 over a real call.
 */
public interface a_2<T> {
    void a(a_3<T> callback);

    /** ApolloCall.Callback: b() is onFailure(), f() is onResponse(). */
    abstract class a_3<T> {
        public abstract void b(b.b.a.j.b_2 e);

        public abstract void f(b.b.a.h.l<T> response);
    }
}
