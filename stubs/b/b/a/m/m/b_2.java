package b.b.a.m.m;

import b.b.a.h.i;
import b.b.a.h.m;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Optional;
import com.apollographql.apollo.internal.response.RealResponseWriter;
import com.apollographql.apollo.internal.response.ResolveDelegate;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.internal.response.RealResponseWriter
 * (apollo-runtime 1.x, a final class): the shrunk writer (b.b.a.h.q) over a real writer. The
 * (variables, adapters) constructor builds the real RealResponseWriter and l() hands its
 * resolveFields on to a shrunk delegate; the one-argument constructor is used by the shrunk
 * marshallers when the real runtime hands them a real writer.
 */
public class b_2 implements b.b.a.h.q {
    private final ResponseWriter writer;

    public b_2(i.b_2 variables, b.b.a.p.d_2 adapters) {
        this(new RealResponseWriter(variables, adapters.real));
    }

    /**
     * A b_2 made this way cannot use l(), which casts the writer to RealResponseWriter and so
     * throws ClassCastException for any other ResponseWriter.
     */
    public b_2(ResponseWriter writer) {
        this.writer = writer;
    }

    /** resolveFields(delegate) */
    public void l(c_2<Map<String, Object>> delegate) {
        ((RealResponseWriter) writer).resolveFields(new ResolveDelegate<Map<String, Object>>() {
            // The root-query callback is dropped: the shrunk delegate has no matching method, so
            // this call never reaches it.
            @Override
            public void willResolveRootQuery(Operation operation) {
            }

            @Override
            public void willResolve(ResponseField field, Operation.Variables variables) {
                delegate.a(new m(field), (i.b_2) variables);
            }

            @Override
            public void didResolve(ResponseField field, Operation.Variables variables) {
                delegate.g(new m(field), (i.b_2) variables);
            }

            @Override
            public void didResolveScalar(Object value) {
                delegate.i(value);
            }

            @Override
            public void willResolveObject(ResponseField field, Optional<Map<String, Object>> value) {
                delegate.b(new m(field), present(value));
            }

            @Override
            public void didResolveObject(ResponseField field, Optional<Map<String, Object>> value) {
                delegate.c(new m(field), present(value));
            }

            @Override
            public void didResolveList(List list) {
                delegate.h(list);
            }

            @Override
            public void willResolveElement(int index) {
                delegate.d(index);
            }

            @Override
            public void didResolveElement(int index) {
                delegate.e(index);
            }

            @Override
            public void didResolveNull() {
                delegate.f();
            }
        });
    }

    /**
     * The delegate learns only whether the real Optional holds a value. The map itself is not
     * passed on, unlike the real willResolveObject and didResolveObject, which receive the
     * Optional.
     */
    private static <R> b.b.a.h.t.d_2<R> present(Optional<R> value) {
        return new b.b.a.h.t.d_2<R>() {
            @Override
            public boolean f() {
                return value.isPresent();
            }
        };
    }

    @Override
    public void writeString(ResponseField field, String value) {
        writer.writeString(field, value);
    }

    @Override
    public void writeInt(ResponseField field, Integer value) {
        writer.writeInt(field, value);
    }

    @Override
    public void writeLong(ResponseField field, Long value) {
        writer.writeLong(field, value);
    }

    @Override
    public void writeDouble(ResponseField field, Double value) {
        writer.writeDouble(field, value);
    }

    @Override
    public void writeBoolean(ResponseField field, Boolean value) {
        writer.writeBoolean(field, value);
    }

    @Override
    public void writeCustom(ResponseField.CustomTypeField field, Object value) {
        writer.writeCustom(field, value);
    }

    @Override
    public void writeObject(ResponseField field, ResponseFieldMarshaller marshaller) {
        writer.writeObject(field, marshaller);
    }

    @Override
    public <T> void writeList(ResponseField field, List<T> values, ListWriter<T> listWriter) {
        writer.writeList(field, values, listWriter);
    }
}
