/*
 * Maps the media type strings "visual" and "audio" to constants and back, and returns $UNKNOWN
 * otherwise.
 */
package com.lorlevia.companion.model;

public enum MediaType {
  VISUAL("visual"),
  AUDIO("audio"),
  $UNKNOWN("$UNKNOWN");

  private final String value;

  MediaType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * Matching is exact and case-sensitive, and a null argument never matches, so it yields
   * $UNKNOWN.
   */
  public static MediaType fromValue(String value) {
    for (MediaType e : values()) {
      if (e.value.equals(value)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
