package b.b.a.h;

import com.apollographql.apollo.api.Error;

import java.util.Map;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.api.Error (apollo-api 1.x, a final
 * class): wraps the real error.
 */
public final class a_2 {
    private final Error error;

    a_2(Error error) {
        this.error = error;
    }

    /** customAttributes() */
    public Map<String, Object> a() {
        return error.customAttributes();
    }

    /** message() */
    public String b() {
        return error.message();
    }
}
