package com.apollographql.apollo.internal;

/**
 * Stand-in for com.apollographql.apollo.internal.QueryDocumentMinifier, which later Apollo 1.x
 * releases have and the served 1.0.1 lacks: shortens a GraphQL document by turning each run of
 * white space outside string literals into one space.
 */
public final class QueryDocumentMinifier {
    private QueryDocumentMinifier() {
    }

    public static String minify(String document) {
        StringBuilder out = new StringBuilder(document.length());
        boolean inString = false;
        boolean pendingSpace = false;
        for (int i = 0; i < document.length(); i++) {
            char c = document.charAt(i);
            if (!inString && Character.isWhitespace(c)) {
                pendingSpace = out.length() > 0;
                continue;
            }
            if (pendingSpace) {
                out.append(' ');
                pendingSpace = false;
            }
            out.append(c);
            if (c == '"' && (i == 0 || document.charAt(i - 1) != '\\')) {
                inString = !inString;
            }
        }
        return out.toString();
    }
}
