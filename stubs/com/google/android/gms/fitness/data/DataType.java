// Stand-in for Google Fit's com.google.android.gms.fitness.data.DataType (not served).
package com.google.android.gms.fitness.data;

/**
 * Only the activity-segment type exists, identified by its name.
 */
public final class DataType {
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
