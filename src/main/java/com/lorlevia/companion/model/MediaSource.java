/*
 * Enum of three media constants plus $UNKNOWN, with fromValue mapping a string back to its
 * constant.
 */
package com.lorlevia.companion.model;

public enum MediaSource {
    MOBILEAUDIO("MobileAudio"),
    MOBILEVISUAL("MobileVisual"),
    MOBILEPLAYLIST("MobilePlaylist"),

    /**
     * Constant for unknown enum values
     */
    $UNKNOWN("$UNKNOWN");

    private final String value;

    MediaSource(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive linear scan: "MobileAudio" gives MOBILEAUDIO, while "mobileaudio" or null
     * gives $UNKNOWN.
     */
    public static MediaSource fromValue(String value) {
        for (MediaSource enumType : values()) {
            if (enumType.value.equals(value)) {
                return enumType;
            }
        }
        return $UNKNOWN;
    }

    public String getValue() {
        return this.value;
    }
}
