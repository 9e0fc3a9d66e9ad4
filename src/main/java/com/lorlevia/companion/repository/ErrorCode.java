/*
 * Lists the error codes an ApiFailure can carry, each tied to the exact string used to look it up.
 */
package com.lorlevia.companion.repository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ErrorCode {
    Generic("Generic"),
    NotAuthorized("NotAuthorized"),
    NotFound("NotFound"),
    UsernameTaken("UsernameTaken"),
    UsernameProhibited("UsernameProhibited"),
    UsernameProfane("UsernameProfane"),
    UserDoesNotExist("UserDoesNotExist"),
    Profanity("Profanity"),
    PairingCodeInvalid("PairingCodeInvalid"),
    PairingCodeExpired("PairingCodeExpired");

    public static final Companion Companion = new Companion(null);
    private final String value;

    ErrorCode(String value) {
        this.value = value;
    }
    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A linear search with case-sensitive equality on the stored string. A null or unmatched
         * string returns null, not Generic: "NotFound" gives NotFound, but "notfound" gives null.
         */
        public final ErrorCode fromValue(String str) {
            if (str != null) {
                for (ErrorCode errorCode : ErrorCode.values()) {
                    if (Intrinsics.areEqual(str, errorCode.getValue())) {
                        return errorCode;
                    }
                }
            }
            return null;
        }
    }
}
