package b.b.a.p;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.response.CustomTypeValue
 * (apollo-runtime 1.x; its constructor is not reachable): a is value.
 */
public abstract class b_2<T> {
    public final T a;

    protected b_2(T value) {
        this.a = value;
    }

    /** CustomTypeValue.GraphQLString */
    public static final class f_2 extends b_2<String> {
        public f_2(String value) {
            super(value);
        }
    }
}
