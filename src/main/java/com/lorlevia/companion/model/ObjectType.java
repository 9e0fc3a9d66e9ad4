/*
 * Pairs the single object kind GIFT with its label "Gift", and adds a $UNKNOWN fallback.
 */
package com.lorlevia.companion.model;

public enum ObjectType {
  GIFT("Gift"),
  $UNKNOWN("$UNKNOWN");

  private final String label;

  ObjectType(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
