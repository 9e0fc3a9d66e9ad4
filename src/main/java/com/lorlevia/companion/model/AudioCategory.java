/*
 * Maps audio category strings to constants and back, and falls back to $UNKNOWN for any string
 * that no constant carries.
 */
package com.lorlevia.companion.model;

public enum AudioCategory {
  VOICE("voice"),
  MUSIC("music"),
  SOUND("sound"),
  $UNKNOWN("$UNKNOWN");

  private final String value;

  AudioCategory(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * Does a case-sensitive linear scan over the stored values. "voice" gives VOICE, while "Voice"
   * or null gives $UNKNOWN, because equals(null) is false.
   */
  public static AudioCategory fromValue(String value) {
    for (AudioCategory e : values()) {
      if (e.value.equals(value)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
