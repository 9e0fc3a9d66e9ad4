package b.b.a.m.l;

import com.apollographql.apollo.internal.json.ApolloJsonReader;
import com.apollographql.apollo.internal.json.ResponseJsonStreamReader;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.internal.json.ApolloJsonReader
 * (apollo-runtime 1.x). The project never names the reader type c() returns nor the lambda type
 * it reads objects with; they are StreamReader and ObjectReader here.
 */
public final class a_2 {
    private a_2() {
    }

    /** responseJsonStreamReader(jsonReader) */
    public static StreamReader c(b_2 jsonReader) {
        return new StreamReader(ApolloJsonReader.responseJsonStreamReader(jsonReader.real));
    }

    /** Wraps the real com.apollographql.apollo.internal.json.ResponseJsonStreamReader. */
    public static final class StreamReader {
        private final ResponseJsonStreamReader real;

        StreamReader(ResponseJsonStreamReader real) {
            this.real = real;
        }

        /** hasNext() */
        public boolean b() throws IOException {
            return real.hasNext();
        }

        /** nextName() */
        public String j() throws IOException {
            return real.nextName();
        }

        /** nextObject(requireNotNull, reader) */
        public <T> T k(boolean requireNotNull, ObjectReader<T> reader) throws IOException {
            return real.nextObject(requireNotNull, r -> reader.read(new StreamReader(r)));
        }

        /** toMap() */
        public Map<String, Object> q() throws IOException {
            return real.toMap();
        }
    }

    /** ResponseJsonStreamReader.ObjectReader */
    public interface ObjectReader<T> {
        T read(StreamReader reader) throws IOException;
    }
}
