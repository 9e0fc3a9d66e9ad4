package b.b.a.h;

import com.apollographql.apollo.api.ResponseField;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.api.ResponseField (apollo-api 1.x).
 * The real constructor is package-private, so this holds the real field, built by the real
 * factories; the shrunk reader and writer hand it to the real ones.
 */
public class m {
    public final ResponseField real;

    public m(ResponseField real) {
        this.real = real;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> arguments(Map<?, ?> arguments) {
        return (Map<String, Object>) arguments;
    }

    @SuppressWarnings("unchecked")
    private static List<ResponseField.Condition> conditions(List<?> conditions) {
        return (List<ResponseField.Condition>) conditions;
    }

    /** forBoolean */
    public static m d(String responseName, String fieldName, Map<?, ?> arguments, boolean optional, List<?> conditions) {
        return new m(ResponseField.forBoolean(responseName, fieldName, arguments(arguments), optional, conditions(conditions)));
    }

    /** forCustomType */
    public static c_2 e(String responseName, String fieldName, Map<?, ?> arguments, boolean optional, r scalarType, List<?> conditions) {
        return new c_2(ResponseField.forCustomType(responseName, fieldName, arguments(arguments), optional, scalarType, conditions(conditions)));
    }

    /** forDouble */
    public static m f(String responseName, String fieldName, Map<?, ?> arguments, boolean optional, List<?> conditions) {
        return new m(ResponseField.forDouble(responseName, fieldName, arguments(arguments), optional, conditions(conditions)));
    }

    /** forFragment */
    public static m g(String responseName, String fieldName, List<String> typeConditions) {
        return new m(ResponseField.forFragment(responseName, fieldName, typeConditions));
    }

    /** forInlineFragment */
    public static m h(String responseName, String fieldName, List<String> typeConditions) {
        return new m(ResponseField.forInlineFragment(responseName, fieldName, typeConditions));
    }

    /** forInt */
    public static m i(String responseName, String fieldName, Map<?, ?> arguments, boolean optional, List<?> conditions) {
        return new m(ResponseField.forInt(responseName, fieldName, arguments(arguments), optional, conditions(conditions)));
    }

    /** forList */
    public static m j(String responseName, String fieldName, Map<?, ?> arguments, boolean optional, List<?> conditions) {
        return new m(ResponseField.forList(responseName, fieldName, arguments(arguments), optional, conditions(conditions)));
    }

    /** forObject */
    public static m k(String responseName, String fieldName, Map<?, ?> arguments, boolean optional, List<?> conditions) {
        return new m(ResponseField.forObject(responseName, fieldName, arguments(arguments), optional, conditions(conditions)));
    }

    /** forString */
    public static m l(String responseName, String fieldName, Map<?, ?> arguments, boolean optional, List<?> conditions) {
        return new m(ResponseField.forString(responseName, fieldName, arguments(arguments), optional, conditions(conditions)));
    }

    /** responseName() */
    public String o() {
        return real.responseName();
    }

    /** type() */
    public d_2 p() {
        return d_2.valueOf(real.type().name());
    }

    /** ResponseField.CustomTypeField */
    public static final class c_2 extends m {
        /**
         * Unlike ResponseField.CustomTypeField, this class has no scalarType(), and the scalar
         * type stays on real.
         */
        c_2(ResponseField.CustomTypeField real) {
            super(real);
        }
    }

    /** ResponseField.Type */
    public enum d_2 {
        STRING, INT, LONG, DOUBLE, BOOLEAN, ENUM, OBJECT, LIST, CUSTOM, FRAGMENT, INLINE_FRAGMENT
    }
}
