package b.b.a.p;

import com.apollographql.apollo.api.ScalarType;
import com.apollographql.apollo.response.CustomTypeAdapter;
import com.apollographql.apollo.response.CustomTypeValue;
import com.apollographql.apollo.response.ScalarTypeAdapters;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.response.ScalarTypeAdapters
 * (apollo-runtime 1.x, a final class): holds the real registry, built from the shrunk adapters.
 */
public final class d_2 {
    public final ScalarTypeAdapters real;

    public d_2(Map<b.b.a.h.r, a_2<?>> adapters) {
        Map<ScalarType, CustomTypeAdapter> realAdapters = new LinkedHashMap<>();
        for (Map.Entry<b.b.a.h.r, a_2<?>> entry : adapters.entrySet()) {
            realAdapters.put(entry.getKey(), adapter(entry.getValue()));
        }
        this.real = new ScalarTypeAdapters(withRawScalars(realAdapters));
    }

    /**
     * apollo-runtime 1.0.1 maps no scalar to Object, and the app registers no adapter for the JSON
     * scalar (Object): each such scalar of the registered types' enum is handed over as its raw
     * value.
     */
    public static Map<ScalarType, CustomTypeAdapter> withRawScalars(Map<ScalarType, CustomTypeAdapter> adapters) {
        for (ScalarType type : new ArrayList<>(adapters.keySet())) {
            for (Object constant : ((Enum<?>) type).getDeclaringClass().getEnumConstants()) {
                if (((ScalarType) constant).javaType() == Object.class) {
                    adapters.putIfAbsent((ScalarType) constant, RAW);
                }
            }
        }
        return adapters;
    }

    private static final CustomTypeAdapter<Object> RAW = new CustomTypeAdapter<Object>() {
        @Override
        public Object decode(CustomTypeValue value) {
            return value.value;
        }

        @Override
        public CustomTypeValue encode(Object value) {
            return CustomTypeValue.fromRawValue(value);
        }
    };

    /** The real CustomTypeAdapter that hands decode/encode on to a shrunk adapter. */
    @SuppressWarnings("unchecked")
    public static CustomTypeAdapter<Object> adapter(a_2<?> adapter) {
        a_2<Object> shrunk = (a_2<Object>) adapter;
        return new CustomTypeAdapter<Object>() {
            @Override
            public Object decode(CustomTypeValue value) {
                return shrunk.a(new b_2<Object>(value.value) {
                });
            }

            @Override
            public CustomTypeValue encode(Object value) {
                return CustomTypeValue.fromRawValue(shrunk.encode(value).a);
            }
        };
    }
}
