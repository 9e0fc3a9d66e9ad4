package com.lorlevia.companion.model;

/**
 * Voice gender
 */
public enum VoiceGender {
  /**
   * Raw values are lowercase, unlike Gender's "Male" and "Female".
   */
  MALE("male"),
  FEMALE("female"),
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  VoiceGender(String rawValue) {
    this.rawValue = rawValue;
  }

  private final String rawValue;

  public String getRawValue() {
    return this.rawValue;
  }
}
