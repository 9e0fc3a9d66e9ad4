package com.lorlevia.companion.model;

/**
 * Names the visibility levels by wire string; fromRawValue does an exact, case-sensitive lookup
 * that returns $UNKNOWN for null or any unmatched text.
 */
public enum Visibility2 {
  PUBLIC("Public"),
  COMPANY("Company"),
  PRIVATE("Private"),
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  Visibility2(String rawValue) {
    this.rawValue = rawValue;
  }

  private final String rawValue;

  public String getRawValue() {
    return this.rawValue;
  }

  public static Visibility2 fromRawValue(String rawValue) {
    for (Visibility2 enumValue : Visibility2.values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }

    return $UNKNOWN;
  }
}
