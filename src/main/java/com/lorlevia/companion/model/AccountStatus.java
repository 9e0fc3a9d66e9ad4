/*
 * Maps account status strings to constants and back.
 */
package com.lorlevia.companion.model;

public enum AccountStatus {
  ACTIVE("Active"),

  INACTIVE("Inactive"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String value;

  AccountStatus(String value) {
    this.value = value;
  }

  /**
   * Safely parses String value
   */
  public static AccountStatus fromValue(String value) {
    // Scans every constant for an exact, case-sensitive match, so null or "active" match nothing
    // and yield $UNKNOWN.
    for (AccountStatus enumValue : AccountStatus.values()) {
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
