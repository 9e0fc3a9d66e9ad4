/*
 * Maps image format strings to constants and back.
 */
package com.lorlevia.companion.model;

public enum ImageFormat {
  JPEG("jpeg"),

  PNG("png"),

  JPG("jpg"),

  GIF("gif"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String value;

  ImageFormat(String value) {
    this.value = value;
  }

  /**
   * Safely parses String value
   */
  public static ImageFormat fromValue(String value) {
    // This is an exact, case-sensitive match over every constant: "jpg" gives JPG, not JPEG, while
    // "JPEG" or null give $UNKNOWN.
    for (ImageFormat enumValue : ImageFormat.values()) {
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
