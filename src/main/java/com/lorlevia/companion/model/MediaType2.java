/*
 * Names the two media kinds, image and video, each with the string getValue returns, plus
 * $UNKNOWN.
 */
package com.lorlevia.companion.model;

public enum MediaType2 {
  IMAGE("Image"),

  VIDEO("Video"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String value;

  MediaType2(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
