package b.b.a.h;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Not a stand-in: the shrunk input writer (f_2) over a real InputFieldWriter, used by e_2.marshal.
 */
final class InputWriterOver implements f_2 {
    private final InputFieldWriter writer;

    InputWriterOver(InputFieldWriter writer) {
        this.writer = writer;
    }

    interface Write {
        void run() throws IOException;
    }

    /**
     * IOExceptions from the real writer leave as UncheckedIOException, whereas InputFieldWriter
     * declares them checked.
     */
    static void unchecked(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void a(String fieldName, String value) {
        unchecked(() -> writer.writeString(fieldName, value));
    }

    @Override
    public void b(String fieldName, Integer value) {
        unchecked(() -> writer.writeInt(fieldName, value));
    }

    @Override
    public void c(String fieldName, r scalarType, Object value) {
        unchecked(() -> writer.writeCustom(fieldName, scalarType, value));
    }

    @Override
    public void d(String fieldName, f_2.b_2 listWriter) {
        unchecked(() -> writer.writeList(fieldName, listWriter == null ? null : items -> {
            try {
                // Only strings, objects and custom scalars can be list items here, while the
                // public ListItemWriter also writes ints, doubles, booleans and nested lists.
                listWriter.a(new f_2.a_2() {
                    @Override
                    public void a(String value) {
                        unchecked(() -> items.writeString(value));
                    }

                    @Override
                    public void b(InputFieldMarshaller marshaller) {
                        unchecked(() -> items.writeObject(marshaller));
                    }

                    @Override
                    public void c(r scalarType, Object value) {
                        unchecked(() -> items.writeCustom(scalarType, value));
                    }
                });
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }));
    }

    @Override
    public void e(String fieldName, InputFieldMarshaller marshaller) {
        unchecked(() -> writer.writeObject(fieldName, marshaller));
    }

    @Override
    public void f(String fieldName, Double value) {
        unchecked(() -> writer.writeDouble(fieldName, value));
    }

    @Override
    public void g(String fieldName, Boolean value) {
        unchecked(() -> writer.writeBoolean(fieldName, value));
    }
}
