// Stand-in for Google Fit's com.google.android.gms.fitness.FitnessActivities (not served).
package com.google.android.gms.fitness;

public final class FitnessActivities {
    public static final String MEDITATION = "meditation";

    private FitnessActivities() {
    }
}
