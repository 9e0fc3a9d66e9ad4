/*
 * Serializes an operation's data into a JSON writer. A compiled field tree is built from the given
 * variables and handed to the operation, then replayed through MapWriter, whose callbacks forward
 * field names, scalars and nesting calls to the writer. MapWriter wraps writer IOExceptions in
 * RuntimeException because its callbacks cannot throw checked exceptions. writeData unwraps them
 * and rethrows them through sneakyThrow without declaring them.
 */
package com.lorlevia.companion.remote.support;

import b.b.a.h.i;
import b.b.a.h.m;
import b.b.a.m.l.h_2;
import b.b.a.m.m.b_2;
import b.b.a.m.m.c_2;
import b.b.a.p.d_2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Writes an operation's data into a JSON writer, nested under a "data" object.
 */

public class ResponseWriter {




    private final i.a_2 operation;


    private final d_2 variables;


    public ResponseWriter(i.a_2 operation, d_2 variables) {

        this.operation = operation;
        this.variables = variables;
    }

    /**
     * Writes the operation data to the given writer.
     *
     * IOExceptions from the writer are rethrown unchanged.
     */

    public void writeData(h_2 jsonWriter) {
        try {
            b.b.a.h.t.g_2.b(jsonWriter, "jsonWriter == null");
            b_2 compiledField = new b_2(i.a, variables);
            operation.a().a(compiledField);
            // The two writer calls before the replay pair with the two after it, and "data" is
            // written between them, so the replayed fields end up nested under "data".
            jsonWriter.L();
            jsonWriter.P("data");
            jsonWriter.L();
            try {
                compiledField.l(new MapWriter(jsonWriter));
            } catch ( RuntimeException e) {
                // This turns a wrapped writer IOException back into the original checked
                // exception. Any other RuntimeException is rethrown as it is.
                if (e.getCause() instanceof IOException) {
                    throw (IOException) e.getCause();
                }
                throw e;
            }
            jsonWriter.N();
            jsonWriter.N();
        } catch (Throwable thrown) {
            // writeData declares no checked exceptions, so everything caught here, the unwrapped
            // IOException included, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable leaves as it is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    /**
     * Every callback that touches the writer turns an IOException into a RuntimeException carrying
     * it as the cause, which is the form writeData unwraps.
     */
    private static final class MapWriter implements c_2<Map<String, Object>> {
        private final h_2 jsonWriter;

        @Override
        public void i(Object value) {
            try {
                // Checks run in order: Number, then Boolean, then anything else as its toString().
                // So Integer 3 is written as a number, Boolean.TRUE as a boolean, and the String
                // "true" as a string.
                Number n = value instanceof Number ? (Number) value : null;
                if (n != null) {
                    jsonWriter.Y(n);
                } else {
                    Boolean b = value instanceof Boolean ? (Boolean) value : null;
                    if (b != null) {
                        jsonWriter.a0(b);
                    } else {
                        jsonWriter.Z(value.toString());
                    }
                }

            } catch ( IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void f() {
            try {
                jsonWriter.Q();
            } catch ( IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void b( m field, b.b.a.h.t.d_2<Map<String, Object>> value) {
            // b and c act only under the same value.f() check, so their writer calls stay paired.
            if (value.f()) {
                try {
                    jsonWriter.L();
                } catch ( IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        @Override
        public void h( List list) {
            try {
                jsonWriter.M();
            } catch ( IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void a( m field, i.b_2 conditionInfo) {
            try {
                // The field name is written first. A LIST field also gets g() on the writer before
                // its elements.
                jsonWriter.P(field.o());
                if (field.p() == m.d_2.LIST) {
                    jsonWriter.g();
                }
            } catch ( IOException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Writes nothing.
         */
        @Override
        public void g( m field, i.b_2 value) {
        }

        @Override
        public void d(int index) {
        }

        @Override
        public void c( m field,  b.b.a.h.t.d_2<Map<String, Object>> value) {
            // This closes what b opened under the same condition.
            if (value.f()) {
                try {
                    jsonWriter.N();
                } catch ( IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        @Override
        public void e(int index) {
        }

        MapWriter(h_2 jsonWriter) {
            this.jsonWriter = jsonWriter;
        }
    }

}
