package b.b.a.h;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.api.Response (apollo-api 1.x, a final
 * class): wraps the real response.
 */
public final class l<T> {
    private final Response<T> response;

    public l(Response<T> response) {
        this.response = response;
    }

    /** data() */
    public T b() {
        return response.data();
    }

    /** errors() */
    public List<a_2> c() {
        List<a_2> errors = new ArrayList<>();
        for (Error error : response.errors()) {
            errors.add(new a_2(error));
        }
        return errors;
    }
}
