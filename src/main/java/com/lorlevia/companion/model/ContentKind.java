/*
 * Enum of RUN and APP plus $UNKNOWN; getValue returns each constant's stored string, such as "Run"
 * for RUN.
 */
package com.lorlevia.companion.model;

public enum ContentKind {
    RUN("Run"),
    APP("App"),

    /**
     * Constant for unknown enum values
     */
    $UNKNOWN("$UNKNOWN");

    private final String value;

    ContentKind(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
