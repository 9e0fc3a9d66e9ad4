package com.lorlevia.companion.model;

/**
 * The type of gifter
 */
public enum GifterType {
  /**
   * Has no fromRawValue; SharedGift writes the raw value as is.
   */
  PERSONA("Persona"),
  COMPANY("Company"),
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  GifterType(String rawValue) {
    this.rawValue = rawValue;
  }

  private final String rawValue;

  public String getRawValue() {
    return this.rawValue;
  }
}
