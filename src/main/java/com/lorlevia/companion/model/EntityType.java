/*
 * Pairs each entity kind with a label string such as "Experience", and adds a $UNKNOWN fallback.
 */
package com.lorlevia.companion.model;

public enum EntityType {
  EXPERIENCE("Experience"),
  SESSION("Session"),
  APPLICATION("Application"),
  ACCOUNT("Account"),
  $UNKNOWN("$UNKNOWN");

  private final String label;

  EntityType(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
