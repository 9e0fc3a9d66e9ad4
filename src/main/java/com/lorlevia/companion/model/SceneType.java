/*
 * Enum of constants, each holding a string that getValue returns, with fromValue mapping a string
 * back to its constant and falling back to $UNKNOWN.
 */
package com.lorlevia.companion.model;

public enum SceneType {
    CALM("Calm"),
    CALM2("Calm2"),
    CHILL("Chill"),
    FOCUS("Focus"),
    VISITATIONS("Visitations"),
    LUMEN("Lumen"),
    GREATMASTERSVIDEO("GreatMastersVideo"),
    MINDFULMOMENTSVIDEO("MindfulMomentsVideo"),
    ESCAPEVIDEO("EscapeVideo"),
    ASCENDVIDEO("AscendVideo"),
    MEDITATEVIDEO("MeditateVideo"),
    LEARNVIDEO("LearnVideo"),
    COSMICFLOW("CosmicFlow"),
    VISITATIONS2("Visitations2"),
    COSMICFLOW2("CosmicFlow2"),
    ARFOCUS("ARFocus"),
    ARBREATHER("ARBreather"),
    ARMEDITATION("ARMeditation"),
    ARCALM("ARCalm"),

    /**
     * Constant for unknown enum values
     */
    $UNKNOWN("$UNKNOWN");

    private final String value;

    SceneType(String value) {
        this.value = value;
    }

    /**
     * Scans values() in declaration order with a case-sensitive match: "ARFocus" gives ARFOCUS,
     * "arfocus" or null gives $UNKNOWN, and "$UNKNOWN" matches $UNKNOWN itself.
     */
    public static SceneType fromValue(String value) {
        for (SceneType enumType : values()) {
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
