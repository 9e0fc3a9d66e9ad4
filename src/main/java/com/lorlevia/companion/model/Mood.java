/*
 * Defines the mood constants, each paired with a label string. fromLabel scans every constant for
 * a matching label and returns $UNKNOWN when none matches.
 */
package com.lorlevia.companion.model;

public enum Mood {
    BORED("Bored"),
    DISTRACTED("Distracted"),
    FOCUSED("Focused"),
    CALM("Calm"),
    INSPIRED("Inspired"),
    WORRIED("Worried"),
    CONTENT("Content"),
    RELAXED("Relaxed"),
    TENSE("Tense"),
    UPSET("Upset"),
    ANGRY("Angry"),
    LONELY("Lonely"),
    TIRED("Tired"),
    SAD("Sad"),
    ASHAMED("Ashamed"),
    FEARFUL("Fearful"),
    ANXIOUS("Anxious"),
    DEPRESSED("Depressed"),
    RESTLESS("Restless"),
    CONNECTED("Connected"),
    ENERGIZED("Energized"),
    HAPPY("Happy"),
    CONFIDENT("Confident"),
    SAFE("Safe"),
    HOPEFUL("Hopeful"),
    $UNKNOWN("$UNKNOWN");
    
    private final String label;

    Mood(String label) {
        this.label = label;
    }

    /**
     * Matching is exact and case-sensitive: "Calm" gives CALM, while "calm" or null gives
     * $UNKNOWN, because label.equals(null) is false.
     */
    public static Mood fromLabel(String label) {
        Mood[] allMoods = values();
        for (Mood mood : allMoods) {
            if (mood.label.equals(label)) {
                return mood;
            }
        }
        return $UNKNOWN;
    }

    public String getLabel() {
        return this.label;
    }
}
