package b.b.a.j;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.exception.ApolloNetworkException
 * (apollo-runtime 1.x): b.b.a.b_2 reports a real network failure as this.
 */
public class d_2 extends b_2 {
    public d_2(String message, Throwable cause) {
        super(message, cause);
    }
}
