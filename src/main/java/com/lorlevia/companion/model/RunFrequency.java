package com.lorlevia.companion.model;

public enum RunFrequency {
  WEEKLYRUNS("WeeklyRuns"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String value;

  RunFrequency(String value) {
    this.value = value;
  }

  /**
   * Safely parses String value
   */
  public static RunFrequency fromValue(String value) {
    // Only "WeeklyRuns" maps to WEEKLYRUNS; other spellings, null or new values all give $UNKNOWN.
    for (RunFrequency enumValue : RunFrequency.values()) {
      if (enumValue.value.equals(value)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }

  public String getValue() {
    return value;
  }
}
