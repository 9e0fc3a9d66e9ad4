/*
 * Lists public and private visibility with labels, which ProfileUpdateInput writes under
 * "visibility".
 */
package com.lorlevia.companion.model;

public enum Visibility {
  PUBLIC("Public"),
  PRIVATE("Private"),
  $UNKNOWN("$UNKNOWN");

  private final String label;

  Visibility(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  /**
   * Compares the argument against the label, so "Public" gives PUBLIC, while "PUBLIC" or null
   * gives $UNKNOWN.
   */
  public static Visibility fromValue(String value) {
    for (Visibility e : values()) {
      if (e.label.equals(value)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
