/*
 * Maps persona gender constants to the exact strings used on the wire, and maps raw strings back
 * with fromRawValue, which falls back to $UNKNOWN.
 */
package com.lorlevia.companion.model;

/**
 * Gender for the persona
 */
public enum Gender {
  MALE("Male"),
  FEMALE("Female"),
  NOANSWER("NoAnswer"),
  OTHER("Other"),
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  Gender(String rawValue) {
    this.rawValue = rawValue;
  }

  private final String rawValue;

  public String getRawValue() {
    return this.rawValue;
  }

  public static Gender fromRawValue(String rawValue) {
    for (Gender enumValue : Gender.values()) {
      // The match is exact and case-sensitive, and null never matches, so "male" or null both
      // return $UNKNOWN.
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }

    return $UNKNOWN;
  }
}
