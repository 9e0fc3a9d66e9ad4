/*
 * Lists two session lengths, each paired with a label such as "TenMinute", plus a $UNKNOWN
 * fallback.
 */
package com.lorlevia.companion.model;

public enum SessionDuration {
  TENMINUTE("TenMinute"),
  TWENTYMINUTE("TwentyMinute"),
  $UNKNOWN("$UNKNOWN");

  private final String label;

  SessionDuration(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
