package b.b.a.h;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.api.InputFieldMarshaller
 * (apollo-api 1.x): a(writer) is marshal(writer). The shrunk writer declares no IOException, so
 * the real writer's IOExceptions travel unchecked through a() and are unwrapped here.
 */
public interface e_2 extends InputFieldMarshaller {
    void a(f_2 writer);

    @Override
    default void marshal(InputFieldWriter writer) throws IOException {
        try {
            a(new InputWriterOver(writer));
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
