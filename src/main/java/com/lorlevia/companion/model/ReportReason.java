/*
 * Lists report reasons with their labels; ReportInput writes the chosen reason's label under
 * "reason".
 */
package com.lorlevia.companion.model;

public enum ReportReason {
  SPAM("Spam"),
  INAPPROPRIATE("Inappropriate"),
  $UNKNOWN("$UNKNOWN");

  private final String label;

  ReportReason(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
