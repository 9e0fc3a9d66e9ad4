package b.b.a.h;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.Operation;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.api.Operation (apollo-api 1.x).
 * It extends the real interface; the defaults hand the real members on to the shrunk ones the
 * generated operations implement, so the real ApolloClient can run them.
 */
public interface i<D extends i.a_2, T, V extends i.b_2> extends Operation<D, T, V> {
    /** EMPTY_VARIABLES */
    b_2 a = new b_2();

    /** operationId() */
    String a();

    /** responseFieldMapper() */
    n<D> b();

    /** queryDocument() */
    String c();

    /** wrapData(D) */
    T d(D data);

    /** variables() */
    V e();

    @Override
    j name();

    @Override
    default String operationId() {
        return a();
    }

    @Override
    default n<D> responseFieldMapper() {
        return b();
    }

    @Override
    default String queryDocument() {
        return c();
    }

    @Override
    default T wrapData(D data) {
        return d(data);
    }

    @Override
    default V variables() {
        return e();
    }

    /** Operation.Data: a() is marshaller(). */
    interface a_2 extends Operation.Data {
        o a();

        @Override
        default o marshaller() {
            return a();
        }
    }

    /** Operation.Variables: a() is marshaller(), b() is valueMap(). */
    class b_2 extends Operation.Variables {
        public b_2() {
        }

        public e_2 a() {
            return writer -> {
            };
        }

        public Map<String, Object> b() {
            return Collections.emptyMap();
        }

        @Override
        public Map<String, Object> valueMap() {
            return b();
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return a();
        }
    }
}
