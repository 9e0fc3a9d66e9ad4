package b.b.a.m.j;

import com.apollographql.apollo.internal.field.MapFieldValueResolver;

/**
 * Stand-in for the shrunk name of com.apollographql.apollo.internal.field.MapFieldValueResolver
 * (apollo-runtime 1.x, a final class): holds the real resolver.
 */
public final class c_2 {
    public final MapFieldValueResolver real = new MapFieldValueResolver();
}
