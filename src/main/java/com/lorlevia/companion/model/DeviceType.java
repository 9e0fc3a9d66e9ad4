/*
 * Maps device type strings such as "Standalone_HMD" to constants and back, and returns $UNKNOWN
 * for unmatched input.
 */
package com.lorlevia.companion.model;

public enum DeviceType {
  PC_HMD("PC_HMD"),
  STANDALONE_HMD("Standalone_HMD"),
  MOBILE("Mobile"),
  $UNKNOWN("$UNKNOWN");

  private final String value;

  DeviceType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * Matches on the stored value, not the constant name, so "STANDALONE_HMD" or null returns
   * $UNKNOWN.
   */
  public static DeviceType fromValue(String value) {
    for (DeviceType e : values()) {
      if (e.value.equals(value)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
