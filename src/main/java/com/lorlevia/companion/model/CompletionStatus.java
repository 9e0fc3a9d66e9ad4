/*
 * Enum of two named constants plus $UNKNOWN, each holding a string that getValue returns; for
 * example, ABORT gives "Abort".
 */
package com.lorlevia.companion.model;

public enum CompletionStatus {
    COMPLETE("Complete"),
    ABORT("Abort"),

    /**
     * Constant for unknown enum values
     */
    $UNKNOWN("$UNKNOWN");

    private final String value;

    CompletionStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
