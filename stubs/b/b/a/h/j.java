package b.b.a.h;

import com.apollographql.apollo.api.OperationName;

/** Stand-in for the shrunk name of com.apollographql.apollo.api.OperationName (apollo-api 1.x). */
public interface j extends OperationName {
}
