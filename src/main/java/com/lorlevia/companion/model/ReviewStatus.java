package com.lorlevia.companion.model;

public enum ReviewStatus {
  PENDING("Pending"),

  APPROVED("Approved"),

  REJECTED("Rejected"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String value;

  ReviewStatus(String value) {
    this.value = value;
  }

  /**
   * Safely parses String value
   */
  public static ReviewStatus fromValue(String value) {
    // Wire values are capitalised, such as "Approved"; anything else, including null or
    // "approved", returns $UNKNOWN.
    for (ReviewStatus enumValue : ReviewStatus.values()) {
      if (enumValue.value.equals(value)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }

  public String getValue() {
    return value;
  }
}
