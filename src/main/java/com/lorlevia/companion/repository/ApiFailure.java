/*
 * Carries an API error as an exception: an optional cause plus an ErrorCode, the field and detail
 * it concerns, and a message that getLocalizedMessage returns in place of the default one.
 */
package com.lorlevia.companion.repository;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiFailure extends Exception {
    private final ErrorCode code;
    private final String detail;
    private final String field;
    private final String localizedMessage;

    public ApiFailure(Throwable cause, ErrorCode code, String field, String detail, String localizedMessage) {
        super(cause);
        this.code = code;
        this.field = field;
        this.detail = detail;
        this.localizedMessage = localizedMessage;
    }

    /**
     * Each mask bit nulls one argument: 2 for code, 4 for field, 8 for detail and 16 for
     * localizedMessage. Example: 14 keeps only the cause and message, and 30 keeps only the cause.
     */
    public ApiFailure(Throwable cause, ErrorCode code, String field, String detail, String localizedMessage, int mask, DefaultConstructorMarker marker) {
        this(cause, (mask & 2) != 0 ? null : code, (mask & 4) != 0 ? null : field, (mask & 8) != 0 ? null : detail, (mask & 16) != 0 ? null : localizedMessage);
    }


    public final ErrorCode getCode() {
        return this.code;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getField() {
        return this.field;
    }

    @Override
    public String getLocalizedMessage() {
        return this.localizedMessage;
    }

    public final boolean isAuthorizationFailure() {
        return getCause() != null || this.code == ErrorCode.NotAuthorized;
    }
}
