package b.b.a.j;

import com.apollographql.apollo.exception.ApolloException;

/** Stand-in for the shrunk name of com.apollographql.apollo.exception.ApolloException (apollo-runtime 1.x). */
public class b_2 extends ApolloException {
    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
