/*
 * Maps each time-of-day constant to its mixed-case wire string, such as "DuskDawn".
 */
package com.lorlevia.companion.model;

public enum TimeOfDay {
  DAY("Day"),
  NIGHT("Night"),
  DUSKDAWN("DuskDawn"),
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  TimeOfDay(String rawValue) {
    this.rawValue = rawValue;
  }

  private final String rawValue;

  public String getRawValue() {
    return this.rawValue;
  }
}
